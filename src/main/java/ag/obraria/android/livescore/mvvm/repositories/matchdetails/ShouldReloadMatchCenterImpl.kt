/*
 * Decides whether the match center should reload, recomputing on each new timestamp and each
 * change of the app-state flow. The latest match status and start time, stored through
 * updateStates, are checked by ShouldMatchCenterReloadMapper, and a reload also needs
 * isAppBackground to be false. Each new collection clears the stored states first.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.android.livescore.LiveStateSource
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

internal class ShouldReloadMatchCenterImpl(
    private val currentTimestampFlow: CurrentTimestampFlow = CurrentTimestampFlowImpl(),
    private val backgroundState: LiveStateSource,
) : ShouldReloadMatchCenter {

    private val shouldMatchCenterReloadMapper = ShouldMatchCenterReloadMapper()

    private var matchStatusState = MatchStatus.UNKNOWN
    /**
     * Zero marks an unknown start, for which the mapper always returns true.
     */
    private var matchStartMillisState: Long = 0


    private fun resetStates() {
        matchStatusState = MatchStatus.UNKNOWN
        matchStartMillisState = 0
    }

    override fun updateStates(matchStatus: MatchStatus, matchStartMillis: Long) {
        matchStatusState = matchStatus
        matchStartMillisState = matchStartMillis
    }

    override fun invoke(): Flow<Boolean> {
        val appForegroundFlow = backgroundState.observeEnabled()
        val currentTimestampFlow = currentTimestampFlow()

        return appForegroundFlow.combine(currentTimestampFlow) { isAppBackground, currentTimestampMillis ->
            val shouldReloadBasedOnStatus = shouldMatchCenterReloadMapper.shouldReload(
                matchStatusState, matchStartMillisState, currentTimestampMillis
            )
            // A true isAppBackground value blocks a reload even when the match timeline calls for
            // one.
            val shouldCallLoadMinimalLiveMatchesUseCase = shouldReloadBasedOnStatus && !isAppBackground

            Timber.d("combine transformation (status: $matchStatusState, startMillis: $matchStartMillisState, currentMillis: $currentTimestampMillis) --> shouldReload: $shouldReloadBasedOnStatus isForeground: ${!isAppBackground} --> load: $shouldCallLoadMinimalLiveMatchesUseCase")

            shouldCallLoadMinimalLiveMatchesUseCase
        }.onStart {
            Timber.d("starting match center reload data flow")
            // Runs as collection starts, so states set earlier are dropped and answers stay true
            // until updateStates supplies a nonzero start time.
            resetStates()
        }
    }
}
