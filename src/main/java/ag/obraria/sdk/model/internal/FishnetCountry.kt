/*
 * Holds one country record for kotlinx.serialization; only _id is required, and every other field
 * falls back to null when absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Serialized keys match property names exactly, including the leading underscores.
 */
@Serializable
data class FishnetCountry(
    val _doc: String? = null,
    val _id: Long,
    val a2: String? = null,
    val a3: String? = null,
    val continent: String? = null,
    val continentid: Int? = null,
    val ioc: String? = null,
    val name: String? = null,
    val population: Long? = null,
)
