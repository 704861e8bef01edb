package ag.obraria.mdp.search

/**
 * | property      | description                   |
 * | ------------- | ----------------------------- |
 * | `id`          | The resource ID.              |
 * | `type`        | The resource type.            |
 * | `name`        | The name of the resource.     |
 * | `sportId`     | The sport's ID.               |
 * | `country`     | The resource's country.       |
 * | `countryCode` | The resource's country code.  |
 * | `isYouth`     | Whether the resource is youth.|
 * | `isPromoted`  | Whether the resource is promoted.|
 * | `isWomen`  | Whether the resource is women only.|
 * | `tournamentIds` | IDs of tournaments the resource belongs to. |
 */
data class GenericSearchResult(
    val id: Long,
    val type: SearchResultType,
    val name: String,
    val sportId: Long,
    val country: String?,
    val countryCode: String?,
    val isYouth: Boolean?,
    val isPromoted: Boolean?,
    val isWomen:Boolean?,
    val tournamentIds: List<Long>?
)
