/*
 * Serializable event detail with one optional flag, left null when the key is missing.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event

import kotlinx.serialization.Serializable

@Serializable
data class SportGoalkeeperChangeDetails(
    val emptyNet: Boolean? = null,
) : EventMarker
