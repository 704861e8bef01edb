/*
 * Holds a page screen's raw loading state and maps it to a PageViewState. A loaded page takes
 * priority over an error, so an existing page stays shown while a later load is running or has
 * failed. The throwable decides the result only when no page exists.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.srdxp.domain.content.article.ArticleContent
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.page.entity.Page

data class DxpPageViewModelState(
    val isLoading: Boolean = false,
    val page: Page? = null,
    val throwable: Throwable? = null,
) {
    fun toViewState(
        pageWebViewClient: PageWebViewClient,
    ): PageViewState =
        when {
            // Only a first load, with nothing yet shown or failed, gives Init. Loading with an
            // existing page falls through to the page branch.
            isLoading && page == null && throwable == null -> {
                PageViewState.Init
            }

            page != null -> {
                when {
                    // Web-view pages and articles render through the web client by slug. Any other
                    // content renders natively with its title.
                    page.loadAsWebView || page.content is ArticleContent -> {
                        val rawSlug = page.content.slug.rawSlug
                        if (rawSlug != null) {
                            PageViewState.WebContent(
                                webPage = pageWebViewClient.completeUrlWithSlug(rawSlug),
                                isLoading = isLoading,
                            )
                        } else {
                            PageViewState.Error(
                                errorMessage = "Slug is empty",
                                isLoading = isLoading,
                            )
                        }
                    }

                    else -> {
                        PageViewState.HasContent(
                            title = page.title,
                            content = page.content,
                            isLoading = isLoading,
                        )
                    }
                }
            }

            // Reached only without a page. This includes a retry after a failure, where isLoading
            // is true and the old error stays visible.
            throwable != null ->
                PageViewState.Error(
                    errorMessage = throwable.message.orEmpty(),
                    isLoading = isLoading,
                )

            else ->
                PageViewState.Error(
                    errorMessage = "unknown error",
                    isLoading = false,
                )
        }
}
