/*
 * Wraps one string, serialized as the private value property and exposed read-only through
 * rawValue.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
public data class ClockSuspensionAdjustDetails(private val value: String) : EventMarker {

    public val rawValue: String
        get() = value
}
