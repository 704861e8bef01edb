/*
 * Models the three load outcomes of the screen: ready content, an error message, or a loading
 * flag.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

sealed class MatchDetailsState {
    data class Ready(val content: MatchDetailsModel): MatchDetailsState()
    data class Error(val errorMsg: String): MatchDetailsState()
    data class Loading(val loading: Boolean): MatchDetailsState()
}
