package ag.srdxp.domain.page;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.page.entity.WebPage;

import org.jetbrains.annotations.NotNull;

public interface PageWebViewClient {
    @NotNull
    Action videoClicked(@NotNull String uri);

    /**
     * This overload takes a numeric video id plus the video type, unlike the URI-only form above.
     */
    @NotNull
    Action videoClicked(int videoId, @NotNull String videoType);

    @NotNull
    Action socialPostClicked(@NotNull String uri);

    @NotNull
    Action getActionFromUrl(@NotNull String url);

    @NotNull
    WebPage completeUrlWithSlug(@NotNull String url);
}
