package ag.srdxp.domain.content;

import ag.srdxp.domain.common.Action;
import ag.srdxp.domain.content.list.ListContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Event handlers for interactions with page content.
 */
public interface ContentInteractions {
    /**
     * Takes an Integer and a String; the video callback below takes only a String.
     */
    @NotNull
    Function2<Integer, String, Unit> getOnVideoInWebViewClickedWithType();

    @NotNull
    Function1<String, Unit> getOnVideoInWebViewClickedWithoutType();

    @NotNull
    Function1<String, Unit> getOnWebViewLinkClicked();

    @NotNull
    Function1<String, Unit> getShareInWebViewClicked();

    @NotNull
    Function1<ListContent, Unit> getOnLoadIntoListContent();

    @NotNull
    Function1<Action, Unit> getOnActionPerformed();

    /**
     * Takes no arguments, unlike the other handlers, which each receive a value.
     */
    @NotNull
    Function0<Unit> getReloadPageWithoutRequest();
}
