/*
 * Serializable shape of a feed response: a query URL plus documents, each optionally nesting a
 * list of FishnetTable entries.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetTournamentLivetable(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Tables? = null,
        val event: String
    ) {
        @Serializable
        data class Tables(
            val tables: List<FishnetTable>? = null
        )
    }
}
