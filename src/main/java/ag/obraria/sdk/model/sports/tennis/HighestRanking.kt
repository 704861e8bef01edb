/*
 * Best doubles and singles rankings, either nullable, each with a date string.
 */
package ag.obraria.sdk.model.sports.tennis

data class HighestRanking(val doubles: Ranking?, val singles: Ranking?) {

    data class Ranking(val date: String, val ranking: Int)
}
