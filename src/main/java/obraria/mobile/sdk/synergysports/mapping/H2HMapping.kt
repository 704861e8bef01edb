package obraria.mobile.sdk.synergysports.mapping

import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreH2H
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import obraria.mobile.sdk.synergysports.model.competitor.H2H
import org.koin.core.component.KoinComponent

/**
 * Head-to-head of [team1Id] and [team2Id] from the finished fixtures of an H2H feed, resolved from
 * its includes (one to come or in progress is no result yet). A match without both scores counts
 * as neither a win nor a draw.
 */
internal fun DatacoreFeed<DatacoreH2H>.toH2H(controller: KoinComponent, team1Id: String, team2Id: String): H2H {
    val matches = data.mapNotNull {
        includes.resolveInclude<DatacoreMatch>(controller, it.fixture)?.mapMatch(controller, includes)
    }.filter { it.status == MatchStatus.FINISHED || it.status == MatchStatus.CONFIRMED }
    fun goals(match: Match, teamId: String) =
        match.competitors.firstOrNull { it.teamId == teamId }?.score?.toIntOrNull()
    // Goal difference from team 1's side
    val margins = matches.associateWith { match ->
        goals(match, team1Id)?.let { a -> goals(match, team2Id)?.let { b -> a - b } }
    }
    return H2H(
        winsTeam1 = margins.values.count { it != null && it > 0 },
        winsTeam2 = margins.values.count { it != null && it < 0 },
        draws = margins.values.count { it == 0 },
        highestWinTeam1 = margins.entries.filter { (it.value ?: 0) > 0 }.maxByOrNull { it.value!! }?.key,
        highestWinTeam2 = margins.entries.filter { (it.value ?: 0) < 0 }.minByOrNull { it.value!! }?.key,
        pastMatches = matches,
    )
}
