/*
 * Lists the kinds of search result and gives each one the document-type string used for it in
 * JSON. toJson goes through toString, which looks the value up in docTypeMapping, and fromDocType
 * reverses that lookup.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.json.JsonElement

/**
 * Type of a search result, used to filter/weigh the result set by type
 */
public enum class SearchResultType {
    TOURNAMENT,
    STAGE,
    SEASON,
    CONTEST,
    TEAM,
    PLAYER;
    internal fun toJson(): JsonElement = toString().asJsonPrimitive()
    public override fun toString() = docTypeMapping[this] ?: super.toString()

    public companion object {

        internal val docTypeMapping = mapOf(
            TOURNAMENT to "TOURNAMENT",
            STAGE to "STAGE",
            SEASON to "SEASON",
            CONTEST to "MATCH",
            TEAM to "TEAM",
            PLAYER to "PERSON"
        )

        // Scans the mapped strings, so "MATCH" gives CONTEST and "PERSON" gives PLAYER, while null
        // or an unmapped string gives null.
        internal fun fromDocType(docType: String?): SearchResultType? = docTypeMapping
            .filterValues { it == docType }
            .keys
            .firstOrNull()
    }
}
