/*
 * Content-table element fields: an optional name and page definitions.
 */
package ag.srdxp.core.data.entities

data class ContentElementContentTableFieldsDTO(
    val name: String? = null,
    val pages: List<ContentTablePageDefinitionDTO>? = null,
)
