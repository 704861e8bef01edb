/*
 * Wires every domain use case once, at construction, from the core's API, the host's names and the
 * shared helpers. Kotlin runs property initializers in declaration order, and two of them read
 * properties above them: the page use case wraps the frontend use case, and the player token use
 * case reads both token use cases. Moving either above what it reads would hand it a null during
 * construction. The publishers are shared, so user actions and menu selections both end up in the
 * same ActionFlows.
 */
package ag.srdxp.domain

import ag.srdxp.core.SRDxpCore
import ag.srdxp.domain.auth.GetTokenUseCase
import ag.srdxp.domain.auth.LogoutUseCase
import ag.srdxp.domain.auth.ObserveUserStateUseCase
import ag.srdxp.domain.auth.RefreshTokenUseCase
import ag.srdxp.domain.common.ActionFlows
import ag.srdxp.domain.common.BuildImageUseCase
import ag.srdxp.domain.common.PerformUserActionUseCase
import ag.srdxp.domain.content.ContentDTOMapperFactory
import ag.srdxp.domain.frontend.BuildToolbarLogoUrlUseCase
import ag.srdxp.domain.frontend.GetFrontendUseCase
import ag.srdxp.domain.frontend.GetFrontendUseCaseImpl
import ag.srdxp.domain.menu.GetLanguageUseCase
import ag.srdxp.domain.menu.GetMenuUseCase
import ag.srdxp.domain.menu.GetMenuUseCaseImpl
import ag.srdxp.domain.menu.PerformMenuSelectionUseCase
import ag.srdxp.domain.page.GetPageMergedWithFrontendUseCase
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.GetPageUseCaseImpl
import ag.srdxp.domain.page.PageWebViewClient
import ag.srdxp.domain.player.CreatePlayerPageUseCase
import ag.srdxp.domain.player.CreatePlayerPageUseCaseImpl
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCase
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCaseImpl
import ag.srdxp.domain.teaser.GetTeaserUseCase
import ag.srdxp.domain.teaser.GetTeaserUseCaseImpl
import com.google.gson.Gson

/**
 * The use cases of the domain, built on the core's CMS API: pages carry the frontend's toolbar
 * logo, menus and the frontend are loaded in the language the host gives. Authentication use cases
 * exist only when the core has an authentication, and the player token only when it also has an
 * OTT API.
 */
open class SRDxpDomainImpl(
    core: SRDxpCore,
    frontendName: String,
    menuName: String,
    mobileFooterMenuName: String,
    override val getLanguageUseCase: GetLanguageUseCase,
    contentDTOMapperFactory: ContentDTOMapperFactory,
    buildImageUseCase: BuildImageUseCase,
    buildToolbarLogoUrlUseCase: BuildToolbarLogoUrlUseCase,
    override val publishers: ActionFlows = ActionFlows(),
    override val pageWebViewClient: PageWebViewClient? = null,
    gson: Gson = Gson(),
) : SRDxpDomain {
    /**
     * Uses the same content mapper factory as the page use case, so teasers loaded here are mapped
     * like the elements of a page.
     */
    override val getTeaserUseCase: GetTeaserUseCase = GetTeaserUseCaseImpl(core.dxpApi, contentDTOMapperFactory)
    /**
     * The main menu and the mobile footer use the same implementation and differ only in the menu
     * name; both ask the same language use case.
     */
    override val getMenuUseCase: GetMenuUseCase = GetMenuUseCaseImpl(menuName, core.dxpApi, getLanguageUseCase)
    override val getMobileFooterUseCase: GetMenuUseCase =
        GetMenuUseCaseImpl(mobileFooterMenuName, core.dxpApi, getLanguageUseCase)
    /**
     * Gson defaults to a new instance unless the host passes its own.
     */
    override val getFrontendUseCase: GetFrontendUseCase = GetFrontendUseCaseImpl(
        core.dxpApi, frontendName, getLanguageUseCase, buildToolbarLogoUrlUseCase, buildImageUseCase, gson
    )
    /**
     * Must stay below getFrontendUseCase: declared above it, the frontend use case would still be
     * null when handed to the wrapper.
     */
    override val getPageUseCase: GetPageUseCase = GetPageMergedWithFrontendUseCase(
        GetPageUseCaseImpl(core.dxpApi, contentDTOMapperFactory), getFrontendUseCase
    )
    /**
     * Both action use cases publish into the same publishers instance, so a subscriber to it sees
     * user actions and menu selections alike.
     */
    override val performUserActionUseCase = PerformUserActionUseCase(publishers)
    override val performMenuActionUseCase = PerformMenuSelectionUseCase(publishers)
    override val createPlayerPageUseCase: CreatePlayerPageUseCase = CreatePlayerPageUseCaseImpl()

    /**
     * Read once, so every auth use case below wraps this same instance.
     */
    private val authentication = core.authentication
    /**
     * Each use case is a lambda that forwards to the authentication on every call; when the core
     * has no authentication, all four are null.
     */
    override val getTokenUseCase: GetTokenUseCase? = authentication?.let { auth -> GetTokenUseCase { auth.getToken(it) } }
    override val refreshTokenUseCase: RefreshTokenUseCase? = authentication?.let { auth -> RefreshTokenUseCase { auth.refreshToken() } }
    override val observeUserStateUseCase: ObserveUserStateUseCase? =
        authentication?.let { auth -> ObserveUserStateUseCase { auth.authenticationState } }
    override val logoutUseCase: LogoutUseCase? = authentication?.let { auth -> LogoutUseCase { auth.signOut() } }
    /**
     * Non-null only when the core has an OTT API and both token use cases exist. Example: ottApi
     * set but authentication null makes refresh and get null, so the result is null.
     */
    override val getPlayerAccessTokenUseCase: GetPlayerAccessTokenUseCase? = core.ottApi?.let { ott ->
        val refresh = refreshTokenUseCase
        val get = getTokenUseCase
        if (refresh != null && get != null) GetPlayerAccessTokenUseCaseImpl(ott, refresh, get) else null
    }
}
