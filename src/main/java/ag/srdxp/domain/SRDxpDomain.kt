package ag.srdxp.domain

import ag.srdxp.domain.auth.GetTokenUseCase
import ag.srdxp.domain.auth.LogoutUseCase
import ag.srdxp.domain.auth.ObserveUserStateUseCase
import ag.srdxp.domain.auth.RefreshTokenUseCase
import ag.srdxp.domain.common.ActionFlows
import ag.srdxp.domain.common.PerformUserActionUseCase
import ag.srdxp.domain.frontend.GetFrontendUseCase
import ag.srdxp.domain.menu.GetLanguageUseCase
import ag.srdxp.domain.menu.GetMenuUseCase
import ag.srdxp.domain.menu.PerformMenuSelectionUseCase
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.player.CreatePlayerPageUseCase
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCase
import ag.srdxp.domain.teaser.GetTeaserUseCase

/**
 * The auth, web view client and player token members are nullable and may be absent. Every other
 * member is non-null.
 */
interface SRDxpDomain {
    val publishers: ActionFlows
    val getTeaserUseCase: GetTeaserUseCase
    val getTokenUseCase: GetTokenUseCase?
    val refreshTokenUseCase: RefreshTokenUseCase?
    val observeUserStateUseCase: ObserveUserStateUseCase?
    val logoutUseCase: LogoutUseCase?
    val getMenuUseCase: GetMenuUseCase

    /**
     * This has the same GetMenuUseCase type as getMenuUseCase, so the compiler cannot catch one
     * being swapped for the other.
     */
    val getMobileFooterUseCase: GetMenuUseCase
    val getPageUseCase: GetPageUseCase
    val getFrontendUseCase: GetFrontendUseCase
    val getLanguageUseCase: GetLanguageUseCase
    val performUserActionUseCase: PerformUserActionUseCase

    /**
     * The name says action, but it is the PerformMenuSelectionUseCase.
     */
    val performMenuActionUseCase: PerformMenuSelectionUseCase
    val pageWebViewClient: PageWebViewClient?
    val createPlayerPageUseCase: CreatePlayerPageUseCase
    val getPlayerAccessTokenUseCase: GetPlayerAccessTokenUseCase?
}
