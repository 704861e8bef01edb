/*
 * Holds news list element data; it has the image list's fields, but the filter field is named
 * filters, and all fields default to null.
 */
package ag.srdxp.core.data.entities

data class ContentElementNewsListFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val viewtype: String? = null,
    val filters: FiltersDTO? = null,
    val filteredContent: FilterDTO? = null
)
