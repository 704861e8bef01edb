/*
 * Serializable record of one commentary entry and its optional event; a missing injurytime decodes
 * as null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetComment(
    val _doc: String,
    val _id: Long,
    val event: FishnetEvent?,
    val funfactid: Long,
    val injurytime: Int? = null,
    val sentence: String,
    val text: String,
    val time: Long,
    val typeid: Long,
    val uts: Long,
)
