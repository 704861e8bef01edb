/*
 * Filtered content elements with the last page number, which defaults to zero.
 */
package ag.srdxp.core.data.entities

data class FilterDTO(
    val elements: List<PageContentDTO<*>>? = null,
    val lastPage: Int = 0
)
