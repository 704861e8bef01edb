/*
 * Holds link element data; linkedContent accepts page content of any type argument, and every
 * field defaults to null.
 */
package ag.srdxp.core.data.entities

data class ContentElementLinkFieldsDTO(
    val id: String? = null,
    val text: String? = null,
    val target: String? = null,
    val linkType: String? = null,
    val name: String? = null,
    val linkedContent: PageContentDTO<*>? = null
)
