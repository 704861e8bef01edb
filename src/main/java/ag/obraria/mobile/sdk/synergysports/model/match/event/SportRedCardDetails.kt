/*
 * Serializable event detail with three optional flags, each defaulting to null when missing from
 * input.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportRedCardDetails(
    val bench: Boolean? = null,
    val coach: Boolean? = null,
    val possible: Boolean? = null,
) : EventMarker
