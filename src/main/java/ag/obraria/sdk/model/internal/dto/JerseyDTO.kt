package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field but hash may be missing from input and then decodes as null; a missing hash fails
 * decoding.
 */
@Serializable
data class JerseyDTO(
    val key: String? = null,
    val base: String? = null,
    val sleeve: String? = null,
    val longSleeve: String? = null,
    val stripes: String? = null,
    val horizontalStripes: String? = null,
    val split: String? = null,
    val number: String? = null,
    val real: Boolean? = null,
    val type: String? = null,
    // Must be present in the serialized form and is always written out
    @Required
    val hash: Int? = 0
)
