/*
 * Declares one composable method that takes a Modifier, a url, a wrapWebViewContent flag, a
 * Boolean callback named isLoading and a ContentInteractions, all non-null, plus a nullable
 * Composer and an int; implementations supply the behaviour.
 */
package ag.srdxp.content.element.common.components.webview;

import ag.srdxp.domain.content.ContentInteractions;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SRDxpWebViewComposition {
    @Composable
    void WebViewComponent(@NotNull Modifier modifier, @NotNull String url, boolean wrapWebViewContent, @NotNull Function1<? super Boolean, Unit> isLoading, @NotNull ContentInteractions contentInteractions, @Nullable Composer composer, int i);
}
