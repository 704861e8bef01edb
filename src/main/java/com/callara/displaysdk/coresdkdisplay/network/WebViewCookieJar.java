/*
 * Lets OkHttp requests share the WebView cookie store. Cookies the WebView CookieManager holds for
 * a URL are attached to requests, and cookies from responses are written back to it. One instance
 * is created eagerly and returned by getInstance, while the CookieManager is fetched lazily on
 * first use.
 */
package com.callara.displaysdk.coresdkdisplay.network;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/*
This singleton uses the same cookie store as the webview.
 */
public class WebViewCookieJar implements CookieJar {

    @NonNull
    private static WebViewCookieJar singleInstance = new WebViewCookieJar();
    @Nullable
    private CookieManager webviewCookieManager = null;

    private WebViewCookieJar() {
    }

    @NonNull
    public static WebViewCookieJar getInstance() {
        return singleInstance;
    }

    /**
     * Any failure from CookieManager.getInstance leaves the field null. The jar then returns no
     * cookies and drops saved ones, and the lookup is tried again on the next call.
     */
    private CookieManager getCookieManager() {
        if (webviewCookieManager == null) {
            try {
                webviewCookieManager = CookieManager.getInstance();
            } catch (Throwable ignored) {
            }
        }
        return webviewCookieManager;
    }

    @Override
    @NonNull
    public List<Cookie> loadForRequest(@NonNull final HttpUrl url) {
        final String stringUrl = url.toString();

        final CookieManager cookieManager = getCookieManager();
        final String cookieString = cookieManager != null ? cookieManager.getCookie(stringUrl) : null;

        if (cookieString != null && !cookieString.isEmpty()) {
            // getCookie returns name=value pairs joined by semicolons. Each pair is parsed against
            // the request URL, and entries that Cookie.parse rejects are skipped.
            final String[] headers = cookieString.split(";");
            final List<Cookie> cookies = new ArrayList<>(headers.length);

            for (final String header : headers) {
                final Cookie cookie = Cookie.parse(url, header);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }

            return cookies;
        }
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(@NonNull final HttpUrl url, @NonNull final List<Cookie> cookies) {
        final String stringUrl = url.toString();

        final CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            for (final Cookie cookie : cookies) {
                // Cookie.toString gives a Set-Cookie style string that includes its attributes,
                // and setCookie stores it under the response URL.
                cookieManager.setCookie(stringUrl, cookie.toString());
            }
        }
    }
}
