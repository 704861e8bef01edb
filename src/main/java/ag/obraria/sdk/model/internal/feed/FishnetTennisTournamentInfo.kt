/*
 * Kotlinx-serializable feed payload: a list of entries, each wrapping a FishnetTournament with two
 * Long fields and an event string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTennisTournamentInfo(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: FishnetTournament,
        val event: String
    )
}
