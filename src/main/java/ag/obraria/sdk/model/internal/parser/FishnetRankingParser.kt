/*
 * Turns a cycling ranking entry into a Ranking, widening ranking and points to Long, keeping them
 * null when absent.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.Ranking
import ag.obraria.sdk.model.internal.feed.FishnetCyclingRanking

internal fun FishnetCyclingRanking.Doc.Data.FishnetRanking.make(): Ranking {
    return Ranking(
        ranking = this.ranking?.toLong(),
        points = this.points?.toLong(),
        gender = Gender.getFromString(this.gender),
        team = this.team?.make()
    )
}
