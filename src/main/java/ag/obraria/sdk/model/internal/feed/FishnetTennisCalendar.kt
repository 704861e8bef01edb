/*
 * Kotlinx-serializable nested classes describing a tennis calendar feed, where each doc's data
 * lists months that group FishnetTournament entries under a name, number and year.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTennisCalendar(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val months: List<Month>
        ) {
            @Serializable
            data class Month(
                val name: String,
                val number: Int,
                val tournaments: List<FishnetTournament>,
                val year: Int
            )
        }
    }
}
