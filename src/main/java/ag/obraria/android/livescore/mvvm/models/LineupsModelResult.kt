/*
 * Lineups load state: an error message, ready content, or a loading flag.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class LineupsModelResult {
    data class Error(var errorMsg: String): LineupsModelResult()
    data class Ready(var content: Lineups): LineupsModelResult()
    data class Loading(var loading: Boolean): LineupsModelResult()
}
