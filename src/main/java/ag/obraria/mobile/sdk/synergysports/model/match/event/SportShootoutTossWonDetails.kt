/*
 * Event marker with a required startPossession flag, so input lacking it fails to decode.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportShootoutTossWonDetails(
    val startPossession: Boolean,
) : EventMarker
