package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.details.ContesterDetailsRally
import ag.obraria.sdk.model.core.details.TeamDetailsRally

/**
 * Each public overload only forwards to the inherited stage call, and its declared callback or
 * result type narrows that call to rally details. Three forms are offered: a success/failure
 * lambda pair, a Callback, and a blocking call that can throw InterruptedException.
 */
class RallyController(sdk: SRSDK) : BaseMotorsportController(sdk) {
    override val sportType = SportType.RALLY

    /**
     * Get a list of team competitors with rally-specific team details for a specific stage.
     * @param stageId id of the rally stage
     * @param onSuccess Success callback [List] of [TeamInfo] of [TeamDetailsRally]
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getRallyStageTeams(stageId: Long, onSuccess: (List<TeamInfo<TeamDetailsRally>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // The lambda types passed here pin the inherited call to TeamDetailsRally, so changing
        // them changes the result type callers receive.
        getStageTeams(stageId, onSuccess, onFailure)
    }

    /**
     * Get a list of drivers with personal details for a specific rally stage id.
     * @param stageId id of the rally stage
     * @param onSuccess Success callback [List] [Competitor] of type [ContesterDetailsRally]
     * @param onFailure Error callback containing the [Throwable]
     */
    fun getStageDriversWithPersonalDetails(stageId: Long, onSuccess: (List<Competitor<ContesterDetailsRally>>) -> Unit, onFailure: (Throwable) -> Unit) {
        // This narrows the inherited call to ContesterDetailsRally in the same way as the teams
        // call.
        getStageDrivers(stageId, onSuccess, onFailure)
    }

    /**
     * Get a list of team competitors with rally-specific team details for a specific stage.
     * @param stageId id of the rally stage
     * @param callback Callback of type [List] of [TeamInfo] of [TeamDetailsRally]
     */
    fun getRallyStageTeams(stageId: Long, callback: Callback<List<TeamInfo<TeamDetailsRally>>>) =
        getStageTeams(stageId, callback)

    /**
     * Get a list of drivers with personal details for a specific rally stage id.
     * @param stageId id of the rally stage
     * @param callback Callback of type [List] [Competitor] of type [ContesterDetailsRally]
     */
    fun getStageDriversWithPersonalDetails(stageId: Long, callback: Callback<List<Competitor<ContesterDetailsRally>>>) =
        getStageDrivers(stageId, callback)

    /**
     * Get a list of team competitors with rally-specific team details for a specific stage.
     * @param stageId id of the rally stage
     * @return [List] of [TeamInfo] of [TeamDetailsRally]
     */
    @Throws(InterruptedException::class)
    fun getRallyStageTeams(stageId: Long) = getStageTeams<TeamDetailsRally>(stageId)

    /**
     * Get a list of drivers with personal details for a specific rally stage id.
     * @param stageId id of the rally stage
     * @return List of [Competitor] of type [ContesterDetailsRally]
     */
    fun getStageDriversWithPersonalDetails(stageId: Long) = getStageDrivers<ContesterDetailsRally>(stageId)
}
