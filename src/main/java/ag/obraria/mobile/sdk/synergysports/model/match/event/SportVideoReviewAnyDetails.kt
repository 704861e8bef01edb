/*
 * Video-review event details; both flags default to null and resolution to UNKNOWN when omitted.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportVideoReviewAnyDetails(
    val team: Boolean? = null,
    val refereeDelegate: Boolean? = null,
    val resolution: VarResolutionType = VarResolutionType.UNKNOWN,
) : EventMarker
