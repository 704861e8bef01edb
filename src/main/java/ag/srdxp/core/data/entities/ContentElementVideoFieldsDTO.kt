/*
 * Video element fields; all four values default to null when absent.
 */
package ag.srdxp.core.data.entities

data class ContentElementVideoFieldsDTO(
    val id: String? = null,
    val videoId: String? = null,
    val videoName: String? = null,
    val videoImage: String? = null,
)
