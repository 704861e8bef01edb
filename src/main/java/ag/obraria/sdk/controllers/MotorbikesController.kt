/*
 * Shared base for the motorbike series controllers; it does not set sportType itself. It adds
 * driver and team lookups typed with ContesterDetailsMoto and TeamDetailsMoto. Each lookup comes
 * as a lambda pair, a Callback form returning a CallbackHandler, or a blocking call, and each
 * delegates to the inherited getStageDrivers or getStageTeams.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.details.ContesterDetailsMoto
import ag.obraria.sdk.model.core.details.TeamDetailsMoto
import kotlinx.coroutines.runBlocking

abstract class MotorbikesController(
    sdk: SRSDK
) : BaseMotorsportController(sdk) {

    /**
     * The lambda form returns nothing, so callers that need a CallbackHandler must use the
     * Callback overload.
     */
    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsMoto>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageDrivers(stageId, onSuccess, onFailure)
    }

    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        callback: Callback<List<Competitor<ContesterDetailsMoto>>>
    ): CallbackHandler =
        getStageDrivers(stageId, callback)

    fun getStageMotoTeams(
        stageId: Long,
        onSuccess: (List<TeamInfo<TeamDetailsMoto>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageTeams(stageId, onSuccess, onFailure)
    }

    fun getStageMotoTeams(
        stageId: Long,
        callback: Callback<List<TeamInfo<TeamDetailsMoto>>>
    ): CallbackHandler =
        getStageTeams(stageId, callback)

    @Throws(InterruptedException::class)
    fun getStageDriversWithPersonalDetails(stageId: Long): List<Competitor<ContesterDetailsMoto>> {
        return runBlocking { getStageDrivers(stageId) }
    }

    /**
     * Unlike the driver query, this blocking call uses no runBlocking and returns getStageTeams
     * directly.
     */
    @Throws(InterruptedException::class)
    fun getStageMotoTeams(stageId: Long): List<TeamInfo<TeamDetailsMoto>> {
        return getStageTeams(stageId)
    }
}
