package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallback
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallbackHandler
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.FormTable
import ag.obraria.sdk.model.core.Odds
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Unlike the motorsport controllers, this has no base class. Season and odds calls are forwarded
 * to the SDK's shared controllers, and only the tournament list is loaded here, from the Fishnet
 * data source. Each call comes as a Callback, a success/failure lambda pair, or a suspend
 * function.
 */
class SpeedwayController(val sdk: SRSDK) {
    /**
     * This is private and read only by the tournament loader, both as the load key and to derive
     * the category id used for filtering.
     */
    private val sportType = SportType.SPEEDWAY

    /**
     * Get form tables for a specific season.
     * @param seasonId id of the [Season]
     * @param callback Callback of type [List] [FormTable]
     */
    fun getSeasonFormTables(seasonId: Long, callback: Callback<List<FormTable>>): CallbackHandler =
        sdk.seasonController.getSeasonFormTables(seasonId, callback)

    /**
     * Get the last X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @param callback Callback of type [Map] of [Season] and contests
     */
    fun getSeasonLastX(seasonId: Long, count: Int?, callback: Callback<Map<Season, List<Contest>>>): CallbackHandler =
        sdk.seasonController.getSeasonLastX(seasonId, count, callback)

    /**
     * Get the next X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @param callback Callback of type [Map] of [Season] and contests
     */
    fun getSeasonNextX(seasonId: Long, count: Int?, callback: Callback<Map<Season, List<Contest>>>): CallbackHandler =
        sdk.seasonController.getSeasonNextX(seasonId, count, callback)

    /**
     * Get odds for a specific season
     * @param seasonId id of the [Season]
     * @param callback Callback of type [List] [Odds]
     */
    fun getSeasonOdds(seasonId: Long, callback: Callback<List<Odds>>): CallbackHandler =
        sdk.oddsController.getSeasonOdds(seasonId, callback)

    /**
     * Get ranking tables for a specific season
     * @param seasonId id of the [Season]
     * @param callback Callback of type [List] [RankingTable]
     */
    fun getSeasonRankingTables(seasonId: Long, callback: Callback<List<RankingTable>>): CallbackHandler =
        sdk.seasonController.getSeasonRankingTables(seasonId, callback)

    /**
     * Get list of all Tournaments for speedway
     */
    fun getTournaments(onSuccess: (List<Tournament>) -> Unit, onFailure: (Throwable) -> Unit) {
        // This adapts the lambdas to a Callback and reuses that overload. The CallbackHandler it
        // returns is discarded, so this form returns Unit and gives the caller nothing to cancel
        // with.
        getTournaments(wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Get form tables for a specific season.
     * @param seasonId id of the [Season]
     * @param onSuccess Success callback [List] [FormTable]
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getSeasonFormTables(seasonId: Long, onSuccess: (List<FormTable>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
            sdk.seasonController.getSeasonFormTables(seasonId, onSuccess, onFailure)

    /**
     * Get the last X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @param onSuccess Success callback of type [Map] of [Season] and contests
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getSeasonLastX(seasonId: Long, count: Int?, onSuccess: (Map<Season, List<Contest>>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        sdk.seasonController.getSeasonLastX(seasonId, count, onSuccess, onFailure)

    /**
     * Get the next X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @param onSuccess Success callback of type [Map] of [Season] and contests
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getSeasonNextX(seasonId: Long, count: Int?, onSuccess: (Map<Season, List<Contest>>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        sdk.seasonController.getSeasonNextX(seasonId, count, onSuccess, onFailure)

    /**
     * Get odds for a specific season
     * @param seasonId id of the [Season]
     * @param onSuccess Success callback [List] of [Odds]
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getSeasonOdds(seasonId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        sdk.oddsController.getSeasonOdds(seasonId, onSuccess, onFailure)

    /**
     * Get ranking tables for a specific season
     * @param seasonId id of the [Season]
     * @param onSuccess Success callback [List] [RankingTable]
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getSeasonRankingTables(seasonId: Long, onSuccess: (List<RankingTable>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        sdk.seasonController.getSeasonRankingTables(seasonId, onSuccess, onFailure)

    // Loads the unique tournaments from the Fishnet data source, keeping only those of the speedway category
    fun getTournaments(callback: Callback<List<Tournament>>): CallbackHandler = wrapInCallbackHandler(callback) { cancallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadUniqueTournaments(sportType, {
            // Results go to cancallback, the callback supplied by wrapInCallbackHandler, not
            // directly to the caller's callback. A load that matches no tournament still succeeds,
            // with an empty list.
            cancallback.onSuccess(
                    it.filter {
                        // This is evaluated once per tournament. A missing category makes the left
                        // side null, so such a tournament is kept only if the category-specific id
                        // is null as well.
                        it.category?.id == FishnetSportId.getCategorySpecificId(sportType)
                    }
            )
        }, { cancallback.onFailure(it) }
        )
    }


    /**
     * Get form tables for a specific season.
     * @param seasonId id of the [Season]
     * @return [List] [FormTable]
     */
    suspend fun getSeasonFormTables(seasonId: Long): List<FormTable> = sdk.seasonController.getSeasonFormTables(seasonId)

    /**
     * Get the last X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @return [Map] of [Season] and contests
     */
    suspend fun getSeasonLastX(seasonId: Long, count: Int?): Map<Season, List<Contest>> = sdk.seasonController.getSeasonLastX(seasonId, count)

    /**
     * Get the next X contests of a [Season].
     * @param seasonId id of the [Season]
     * @param count optional count, may be null
     * @return [Map] of [Season] and contests
     */
    suspend fun getSeasonNextX(seasonId: Long, count: Int?): Map<Season, List<Contest>> = sdk.seasonController.getSeasonNextX(seasonId, count)

    /**
     * Get odds for a specific season
     * @param seasonId id of the [Season]
     * @return [List] of [Odds]
     */
    suspend fun getSeasonOdds(seasonId: Long): List<Odds> = sdk.oddsController.getSeasonOdds(seasonId)

    /**
     * Get ranking tables for a specific season
     * @param seasonId id of the [Season]
     * @return [List] [RankingTable]
     */
    suspend fun getSeasonRankingTables(seasonId: Long): List<RankingTable> = sdk.seasonController.getSeasonRankingTables(seasonId)

    /**
     * Get list of all Tournaments for speedway
     * @return [List] [Tournament] for speedway
     */
    suspend fun getTournaments() = suspendCoroutine<List<Tournament>> { response ->
        getTournaments(object : Callback<List<Tournament>> {
            // suspendCoroutine allows only one resume, so if the load reports twice, the second
            // resume throws IllegalStateException. The handler returned by getTournaments is
            // dropped and the suspension is not cancellable, so cancelling the coroutine does not
            // stop the load.
            override fun onSuccess(result: List<Tournament>) = response.resume(result)
            // Load failures are rethrown from the suspending call at the caller's await point.
            override fun onFailure(t: Throwable) = response.resumeWithException(t)
        })
    }
}
