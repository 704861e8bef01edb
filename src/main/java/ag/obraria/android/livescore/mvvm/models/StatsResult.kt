/*
 * Represents statistics state as ready content, a loading flag or an error message.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class StatsResult {
    data class Ready(var content: Stat) : StatsResult()
    data class Loading(var loading: Boolean) : StatsResult()
    data class Error(var errorMsg: String) : StatsResult()
}
