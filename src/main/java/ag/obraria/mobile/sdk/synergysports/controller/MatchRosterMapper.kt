/*
 * Fetches the roster entries for one match and turns them into a TeamsResult. The request asks for
 * people and teams to be included with the roster. On failure, the error message and cause come
 * back with the caller's paging unchanged. Otherwise the feed's entries and includes go to
 * mapRosterToTeams, together with selectors for each entry's entity, person, position and bib.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchRoster
import ag.obraria.mobile.sdk.synergysports.network.teams.DatacoreTeamMatchRosterUseCase
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult

internal suspend fun CompetitorController.getRostersForMatch(
    matchId: String,
    paging: PagingParams
): TeamsResult {
    val rostersResult = DatacoreTeamMatchRosterUseCase(
        DatacoreTeamMatchRosterUseCase.RequestParams(
            matchId,
            paging,
            listOf(Endpoint.PEOPLE, Endpoint.TEAMS)
        )
    ).execute()

    val rostersError = rostersResult.errorOrNull()

    if (rostersError != null) {
        return TeamsResult(
            error = rostersError.getMessageOrDefault("Failed to fetch rosters for match '$matchId'"),
            nextPage = paging,
            cause = rostersError.cause
        )
    }

    // At runtime only the raw feed type is checked here, not its element type.
    val feed = rostersResult.dataOrNull() as DatacoreFeed<DatacoreMatchRoster>
    val result = mapRosterToTeams(
        feed.data,
        feed.includes,
        { it.entity },
        { it.person },
        { it.position },
        { it.bib }
    )
    // The next page is derived from the feed's own paging data and the requested paging.
    return TeamsResult(result, feed.toPageResult(paging))
}
