/*
 * Serializable event detail holding one optional flag that defaults to null.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportSevenMeterPenaltyAwardedDetails(
    val possible: Boolean? = null,
) : EventMarker
