/*
 * Defines the closed set of states a page screen can show. Each state carries its own isLoading
 * flag, so a refresh indicator can appear over content or errors.
 */
package ag.obraria.android.livescore.mvvm.viewmodels

import ag.srdxp.domain.content.Content
import ag.srdxp.domain.page.entity.WebPage

sealed interface PageViewState {
    val isLoading: Boolean

    data object Init : PageViewState {
        /**
         * Init is always loading.
         */
        override val isLoading: Boolean = true
    }

    data class HasContent(
        val title: String,
        val content: Content,
        override val isLoading: Boolean,
    ) : PageViewState

    data class WebContent(
        val webPage: WebPage,
        override val isLoading: Boolean,
    ) : PageViewState

    data class Error(
        val errorMessage: String,
        override val isLoading: Boolean,
    ) : PageViewState
}
