/*
 * Decorates another page source so that matching pages get a footer built from the bottom menu,
 * fetching the page and the menu together. Both paths, Rx and suspend, load the two in parallel,
 * then test the page's own slug with match. On a match they append a footer to the page's child
 * list in place before handing the page back.
 */
package ag.srdxp.domain.page

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.content.Content
import ag.srdxp.domain.content.footer.DefaultFooterContent
import ag.srdxp.domain.menu.GetMenuUseCase
import ag.srdxp.domain.menu.Menu
import ag.srdxp.domain.page.entity.Page
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetPageMergedWithMobileFooterUseCase(
    private val getPageUseCase: GetPageUseCase,
    private val getMenuUseCase: GetMenuUseCase,
    val match: (Slug) -> Boolean
) : GetPageUseCase {

    override fun fetch(slug: String): Single<Page> {
        // zip emits only after both sources succeed, so an error from either the page or the menu
        // fails the whole Single.
        return Single.zip(getPageUseCase.fetch(slug), getMenuUseCase.fetch(), { page, menu ->
            if (match(page.slug)) {
                (page.content.childContent as? MutableList<Content>)?.add(
                    DefaultFooterContent(
                        0,
                        items = menu.bottomMenu,
                        slug = Slug(slug)
                    )
                )
            }
            // The same page instance is emitted, already mutated, not a copy.
            page
        })
    }

    override suspend fun fetchSuspended(slug: String): Result<Page> = coroutineScope {
        // Both requests start at once inside coroutineScope, so a thrown exception in one cancels
        // the other.
        val pageDeferred = async { getPageUseCase.fetchSuspended(slug) }
        val menuDeferred = async { getMenuUseCase.fetchSuspended() }
        // A failed menu does not fail the page: it falls back to Menu(), and its bottomMenu still
        // feeds the footer.
        val menuResult = menuDeferred.await().getOrDefault(Menu())
        val page = pageDeferred.await().getOrNull()
        return@coroutineScope page?.let {
            if (match(page.slug)) {
                (page.content.childContent as? MutableList<Content>)?.add(
                    DefaultFooterContent(
                        0,
                        items = menuResult.bottomMenu,
                        slug = Slug(slug)
                    )
                )
            }
            Result.success(it)
        } ?: Result.failure(Exception("No Page"))
    }
}
