/*
 * Holds image list element data, pairing a filter definition with its filtered content; all fields
 * default to null.
 */
package ag.srdxp.core.data.entities

data class ContentElementImageListFieldsDTO(
    val id: String? = null,
    val name: String? = null,
    val viewtype: String? = null,
    val filter: FiltersDTO? = null,
    val filteredContent: FilterDTO? = null
)
