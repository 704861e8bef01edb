/*
 * Rebuilds a content tree with the node of a given id transformed. The list helpers use this to
 * set teasers, paging, error or loading state on a list content; a matched node that is not a
 * ListContent is only copied.
 */
package ag.srdxp.domain.content

import ag.srdxp.domain.content.list.ListContent
import ag.srdxp.domain.teaser.Teaser

fun Content.copyAndUpdateContentById(id: Int, update: (Content) -> Content): Content {
    // A matching node is replaced without visiting its children, and every other node is copied
    // with rebuilt children.
    fun updateContentRecursively(content: Content): Content =
        if (id == content.id) update(content) else content.copyContent(
            content.childContent.map { updateContentRecursively(it) }.toList())
    return updateContentRecursively(this)
}

fun copyContentWithAddedListContentTeasers(
    content: Content,
    id: Int,
    addedTeasers: List<Teaser>,
    currentPage: Int,
    lastPage: Int
): Content = content.copyAndUpdateContentById(id) {
    (it as? ListContent)?.copyListContent(
        teasers = it.teasers + addedTeasers,
        currentPage = currentPage,
        lastPage = lastPage,
        isLoading = false
    )
        ?: it.copyContent()
}

fun copyContentWithListContentError(content: Content, id: Int, error: String): Content =
    content.copyAndUpdateContentById(id) {
        (it as? ListContent)?.copyListContent(error = error, isLoading = false)
            ?: it.copyContent()
    }

fun copyContentWithLoadingListContent(content: Content, id: Int, isLoading: Boolean): Content =
    content.copyAndUpdateContentById(id) {
        (it as? ListContent)?.copyListContent(isLoading = isLoading)
            ?: it.copyContent()
    }
