/*
 * Lists the outcomes of a shot that did not score; kotlinx serialization converts each constant to
 * and from the text in its SerialName annotation.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FailedGoalReason {
    @SerialName("POST")
    POST,
    @SerialName("BAR")
    BAR,
    @SerialName("SAVE")
    SAVE,
    @SerialName("OFF_TARGET")
    OFF_TARGET,
    @SerialName("SHOT_BLOCKED")
    SHOT_BLOCKED,
    @SerialName("")
    UNKNOWN
}
