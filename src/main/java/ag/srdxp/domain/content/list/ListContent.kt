/*
 * Contract for paged teaser lists, holding the loaded teasers, page bounds, loading flag and
 * error, with listType the only mutable property.
 */
package ag.srdxp.domain.content.list

import ag.srdxp.domain.content.Content
import ag.srdxp.domain.teaser.Teaser

interface ListContent : Content {
    val title: String
    var listType: ListType
    val teasers: List<Teaser>
    val currentPage: Int
    val lastPage: Int
    val error: String?
    val isLoading: Boolean

    /**
     * Each parameter defaults to the current value, so callers pass only what changes.
     */
    fun copyListContent(
        teasers: List<Teaser> = this.teasers,
        currentPage: Int = this.currentPage,
        lastPage: Int = this.lastPage,
        error: String? = this.error,
        isLoading: Boolean = this.isLoading
    ): ListContent
}
