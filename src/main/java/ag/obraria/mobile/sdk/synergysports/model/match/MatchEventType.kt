/*
 * Match event types, each tied to a camelCase wire string such as "goalKeeperChange". Under
 * default Json settings, a string absent from this list fails decoding and does not become
 * UNKNOWN. Editing a SerialName changes the accepted input, while renaming a constant does not.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchEventType {
    @SerialName("assist") ASSIST,
    @SerialName("block") BLOCK,
    @SerialName("blueCard") BLUE_CARD,
    @SerialName("coinToss") COIN_TOSS,
    @SerialName("external") EXTERNAL,
    @SerialName("fixture") FIXTURE,
    @SerialName("goal") GOAL,
    @SerialName("goalKeeperChange") GOAL_KEEPER_CHANGE,
    @SerialName("main") MAIN,
    @SerialName("passivePlay") PASSIVE_PLAY,
    @SerialName("period") PERIOD,
    @SerialName("person") PERSON,
    @SerialName("possession") POSSESSION,
    @SerialName("redCard") RED_CARD,
    @SerialName("role") ROLE,
    @SerialName("sevenMetrePenalty") SEVEN_METRE_PENALTY,
    @SerialName("shootOut") SHOOT_OUT,
    @SerialName("shootOutAttempt") SHOOT_OUT_ATTEMPT,
    @SerialName("shootOutToss") SHOOT_OUT_TOSS,
    @SerialName("steal") STEAL,
    @SerialName("substitution") SUBSTITUTION,
    @SerialName("suspension") SUSPENSION,
    @SerialName("technicalFault") TECHNICAL_FAULT,
    @SerialName("throwOff") THROW_OFF,
    /**
     * The constant TIMEOUT is one word, but the wire name keeps the capital in "timeOut".
     */
    @SerialName("timeOut") TIMEOUT,
    @SerialName("turnover") TURNOVER,
    @SerialName("videoReview") VIDEO_REVIEW,
    @SerialName("yellowCard") YELLOW_CARD,
    @SerialName("") UNKNOWN,
}
