/*
 * Extension functions on CompetitorController that back its competitor queries. Five of them only
 * rename their arguments for fetchH2h, fetchPeople, fetchPeopleByRole, getRoster or
 * getRostersForMatch. The two team lookups run DatacoreTeamsUseCase themselves, return a failed
 * request as a result holding the message and cause, and otherwise map the feed and attach paging
 * metadata through toPageResult.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.teams.DatacoreTeamsUseCase
import com.obraria.mobile.sdk.synergysports.model.result.H2HResult
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole

/**
 * The bodies behind the public [CompetitorController] calls: each one hands its parameters to the
 * fetch function that does the request and the mapping.
 */

/** Head-to-head of the first two [competitors] in the competition [gameId] during [seasonId]. */
internal suspend fun CompetitorController.getCompetitorH2HImpl(
    seasonId: String,
    gameId: String,
    competitors: List<String>,
    winners: List<String>,
): H2HResult = fetchH2h(
    team1Id = competitors.getOrElse(0) { "" },
    team2Id = competitors.getOrElse(1) { "" },
    competitionIds = listOf(gameId),
    seasonIds = listOf(seasonId),
)

/**
 * The ids are sent to fetchPeople as player ids, together with the caller's paging.
 */
internal suspend fun CompetitorController.getCompetitorsByIdsImpl(
    ids: List<String>,
    paging: PagingParams,
): PeopleResult = fetchPeople(playerIds = ids, paging = paging)

/**
 * Makes the same call as getCompetitorsByTeamRolesImpl, but here the team id may be null.
 */
internal suspend fun CompetitorController.getCompetitorsByRolesImpl(
    seasonId: String?,
    roles: List<PersonRole>,
    teamId: String?,
    paging: PagingParams,
): PeopleResult = fetchPeopleByRole(teamId = teamId, seasonId = seasonId, roles = roles, paging = paging)

/**
 * Same as getCompetitorsByRolesImpl except that the team id is required; the parameter order
 * differs too, so callers should pass the arguments by name.
 */
internal suspend fun CompetitorController.getCompetitorsByTeamRolesImpl(
    teamId: String,
    roles: List<PersonRole>,
    seasonId: String?,
    paging: PagingParams,
): PeopleResult = fetchPeopleByRole(teamId = teamId, seasonId = seasonId, roles = roles, paging = paging)

/** The people of the competitor (team) [competitorId] in its [seasonId] roster. */
internal suspend fun CompetitorController.getCompetitorProfileImpl(
    competitorId: String,
    seasonId: String,
    paging: PagingParams,
): PeopleResult = getRoster(seasonId = seasonId, teamId = competitorId, paging = paging)

/**
 * The game id is passed as the match id, and the result holds the rosters for that match.
 */
internal suspend fun CompetitorController.getCompetitorSummaryImpl(
    gameId: String,
    paging: PagingParams,
): TeamsResult = getRostersForMatch(matchId = gameId, paging = paging)

internal suspend fun CompetitorController.getTeamSummaryImpl(
    teamId: String,
    paging: PagingParams,
): TeamResult {
    // Requests the team with the caller's paging, the same request getCompetitorDetailsImpl makes.
    val response = DatacoreTeamsUseCase(DatacoreTeamsUseCase.RequestParams(teamId, paging)).execute()
    response.errorOrNull()?.let {
        // The fallback text is used only when getMessageOrDefault finds no message on the error.
        return TeamResult(error = it.getMessageOrDefault("Failed to fetch team '$teamId'"), cause = it.cause)
    }
    // The check above has already returned on error, so this line assumes a response without an
    // error carries data.
    val feed = response.dataOrNull()!!
    // Only the first team is mapped. A feed with no teams gives a null team but still fills in the
    // page metadata.
    return TeamResult(feed.data.firstOrNull()?.let { CompetitorMapper.toTeamModel(it) }, feed.toPageResult(paging))
}

internal suspend fun CompetitorController.getCompetitorDetailsImpl(
    competitorId: String,
    paging: PagingParams,
): TeamsResult {
    val response = DatacoreTeamsUseCase(DatacoreTeamsUseCase.RequestParams(competitorId, paging)).execute()
    response.errorOrNull()?.let {
        return TeamsResult(error = it.getMessageOrDefault("Failed to fetch competitor '$competitorId'"), cause = it.cause)
    }
    val feed = response.dataOrNull()!!
    // Every team in the feed is mapped and keeps its order, so an empty feed gives an empty list.
    return TeamsResult(feed.data.map { CompetitorMapper.toTeamModel(it) }, feed.toPageResult(paging))
}
