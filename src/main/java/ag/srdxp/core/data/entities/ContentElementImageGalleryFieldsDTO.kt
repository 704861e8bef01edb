/*
 * Immutable data for an image gallery element: every field is nullable and defaults to null, so a
 * caller can build one from any subset of fields.
 */
package ag.srdxp.core.data.entities

data class ContentElementImageGalleryFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val layout: String? = null,
    val copyright: String? = null,
    val caption: String? = null,
    val images: List<String>? = null,
    val fileData: Map<String, FileDataDTO>? = null
)
