/*
 * Serializable jersey record whose fields all default to null, so decoding accepts missing keys;
 * real is its only Boolean field.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetJersey(
    val key: String? = null,
    val horizontalstripes: String? = null,
    val split: String? = null,
    val base: String? = null,
    val number: String? = null,
    val real: Boolean? = null,
    val sleeve: String? = null,
    val sleevelong: String? = null,
    val stripes: String? = null,
    val type: String? = null
)
