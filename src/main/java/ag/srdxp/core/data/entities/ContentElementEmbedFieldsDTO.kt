/*
 * Embed element fields; each value is optional and defaults to null.
 */
package ag.srdxp.core.data.entities

data class ContentElementEmbedFieldsDTO(
    val altTitle: String? = null,
    val embedCode: String? = null,
    val enableSSO: Boolean? = null,
)
