/*
 * Serializable model of a tennis ranking feed, where each document carries timing fields and an
 * event wrapping a category and its ranked team entries.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable

@Serializable
data class FishnetTennisRanking(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val `data`: Data,
        val event: String,
    ) {
        @Serializable
        data class Data(
            val realcategory: FishnetCategory,
            val teams: List<RankingTeam>,
        ) {
            /**
             * Team and teamname default to null, so entries lacking those keys still deserialize,
             * while points and ranking must be present.
             */
            @Serializable
            data class RankingTeam(
                val points: Int,
                val ranking: Int,
                val team: FishnetTeam? = null,
                val teamname: String? = null,
            )
        }
    }
}
