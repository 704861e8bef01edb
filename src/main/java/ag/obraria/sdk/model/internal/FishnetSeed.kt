/*
 * Serializable record whose four fields all default to null when absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetSeed(
    val seeded: Boolean? = null,
    val seeding: String? = null,
    val type: String? = null,
    val type_short: String? = null
)
