/*
 * Serializable name/value record: _doc, name and value are required, while valueid may be absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetMetaInfo(
    val _doc: String,
    val name: String,
    val value: String,
    val valueid: String? = null
)
