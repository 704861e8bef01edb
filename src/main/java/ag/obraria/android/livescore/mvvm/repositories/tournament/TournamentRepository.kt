/*
 * Supplies handball tournament data from the SDK: top player stats and per-team stats for a
 * season, plus tournament summaries. Both statistics loaders look up the season in y.a.b() by
 * tournament id and fall back to the tournament's current season. When neither exists, no request
 * is made and no callback fires. Summaries go through one map shared by a one-off load and a live
 * subscription, so a tracked tournament keeps the cached copy current for later loads.
 */
package ag.obraria.android.livescore.mvvm.repositories.tournament

import ag.obraria.android.livescore.mvvm.repositories.SDKRepository
import ag.obraria.android.livescore.mvvm.repositories.SynergyImageRepository
import ag.obraria.android.livescore.utils.y
import ag.obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.subscribe

class TournamentRepository(
    sdk: SRSDK,
    val imageRepository: SynergyImageRepository,
) : SDKRepository(sdk) {
    /**
     * Holds the latest summary per tournament id; it is written by both the one-off fetch and
     * subscription updates and is never cleared.
     */
    private val tournamentCache = mutableMapOf<Long, TournamentSummary>()

    fun loadPlayerStatistics(
        tournament: Tournament,
        key: HBLStatisticsType,
        onSuccess: (List<PlayerTeamSeasonStats>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // A season id found in the lookup takes precedence over currentSeasonId; a null result
        // skips the request and leaves both callbacks uncalled.
        val seasonId = y.a.b()[tournament.id] ?: tournament.currentSeasonId
        seasonId?.let {
            sdk.seasonController.getHBLTopStats(it.toLong(), key = key,
                onSuccess = {
                    onSuccess.invoke(it)
                }, onFailure = {
                    onFailure.invoke(it)
                })
        }
    }

    fun loadTeamStatistics(
        tournament: Tournament,
        onSuccess: (statistics: Map<Team, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val seasonId = y.a.b()[tournament.id] ?: tournament.currentSeasonId
        seasonId?.let {
            sdk.seasonController.getUniqueTeamStats(seasonId = it.toLong(),
                onSuccess = {
                    onSuccess.invoke(it)
                }, onFailure = {
                    onFailure.invoke(it)
                })
        }
    }

    fun loadTournamentSummary(
        tournamentId: Long, onSuccess: (TournamentSummary) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // A cached summary is delivered immediately without a request. Only on a miss is the
        // controller asked, and its result is stored before onSuccess runs, while failures go
        // straight to onFailure uncached.
        tournamentCache[tournamentId]?.let { onSuccess(it) } ?: sdk.competitionController.getTournamentSummary(
            tournamentId, {
                tournamentCache[tournamentId] = it
                onSuccess(it)
            }, onFailure)
    }

    fun trackTournamentSummary(
        tournamentId: Long, onUpdate: (TournamentSummary) -> Unit,
    ): CallbackHandler {
        // The sport type is fixed to handball; every pushed update overwrites the cache entry
        // before onUpdate runs, and the returned handler belongs to the caller.
        return PlaceholderModel.tournament(tournamentId, SportType.HANDBALL).subscribe { tournamentSummary ->
            tournamentCache[tournamentId] = tournamentSummary
            onUpdate(tournamentSummary)
        }
    }
}
