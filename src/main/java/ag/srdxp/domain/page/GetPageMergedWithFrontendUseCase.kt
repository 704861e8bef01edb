/*
 * Fetches a page and the frontend configuration together and, if the frontend has a non-empty
 * default toolbar logo and lists the page's slug, sets that logo on the page. Rx and coroutine
 * paths act alike: a failed frontend fetch falls back to Frontend(), while a failed page fetch
 * fails the result.
 */
package ag.srdxp.domain.page

import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.frontend.Frontend
import ag.srdxp.domain.frontend.GetFrontendUseCase
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.page.entity.PageLogo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetPageMergedWithFrontendUseCase(
    private val getPageUseCase: GetPageUseCase,
    private val getFrontendUseCase: GetFrontendUseCase,
) : GetPageUseCase {

    /**
     * zip emits only when both sources succeed, so a page error reaches the subscriber unchanged.
     */
    override fun fetch(slug: String): Single<Page> = Single.zip(
        getPageUseCase.fetch(slug),
        getFrontendUseCase().onErrorReturn { Frontend() },
        BiFunction { page: Page, frontend: Frontend ->
            logo(page.slug, frontend)?.let { page.logo = it }
            page
        },
    )

    override suspend fun fetchSuspended(slug: String): Result<Page> = coroutineScope {
        // Both async calls start before either await, so the two fetches run concurrently inside
        // this scope.
        val pageDeferred = async { getPageUseCase.fetchSuspended(slug) }
        val frontendDeferred = async { getFrontendUseCase.invokeSuspend() }

        val frontendResult = frontendDeferred.await().getOrDefault(Frontend())
        // A page failure's own exception is dropped here, and the result fails with "No Page"
        // instead.
        val page = pageDeferred.await().getOrNull()

        if (page != null) {
            logo(page.slug, frontendResult)?.let { page.logo = it }
            Result.success(page)
        } else {
            Result.failure(Exception("No Page"))
        }
    }
}

// The frontend's toolbar logo, only for pages the frontend lists as showing it.
private fun logo(slug: Slug, frontend: Frontend): PageLogo? =
    frontend.defaultToolbarLogo?.takeIf { it.isNotEmpty() }?.let { defaultLogo ->
        PageLogo(defaultLogo, frontend.darkToolbarLogo)
            .takeIf { frontend.pagesShowingLogo.find { it == slug } != null }
    }
