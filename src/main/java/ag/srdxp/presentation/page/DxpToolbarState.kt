/*
 * Describes how a page's toolbar is shown, as one immutable value. The defaults give a visible
 * toolbar with an empty title, no logo, and no back, share or loading indicator.
 */
package ag.srdxp.presentation.page

import ag.srdxp.core.auth.AuthenticationState
import ag.srdxp.domain.page.entity.PageLogo

data class DxpToolbarState(
    val showBackButton: Boolean = false,
    val title: String = "",
    val logo: PageLogo? = null,
    val authenticationState: AuthenticationState? = null,
    val hidden: Boolean = false,
    val showShareButton: Boolean = false,
    val isLoading: Boolean = false,
    val isSlidingPanel: Boolean = false,
    val isFullscreen: Boolean = false,
)
