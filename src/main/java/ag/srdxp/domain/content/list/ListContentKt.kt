/*
 * Load more stays enabled while currentPage is below lastPage.
 */
@file:JvmName("ListContentKt")

package ag.srdxp.domain.content.list

fun ListContent.loadMoreEnabled() = currentPage < lastPage
