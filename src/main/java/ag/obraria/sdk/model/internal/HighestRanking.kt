/*
 * Serializable highest doubles and singles rankings, which toPublic maps field by field into the
 * public tennis HighestRanking and its nested Ranking.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class HighestRanking(
    val doubles: Ranking? = null,
    val singles: Ranking? = null
) {

    /**
     * A missing doubles or singles entry stays null in the public result.
     */
    fun toPublic() = ag.obraria.sdk.model.sports.tennis.HighestRanking(
        doubles = doubles?.toPublic(),
        singles = singles?.toPublic()
    )

    @Serializable
    data class Ranking(
        val date: String,
        val ranking: Int
    ) {

        fun toPublic() = ag.obraria.sdk.model.sports.tennis.HighestRanking.Ranking(
            date = date,
            ranking = ranking
        )
    }
}
