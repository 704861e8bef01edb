/*
 * Hero element fields: its promoted content elements, null when absent.
 */
package ag.srdxp.core.data.entities

data class ContentElementHeroFieldsDTO(
    val promotedContent: List<PageContentDTO<*>>? = null,
)
