/*
 * NASCAR controller exposing inherited stage team and driver queries typed with TeamDetailsNascar
 * and ContesterDetailsNascar. Each query has a blocking form, a lambda pair that returns nothing,
 * and a Callback form that returns a CallbackHandler. All of them only delegate to getStageTeams
 * or getStageDrivers.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.details.ContesterDetailsNascar
import ag.obraria.sdk.model.core.details.TeamDetailsNascar

class NascarController(
    sdk: SRSDK
) : BaseMotorsportController(sdk) {
    override val sportType: SportType = SportType.NASCAR

    @Throws(InterruptedException::class)
    fun getNascarStageTeams(
        stageId: Long
    ): List<TeamInfo<TeamDetailsNascar>> =
        getStageTeams(stageId)

    /**
     * Returns no CallbackHandler, so this call cannot be tracked by the caller.
     */
    fun getNascarStageTeams(
        stageId: Long,
        onSuccess: (List<TeamInfo<TeamDetailsNascar>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageTeams(stageId, onSuccess, onFailure)
    }

    fun getNascarStageTeams(
        stageId: Long,
        callback: Callback<List<TeamInfo<TeamDetailsNascar>>>
    ): CallbackHandler =
        getStageTeams(stageId, callback)

    /**
     * Unlike the team query, this blocking form declares no InterruptedException for Java callers.
     */
    fun getStageDriversWithPersonalDetails(
        stageId: Long
    ): List<Competitor<ContesterDetailsNascar>> =
        getStageDrivers(stageId)

    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsNascar>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageDrivers(stageId, onSuccess, onFailure)
    }

    /**
     * The returned CallbackHandler comes straight from getStageDrivers.
     */
    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        callback: Callback<List<Competitor<ContesterDetailsNascar>>>
    ): CallbackHandler =
        getStageDrivers(stageId, callback)
}
