package com.callara.displaysdk.adrenderer.util;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * WebContent equivalent methods.
 */
public interface AdWebContent {
    /**
     * @return the ad view.
     */
    @NotNull
    View getView();

    /**
     * Loads a URL.
     * @param url the URL.
     */
    @Nullable
    Object loadUrl(@NotNull String url, @NotNull Continuation<? super Unit> continuation);

    /**
     * Loads raw content into the view, with the given base URL.
     * @param baseUrl the base URL of the content.
     * @param content the content to load.
     */
    @Nullable
    Object loadDataWithBaseUrl(@NotNull String baseUrl, @NotNull String content, @NotNull Continuation<? super Unit> continuation);

    /**
     * Evaluates a script.
     * @param script the script to evaluate.
     */
    @Nullable
    Object evaluateScript(@NotNull String script, @NotNull Continuation<? super String> continuation);

    /**
     * @return the url filter.
     */
    @Nullable
    Function1<String, Boolean> getUrlFilter();

    /**
     * @return the url.
     */
    @NotNull
    String getUrl();

    /**
     * Teardown hook for this content. The suspending methods above return either their actual
     * result (Unit, or the script's String) or the marker that the call suspended.
     */
    void onDestroy();
}
