/*
 * Represents player details as loading, loaded data or an error message; Ready defaults to an
 * empty PlayerDetailsData.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class PlayerDetailsResult {
    data object Loading : PlayerDetailsResult()

    data class Ready(val playerDetailsData: PlayerDetailsData = PlayerDetailsData()) :
        PlayerDetailsResult()

    data class Error(val errorMsg: String) : PlayerDetailsResult()
}
