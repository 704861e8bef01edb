/*
 * Kotlinx-serializable shape of a tennis surface ranking response: a query URL plus documents,
 * each wrapping ranked players and their category.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTennisSurfaceRanking(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Property names such as _dob serve as serialized keys, so renaming them changes the expected
     * input.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        /**
         * Players are held as FishnetTeam entries.
         */
        @Serializable
        data class Data(
            val players: List<FishnetTeam>,
            val realcategory: FishnetCategory
        )
    }
}
