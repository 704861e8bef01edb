/*
 * Closed set of match clock states, so exhaustive when expressions need no else branch.
 */
package ag.obraria.android.livescore.mvvm.models

sealed interface MatchTime {
    data object Halftime : MatchTime
    data class Period(val count: Int, val time: String) : MatchTime
    data class ExtraTime(val time: String) : MatchTime
    data object Unknown : MatchTime
}
