/*
 * Holds pitch dimensions as x and y, and neither has a default, so decoding requires both.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Pitchsize(
    val x: Int,
    val y: Int,
)
