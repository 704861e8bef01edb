/*
 * Text element fields: the body, null when the element has none.
 */
package ag.srdxp.core.data.entities

data class ContentElementTextFieldsDTO(
    val body: String? = null,
)
