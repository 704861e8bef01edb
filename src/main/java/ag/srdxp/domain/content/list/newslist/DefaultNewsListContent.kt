/*
 * Immutable state of a news list element. The mapper builds it with the first page of teasers, and
 * copyListContent yields a new instance with new paging fields while id, type, slug, title and
 * list type carry over.
 */
package ag.srdxp.domain.content.list.newslist

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.teaser.Teaser

data class DefaultNewsListContent(
    override val id: Int,
    override val type: String = "news-list",
    override val isRoot: Boolean = false,
    override val slug: Slug = Slug(),
    override val title: String = "",
    override var listType: ListType = ListType.Unknown(),
    override val teasers: List<Teaser> = emptyList(),
    override val currentPage: Int = 1,
    override val lastPage: Int = 0,
    override val error: String? = null,
    override val isLoading: Boolean = false,
) : NewsListContent {
    /**
     * Always empty: a list holds teasers, not child contents.
     */
    override val childContent: List<Content> = emptyList()

    /**
     * Ignores children and returns an unchanged copy, since childContent is always empty.
     */
    override fun copyContent(children: List<Content>): Content = copy()

    /**
     * True when there are no teasers, whatever the title or paging values.
     */
    override fun isEmpty(): Boolean = teasers.isEmpty()

    /**
     * Replaces all five paging fields at once; the teasers passed in become the whole list, so a
     * caller adding a page must pass old and new teasers together.
     */
    override fun copyListContent(
        teasers: List<Teaser>,
        currentPage: Int,
        lastPage: Int,
        error: String?,
        isLoading: Boolean
    ): ListContent = copy(
        teasers = teasers,
        currentPage = currentPage,
        lastPage = lastPage,
        error = error,
        isLoading = isLoading
    )
}
