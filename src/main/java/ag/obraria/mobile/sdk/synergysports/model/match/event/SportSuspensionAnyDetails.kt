/*
 * Event marker with three optional flags; each one left out of the input decodes as null.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportSuspensionAnyDetails(
    val bench: Boolean? = null,
    val coach: Boolean? = null,
    val possible: Boolean? = null,
) : EventMarker
