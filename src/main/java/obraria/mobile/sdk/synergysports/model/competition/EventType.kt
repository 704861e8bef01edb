/*
 * Lists the kinds of events for serialization, with an UNKNOWN constant under an empty serial
 * name.
 */
package obraria.mobile.sdk.synergysports.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventType {
    FIXTURE,
    PRACTICE,
    @SerialName("")
    UNKNOWN
}
