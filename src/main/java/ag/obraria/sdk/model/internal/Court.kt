/*
 * Serializable record of a court with a document string, numeric id and name.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Court(
    val _doc: String,
    val _id: Long,
    val name: String
)
