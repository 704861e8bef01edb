/*
 * Describes a tournament feed response for kotlinx.serialization, nesting Doc entries that hold
 * Data items, so a decoded response is walked from doc to data.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import kotlinx.serialization.Serializable

@Serializable
data class FishnetUniqueTournamentCurrentMatches
(
    val doc: List<Doc>? = null,
    val queryUrl: String?,
)
{
    // _dob, event and _maxage have no defaults, so decoding fails when any of them is missing.
    @Serializable
    data class Doc
    (
        val data: List<Data>? = null,
        val _dob: Long,
        val event: String,
        val _maxage: Int,
    )
    {
        // Every field defaults to null, so any can be absent.
        @Serializable
        data class Data
        (
            val _doc: String? = null,
            val id: Int? = null,
            val live: Boolean? = null,
            val name: String? = null,
            val realcategories: List<FishnetCategory>? = null,
            val sid: Int? = null,
            val sk: Int? = null,
            )
    }
}
