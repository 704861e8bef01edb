/*
 * Wraps one string, which is serialized under the private value property and read back only
 * through rawValue.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
public data class ClockMainAdjustDetails(private val value: String) : EventMarker {

    public val rawValue: String
        get() = value
}
