/*
 * Builds a match roster flow. It first emits the cached roster for the match, or a loading marker,
 * then tries live lineups from the match's player stats, keeping only players with a shirt number.
 * If the live data is empty or the request fails, it falls back to each team's most recent match,
 * fetched for both teams concurrently, and maps those players into a previous lineup. Each
 * computed roster is cached by match id, so later collections open with the last known result.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource

import ag.obraria.android.livescore.mvvm.models.matchdetails.LoadingRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.PreviousRoster
import ag.obraria.android.livescore.mvvm.models.matchdetails.Roster
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.MatchMetaData
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.LiveLineupsMapper
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper.PreviousLineupsMapper
import ag.obraria.android.livescore.utils.ResourceProvider
import obraria.mobile.sdk.synergysports.model.competitor.Person
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Fetches and maps to roster
 */
class RosterDataSource(
    private val synergyRepository: SynergyRepository,
    private val resourceProvider: ResourceProvider,
    private val cachedRosters: MutableMap<String, Roster> = mutableMapOf()
) : MatchDetailsDataSource<Roster> {

    /**
     * The two teams are fetched in parallel and keyed by team id. If both ids are equal (for
     * example both empty), the away entry overwrites the home one.
     */
    private suspend fun getLastMatchRoster(
        homeTeamId: String,
        awayTeamId: String
    ) = coroutineScope {
        val deferredHomePersonList = async {
            getLastMatchRosterOfTeam(homeTeamId)
        }

        val deferredAwayPersonList = async {
            getLastMatchRosterOfTeam(awayTeamId)
        }

        return@coroutineScope mapOf(
            homeTeamId to deferredHomePersonList.await(),
            awayTeamId to deferredAwayPersonList.await()
        )
    }

    /**
     * Only the first returned match is used. A missing match, a match with no id, or no stats
     * entry for this team each yield an empty list.
     */
    private suspend fun getLastMatchRosterOfTeam(
        teamId: String
    ): List<Person> {
        val lastMatch = synergyRepository.getLastMatchesForTeam(teamId, 1)
            .firstOrNull() ?: return emptyList()

        val matchId = lastMatch.id ?: return emptyList()

        val lastMatchPlayers =
            synergyRepository.getPlayerStatsInMatch(matchId, false)[teamId] ?: return emptyList()

        return lastMatchPlayers.mapNotNull { it.player }
    }

    private fun getRosterDataFlow(
        matchId: String,
        homeTeamId: String,
        awayTeamId: String,
        homeTeamName: String,
        awayTeamName: String
    ): Flow<Roster> = flow {

        // Any throwable from the live request becomes an empty map. That routes to the fallback
        // branch instead of reaching the flow's catch.
        @Suppress("TooGenericExceptionCaught")
        val liveMatchLineups = try {
            synergyRepository.getPlayerStatsInMatch(matchId, true).mapValues { keyValue ->
                keyValue.value.filter { it.player?.shirtNumber != null }
            }
        } catch (e: Throwable) {
            mapOf()
        }

        // The map is non-empty once any team key exists, even if the shirt-number filter leaves
        // its lists empty, so that case still takes the live branch.
        val roster = if (liveMatchLineups.isNotEmpty()) {
            // coroutineScope waits for both role requests. A failure in either cancels the other
            // and propagates to the catch operator.
            val rolesByTeam = coroutineScope {
                val homeRolesDeferred = async { synergyRepository.getRolesInMatch(matchId, homeTeamId) }
                val awayRolesDeferred = async { synergyRepository.getRolesInMatch(matchId, awayTeamId) }
                homeRolesDeferred.await() to awayRolesDeferred.await()
            }

            LiveLineupsMapper(
                resourceProvider,
                liveMatchLineups,
                homeTeamId,
                awayTeamId,
                homeTeamName,
                awayTeamName,
                rolesByTeam
            ).invoke()
        } else {
            val lastMatchRoster = getLastMatchRoster(homeTeamId, awayTeamId)

            PreviousLineupsMapper(
                lastMatchRoster[homeTeamId]?.filter { it.shirtNumber != null } ?: emptyList(),
                lastMatchRoster[awayTeamId]?.filter { it.shirtNumber != null } ?: emptyList()
            ).invoke()
        }

        // The roster is cached before emitting, so the next collection's onStart shows it
        // immediately.
        cachedRosters[matchId] = roster

        emit(roster)
    }
        .onStart {
            // This runs before the upstream requests start, giving the UI a value at once.
            val cachedRosterOrLoading = cachedRosters[matchId] ?: LoadingRoster.INSTANCE
            emit(cachedRosterOrLoading)
        }
        .catch {
            // On an upstream error the cached roster is re-emitted if present; with no cache, an
            // empty previous lineup ends the loading (the tab shows no data, not a loading spinner
            // for good).
            emit(cachedRosters[matchId] ?: PreviousRoster(emptyList()))
        }

    override fun invoke(matchId: String, metaData: MatchMetaData): Flow<Roster> {

        // A missing team yields empty ids and names instead of failing.
        val homeTeamId = metaData.match.team1?.teamId ?: ""
        val awayTeamId = metaData.match.team2?.teamId ?: ""
        val homeTeamName = metaData.match.team1?.team?.name ?: ""
        val awayTeamName = metaData.match.team2?.team?.name ?: ""

        return getRosterDataFlow(
            matchId,
            homeTeamId,
            awayTeamId,
            homeTeamName,
            awayTeamName
        )
    }
}
