/*
 * Wraps a web view behind a small contract: expose its view, set its client, load data or a URL,
 * run a script whose result comes back through a callback, and destroy it.
 */
package com.callara.displaysdk.adrenderer.util;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdWebViewController {
    @NotNull
    View getView();
    void setWebViewClient(@NotNull WebViewClient client);
    void loadData(@Nullable String url, @NotNull String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String baseUrl);
    void onDestroy();
    void evaluateJavascript(@NotNull String script, @NotNull ValueCallback<String> callback);
    void loadUrl(@NotNull String url);
}
