/*
 * States a page screen can be in: initial, loading, loaded natively, loaded as a web view, or
 * failed with an optional message.
 */
package ag.srdxp.presentation.page

import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.page.entity.WebPage

sealed class PageState {

    data object Loading : PageState()

    data class LoadPageAsWebView(val page: WebPage) : PageState()

    data class PageLoaded(val page: Page) : PageState()

    data class Error(val error: String?) : PageState()

    data object Init : PageState()
}
