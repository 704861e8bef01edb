/*
 * Timeout event details with one time window, which defaults to UNKNOWN when omitted.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportTimeoutAnyDetails(
    val window: TimeWindowType = TimeWindowType.UNKNOWN,
) : EventMarker
