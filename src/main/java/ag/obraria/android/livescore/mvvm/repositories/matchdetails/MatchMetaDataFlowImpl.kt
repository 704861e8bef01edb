/*
 * Produces match metadata for one match id and reloads it each time the ShouldReloadMatchCenter
 * flow emits true. Each load runs the id lookup and the match fetch through combine, then adds
 * live details only for the statuses checked by isLiveDataAvailable. Before each metadata value is
 * emitted, its status and scheduled start time are passed to shouldReloadMatchCenter.updateStates.
 * Both levels use flatMapLatest, so a newer reload signal cancels a load that is still running.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.android.livescore.mvvm.repositories.core.SynergyRepository
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.Match
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber

class MatchMetaDataFlowImpl (

    private val synergyRepository: SynergyRepository,
    val shouldReloadMatchCenter: ShouldReloadMatchCenter
) : MatchMetaDataFlow {

    // Statuses for which live match details are requested
    internal fun isLiveDataAvailable(data: Match): Boolean =
        when (data.status) {
            MatchStatus.ABOUT_TO_START,
            MatchStatus.PENDING,
            MatchStatus.WARM_UP,
            MatchStatus.IN_PROGRESS,
            MatchStatus.FINISHED -> true
            else -> false
        }

    // An empty LiveMatchDetails is emitted as null
    internal fun liveMatchDetailsFlow(matchId: String): Flow<LiveMatchDetails?> =
        flow {
            // An exception here reaches catch, which emits null, so the match still yields
            // metadata without live details.
            val details = synergyRepository.getLiveMatchDetails(matchId)
            if (details != LiveMatchDetails()) {
                emit(details)
            } else {
                emit(null)
            }
        }.catch { emit(null) }

    /**
     * Unlike the other two sources a failing getMatch emits nothing, so no metadata is produced
     * for that load while the returned flow keeps running.
     */
    internal fun matchFlow(matchId: String): Flow<Match> = flow {
        val match = synergyRepository.getMatch(matchId)
        emit(match)
    }.catch { Timber.tag("MatchMetaDataFlow").e(it) }

    /**
     * The explicit Long? type argument is what lets catch emit null when the lookup throws.
     */
    internal fun obrariaIdFlow(matchId: String): Flow<Long?> = flow<Long?> {
        emit(synergyRepository.getObrariaIdBySynergyMatchId(matchId))
    }.catch { emit(null) }

    /**
     * The result may stay silent for a whole load when matchFlow fails, or when the reload flow
     * emits false.
     */
    override fun invoke(matchId: String): Flow<MatchMetaData?> =
        shouldReloadMatchCenter.invoke()
            .flatMapLatest { shouldCollectMatchCenter ->
                if (shouldCollectMatchCenter) {
                    // Each source emits once, so combine yields one pair; an id lookup failure
                    // arrives here as null and becomes fishnetId 0.
                    combine(
                        obrariaIdFlow(matchId),
                        matchFlow(matchId)
                    ) { fishnetId, match -> Pair(fishnetId, match) }
                        .flatMapLatest { (fishnetId, match) ->
                            if (isLiveDataAvailable(data = match)) {
                                // Each live-details emission is mapped to exactly one
                                // MatchMetaData, and the live status takes priority over the match
                                // status.
                                liveMatchDetailsFlow(matchId).map { liveMatchDetails ->
                                    Timber.tag("MatchMetaDataFlow")
                                        .d("fishnetId: $fishnetId match: $matchId liveMatchDetails: ${liveMatchDetails?.matchStatus ?: "null"}")
                                    // A live status of UNKNOWN counts as absent: if the match is
                                    // IN_PROGRESS and the live details say UNKNOWN or are null,
                                    // the result is IN_PROGRESS; if they say FINISHED, it is
                                    // FINISHED.
                                    val matchStatus = liveMatchDetails?.matchStatus
                                        ?.takeIf { status -> status != MatchStatus.UNKNOWN }
                                            ?: match.status
                                    MatchMetaData(
                                        fishnetId = fishnetId ?: 0,
                                        match = match,
                                        liveMatchDetails = liveMatchDetails,
                                        matchStatus = matchStatus
                                    ).apply {
                                        // Called inside apply, so the states are updated with the
                                        // derived status before the value goes downstream; a
                                        // missing start time is passed as 0L.
                                        shouldReloadMatchCenter.updateStates(
                                            this.matchStatus,
                                            this.match.scheduledStartTime ?: 0L
                                        )
                                    }
                                }
                            } else {
                                // Statuses outside the live set emit a single value with no live
                                // details, and the status is taken from the match itself.
                                flow {
                                    MatchMetaData(
                                        fishnetId = fishnetId ?: 0,
                                        match = match,
                                        liveMatchDetails = null,
                                        matchStatus = match.status
                                    ).let {
                                        shouldReloadMatchCenter.updateStates(
                                            it.matchStatus,
                                            it.match.scheduledStartTime ?: 0L,
                                        )
                                        emit(it)
                                    }
                                }

                            }
                        }
                } else {
                    // An empty flow emits nothing, but through flatMapLatest it still cancels any
                    // load started by an earlier true.
                    flowOf<MatchMetaData>()
                }
            }


}
