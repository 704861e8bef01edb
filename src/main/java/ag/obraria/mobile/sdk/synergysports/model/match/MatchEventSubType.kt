/*
 * Match event subtypes, each bound to an exact wire string, and the strings mix camelCase like
 * "backCourt" with snake_case like "warm_up". Renaming a constant leaves the wire format
 * untouched, but editing a SerialName changes which input decodes to that member. Under default
 * Json settings, a string not listed here fails decoding rather than falling back to UNKNOWN.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchEventSubType {
    @SerialName("about_to_start") ABOUT_TO_START,
    @SerialName("adjust") ADJUST,
    @SerialName("awarded") AWARDED,
    @SerialName("backCourt") BACK_COURT,
    @SerialName("ballFault") BALL_FAULT,
    @SerialName("caused") CAUSED,
    @SerialName("confirmed") CONFIRMED,
    @SerialName("end") END,
    @SerialName("entity") ENTITY,
    @SerialName("fixture") FIXTURE,
    @SerialName("fourMinutes") FOUR_MINUTES,
    @SerialName("in") IN,
    @SerialName("lost") LOST,
    @SerialName("made") MADE,
    @SerialName("missed") MISSED,
    /**
     * The wire name is spelled "Metre" while the constant says METER; only the serial name has to
     * match the data.
     */
    @SerialName("nineMetre") NINE_METER,
    @SerialName("official") OFFICIAL,
    @SerialName("on_pitch") ON_PITCH,
    @SerialName("out") OUT,
    @SerialName("pending") PENDING,
    @SerialName("post") POST,
    @SerialName("ruleFault") RULE_FAULT,
    @SerialName("saved") SAVED,
    @SerialName("shot") SHOT,
    @SerialName("sixMetre") SIX_METER,
    @SerialName("start") START,
    @SerialName("stop") STOP,
    @SerialName("team") TEAM,
    @SerialName("twoMinutes") TWO_MINUTES,
    @SerialName("warm_up") WARM_UP,
    @SerialName("wing") WING,
    @SerialName("won") WON,
    @SerialName("") UNKNOWN,
}
