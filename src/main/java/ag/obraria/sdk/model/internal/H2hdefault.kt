/*
 * Serializable match id with the home and away team ids, each optional and defaulting to null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class H2hdefault(
    val matchid: Int? = null,
    val teamidaway: Int? = null,
    val teamidhome: Int? = null
)
