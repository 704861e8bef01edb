package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

/**
 * Additional information about a seven meter penalty shot within the context of a sport match.
 *
 * @property failureReason         Reason why a seven meter penalty shot has failed/been unsuccessful.
 * @property goalKeeperId          ID of the goal keeper involved in the shot.
 */
@Serializable
public data class SportSevenMeterPenaltyShotDetails(
    public val failureReason: FailedGoalReason = FailedGoalReason.UNKNOWN,
    public val goalKeeperId: String? = null,
) : EventMarker
