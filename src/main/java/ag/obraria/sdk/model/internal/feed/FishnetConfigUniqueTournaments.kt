/*
 * Serializable feed response model holding a queryUrl and Doc entries, each carrying
 * FishnetUniqueTournament data plus numeric fields and an event string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetConfigUniqueTournaments(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _configid: Long,
        val _dob: Long,
        val _maxage: Long,
        val data: List<FishnetUniqueTournament>,
        val event: String
    )
}
