/*
 * Represents a team-details request as one state: a failure message, a loading flag, or loaded
 * data.
 */
package ag.obraria.android.livescore.mvvm.models

sealed class TeamDetailsResult {

    data class Error(val errorMsg: String) : TeamDetailsResult()
    data class Loading(val loading: Boolean) : TeamDetailsResult()
    /**
     * With no argument, Ready holds a TeamDetailsData made by its no-argument constructor.
     */
    data class Ready(val teamDetailsData: TeamDetailsData = TeamDetailsData()) : TeamDetailsResult()

}
