package ag.srdxp.core.data.entities

/**
 * Same shape as the news-list fields.
 */
data class ContentElementVideoListFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val viewtype: String? = null,
    val filters: FiltersDTO? = null,
    val filteredContent: FilterDTO? = null
)
