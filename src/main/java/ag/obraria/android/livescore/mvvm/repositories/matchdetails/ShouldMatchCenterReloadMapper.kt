package ag.obraria.android.livescore.mvvm.repositories.matchdetails

import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Determines when to refresh data in match center from backend
 */
internal class ShouldMatchCenterReloadMapper {
    /*
           # Data reloading logic
           1. Control data
                   1. Match start - current time
                   1. Match status

           2. Loop
                  1. Do we have match data?
                   -> No --> get data
                   -> Yes --> Continue to check where we are in the timeline!
           3. Before match
                   1. We are inside match start window -- match start - 30mins < current time <= match start
                   -> Yes --> get data & wait 31s
           4. During match / Soon after the match
                   1. Match is not "confirmed" --> get data & wait 31s
                   1.2 Match is "confirmed" and we are inside match ongoing window -- current time < match start + 4h
                   -> Yes --> get data & wait 31s
           5. After the match
                   1. Match is "confirmed" and we are inside match end window -- match start + 4h <= current time
                   -> Yes --> don't reload data anymore
        */


    private fun durationAfterGameWhenStoppingReload(): Long =
        4.hours.inWholeMilliseconds

    private fun durationBeforeGameWhenReloadingStarts(): Long =
        30.minutes.inWholeMilliseconds

    fun shouldReload(matchStatus: MatchStatus, matchStartMillis: Long, currentTimestampMillis: Long): Boolean {
        // Zero is the reset value for an unknown start time, so always reload until a real start
        // is known.
        if (matchStartMillis == 0L) {
            return true
        }

        return when {
            // A start equal to now falls through to the pre-match branch, where a difference of 0
            // still reloads.
            matchStartMillis < currentTimestampMillis -> {
                val stopReloadDurationMillis = durationAfterGameWhenStoppingReload()

                // Unconfirmed matches reload with no time limit. Confirmed ones stop four hours
                // after start: at start+3h59m it reloads, at start+4h it does not.
                matchStatus != MatchStatus.CONFIRMED || currentTimestampMillis - matchStartMillis < stopReloadDurationMillis
            }
            else -> {
                // A start 29 minutes ahead reloads. A start 30 or more minutes ahead does not.
                matchStartMillis - currentTimestampMillis < durationBeforeGameWhenReloadingStarts()
            }
        }
    }
}
