package ag.srdxp.domain;

import ag.srdxp.domain.auth.GetTokenUseCase;
import ag.srdxp.domain.auth.LogoutUseCase;
import ag.srdxp.domain.auth.ObserveUserStateUseCase;
import ag.srdxp.domain.auth.RefreshTokenUseCase;
import ag.srdxp.domain.common.ActionFlows;
import ag.srdxp.domain.common.PerformUserActionUseCase;
import ag.srdxp.domain.frontend.GetFrontendUseCase;
import ag.srdxp.domain.menu.GetLanguageUseCase;
import ag.srdxp.domain.menu.GetMenuUseCase;
import ag.srdxp.domain.menu.PerformMenuSelectionUseCase;
import ag.srdxp.domain.page.GetPageUseCase;
import ag.srdxp.domain.page.PageWebViewClient;
import ag.srdxp.domain.player.CreatePlayerPageUseCase;
import ag.srdxp.domain.player.GetPlayerAccessTokenUseCase;
import ag.srdxp.domain.teaser.GetTeaserUseCase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The auth, web view client and player token members are nullable and may be absent. Every other
 * member is declared non-null.
 */
public interface SRDxpDomain {
    @NotNull
    ActionFlows getPublishers();

    @NotNull
    GetTeaserUseCase getGetTeaserUseCase();

    @Nullable
    GetTokenUseCase getGetTokenUseCase();

    @Nullable
    RefreshTokenUseCase getRefreshTokenUseCase();

    @Nullable
    ObserveUserStateUseCase getObserveUserStateUseCase();

    @Nullable
    LogoutUseCase getLogoutUseCase();

    @NotNull
    GetMenuUseCase getGetMenuUseCase();

    /**
     * This returns the same GetMenuUseCase type as getGetMenuUseCase, so the compiler cannot catch
     * one being swapped for the other.
     */
    @NotNull
    GetMenuUseCase getGetMobileFooterUseCase();

    @NotNull
    GetPageUseCase getGetPageUseCase();

    @NotNull
    GetFrontendUseCase getGetFrontendUseCase();

    @NotNull
    GetLanguageUseCase getGetLanguageUseCase();

    @NotNull
    PerformUserActionUseCase getPerformUserActionUseCase();

    /**
     * The getter name says action, but it returns PerformMenuSelectionUseCase.
     */
    @NotNull
    PerformMenuSelectionUseCase getPerformMenuActionUseCase();

    @Nullable
    PageWebViewClient getPageWebViewClient();

    @NotNull
    CreatePlayerPageUseCase getCreatePlayerPageUseCase();

    @Nullable
    GetPlayerAccessTokenUseCase getGetPlayerAccessTokenUseCase();
}
