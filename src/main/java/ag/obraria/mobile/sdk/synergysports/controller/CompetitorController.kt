package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import obraria.mobile.sdk.synergysports.mapping.CompetitorMapper
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.Team
import com.obraria.mobile.sdk.synergysports.model.result.H2HResult
import com.obraria.mobile.sdk.synergysports.model.result.PeopleResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamsResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreIncludes
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreResource
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import ag.obraria.mobile.sdk.synergysports.network.teams.DatacoreTeamSeasonRosterUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * CompetitorController controls all events related to competitors in Synergy Sports. Possible actions would be getting a competitor's detailed
 * information, like stats, or fetching rosters for a given season.
 * To delve a bit into the domain logic and terminology, competitors are either persons (players, refs) or teams in a sport.
 */
class  CompetitorController : KoinComponent {

    /**
     * Resolved lazily from the global Koin instance under the IO qualifier, so a missing binding
     * only fails on the first call that switches context, not at construction.
     */
    private val ioDispatcher: CoroutineDispatcher by lazy { Koin.getKoin().get<CoroutineDispatcher>(named(DispatcherType.IO)) }

    /**
     * Get an entire roster for a given season -
     * includes all players playing for a team or group of teams during a specific season in a specific competition
     *
     * @param seasonId id of season you wish to get roster for
     * @param paging is a paging query that can be used to page through results for a given scope
     */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getAllRosters(
        seasonId: String,
        paging: PagingParams = PagingParams(1000)
    ): TeamsResult = withContext(ioDispatcher) {

        // People and teams are requested as includes because mapRosterToTeams resolves both only
        // from feed.includes. A roster entry whose team or person is absent there is not returned.
        val dataResult =
            DatacoreTeamSeasonRosterUseCase(
                DatacoreTeamSeasonRosterUseCase.RequestParams(
                    seasonId, null, paging,
                    listOf(Endpoint.PEOPLE, Endpoint.TEAMS),
                )
            ).execute()

        // A failed request does not throw. It still yields a TeamsResult that echoes the requested
        // paging and keeps the underlying cause, so callers can tell which page failed.
        dataResult.fold(
            onFailure = { error ->
                TeamsResult(
                    error = error.getMessageOrDefault(
                        "Failed to fetch rosters for season '$seasonId'"
                    ),
                    nextPage = paging,
                    cause = error.cause,
                )
            },
            onSuccess = { feed ->
                val teams = mapRosterToTeams(
                    rosters = feed!!.data,
                    rosterResources = feed.includes,
                    getTeamResource = { it.entity },
                    getPersonResource = { it.person },
                    getPosition = { it.position },
                    getBib = { it.bib }
                )
                TeamsResult(
                    teams, feed.toPageResult(paging)
                )
            }
        )
    }

    /**
     * Given two competitors, all head-to-head match results during a specific season are returned.
     */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorStats(
        seasonId: String,
        gameId: String,
        competitors: List<String> = emptyList(),
        winners: List<String> = emptyList()
    ): H2HResult = withContext(ioDispatcher) {
        // Like the other public calls, this only moves the work onto the IO dispatcher, so callers
        // may invoke it from any coroutine context. Empty competitor and winner lists are passed
        // through unchanged.
        getCompetitorH2HImpl(
            seasonId = seasonId,
            gameId = gameId,
            competitors = competitors,
            winners = winners,
        )
    }

    /**
     * Get multiple person competitors by their ids.
     *
     * @param ids Ids of the people you wish to get
     * @param paging Paging for query
     * */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorsByIds(
        ids: List<String>,
        paging: PagingParams = PagingParams(1000)
    ): PeopleResult = withContext(ioDispatcher) {
        // The request is delegated as given, so an empty or duplicated id list reaches the Impl
        // function without being filtered here.
        getCompetitorsByIdsImpl(
            ids = ids,
            paging = paging,
        )
    }

    /**
     * Get a list of competitors / Persons who have a role in a given season,
     * the list can be limited to a person from a team, or to a person with a specific role (ref, player).
     *
     * @param roles Roles you would like to find people for
     * @param seasonId Season id you which to scope this query to
     * @param teamId If you only want people under a certain team, this is where you should put the team id
     * @param paging Paging for query
     * */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorsByRoles(
        roles: List<PersonRole>,
        seasonId: String? = null,
        teamId: String? = null,
        paging: PagingParams = PagingParams(1000)
    ): PeopleResult = withContext(ioDispatcher) {
        // seasonId and teamId stay null when omitted, leaving the query unscoped by season or
        // team.
        getCompetitorsByRolesImpl(
            seasonId = seasonId,
            roles = roles,
            teamId = teamId,
            paging = paging,
        )
    }


    /**
     * Get a list of competitors / Persons who have a role in a given season,
     * the list can be limited to a person from a team, or to a person with a specific role (ref, player).
     * @param teamId Team id you are scoping this query to
     * @param roles Roles you would like to find people for
     * @param seasonId Season id you which to scope this query to
     * @param paging Paging for query
     * */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorsByTeamRoles(
        teamId: String,
        roles: List<PersonRole> = emptyList(),
        seasonId: String? = null,
        paging: PagingParams = PagingParams(1000)
    ): PeopleResult = withContext(ioDispatcher) {
        // Unlike getCompetitorsByRoles, teamId is required here, while an empty roles list is
        // allowed and is passed through as is.
        getCompetitorsByTeamRolesImpl(
            teamId = teamId,
            roles = roles,
            seasonId = seasonId,
            paging = paging,
        )
    }

    /**
     * Get a competitors detailed profile.
     *
     * @param competitorId Competitor id you are finding the @param seasonId in
     * @param seasonId Season id you which to scope this query to
     * @param paging Paging for query
     * */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorProfile(
        competitorId: String,
        seasonId: String,
        paging: PagingParams = PagingParams(1000)
    ): PeopleResult = withContext(ioDispatcher) {
        // The competitor and season ids are forwarded unchanged, along with the paging.
        getCompetitorProfileImpl(
            competitorId = competitorId,
            seasonId = seasonId,
            paging = paging,
        )
    }

    /**
     * Retrieve the roster for a given match by its ID.
     *
     * It returns a {@link TeamsResult} containing the list of teams with their players or an error message if the retrieval fails.
     *
     * @param gameId The unique identifier of the match to fetch the roster for.
     *
     * @return A {@link TeamsResult} containing:
     *   - {@code teams}: A list of {@link Team} objects representing the match roster.
     *   - {@code error}: An error message if the data retrieval fails.
     */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorSummary(
        gameId: String,
        paging: PagingParams = PagingParams(1000),
    ): TeamsResult =
        withContext(ioDispatcher) {
            // Runs on the IO dispatcher; the result type is TeamsResult because a match roster
            // spans more than one team.
            getCompetitorSummaryImpl(
                gameId = gameId,
                paging = paging,
            )
        }

    /**
     * Retrieve summary information for a team.
     *
     * It returns a {@link TeamResult} containing information about the team or an error message if the retrieval fails.
     *
     * @param teamId The unique identifier of the team to fetch summary data for.
     *
     * @return A {@link TeamResult} containing the team or an error message if the retrieval fails.
     */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getTeamSummary(
        teamId: String,
        paging: PagingParams = PagingParams(1000),
    ): TeamResult = withContext(ioDispatcher) {
        // Returns a single TeamResult rather than a list, and still accepts paging, which is
        // forwarded unchanged.
        getTeamSummaryImpl(
            teamId = teamId,
            paging = paging,
        )
    }

    /**
     * Retrieves detailed information about a specific competitor.
     * @param competitorId The unique identifier of the competitor whose details are to be fetched.
     * @return A response containing a list of competitors with their details.
     */
    @co.touchlab.skie.configuration.annotations.DefaultArgumentInterop.Enabled
    suspend fun getCompetitorDetails(competitorId: String, paging: PagingParams = PagingParams(1000)): TeamsResult =
        withContext(ioDispatcher) {
            // Although it concerns one competitor, the result is a TeamsResult list, as the doc
            // above states.
            getCompetitorDetailsImpl(
                competitorId = competitorId,
                paging = paging
            )
        }

    /**
     * Maps roster data into a list of teams, each containing its associated players (roster members).
     *
     * @param rosters List of raw roster data to be mapped.
     * @param rosterResources Included resources the teams and persons are resolved from
     * @param getTeamResource Returns a team as a resource for a given roster
     * @param getPersonResource Returns a person as a resource for a given roster
     * @param getPosition Returns position for a given roster
     * @param getBib Returns the shirt number (bib) for a given roster
     * @return List of teams with their associated players.
     */
    internal fun <T> mapRosterToTeams(
        rosters: List<T>,
        rosterResources: DatacoreIncludes?,
        getTeamResource: (T) -> DatacoreResource,
        getPersonResource: (T) -> DatacoreResource,
        getPosition: (T) -> PlayerPosition,
        getBib: (T) -> String?,
    ): List<Team> {
        // Grouping uses the team resource's equality, so every roster entry pointing at the same
        // team ends up in one Team. Groups keep the order in which each team first appears in the
        // feed.
        val rostersByTeam = rosters.groupBy { roster ->
            getTeamResource.invoke(roster)
        }
        // mapNotNull drops a whole group when its team cannot be resolved, even if its people
        // decoded. An empty roster list or null includes therefore gives an empty list rather than
        // an error.
        return rostersByTeam.mapNotNull { (team, rosterGroup) ->
            val mappedPeople = rosterGroup.mapNotNull { roster ->
                val person = rosterResources.resolveInclude<DatacorePerson>(this, getPersonResource(roster))
                // A person missing from the includes, or failing to decode, is skipped quietly.
                // The team is still returned with the remaining people, possibly with an empty
                // roster.
                person?.let {
                    CompetitorMapper.mapPerson(
                        it,
                        position = getPosition(roster),
                        bib = getBib(roster),
                    )
                }
            }
            // The team is looked up after its people are mapped, so that work is discarded when
            // the team turns out to be unresolvable.
            val resolvedTeam = rosterResources.resolveInclude<DatacoreTeam>(this, team)
            resolvedTeam?.let {
                CompetitorMapper.toTeamModel(resolvedTeam).copy(
                    people = mappedPeople
                )
            }
        }
    }
}
