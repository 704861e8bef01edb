package com.callara.displaysdk.util

import com.callara.displaysdk.coresdkdisplay.network.WebViewCookieJar
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * A factory object responsible for creating and configuring OkHttp clients,
 * including the user-agent string and cookie management.
 */
object HttpClientFactory {

    /**
     * Creates a configured OkHttp client for standard network requests.
     *
     * This method ensures that all requests made with the client include
     * the user-agent header retrieved from `JsonUtils`.
     *
     * @param useCookieJar A boolean flag to determine if a cookie jar should be used.
     * @return A configured [OkHttpClient] instance.
     */
    fun createClient(useCookieJar: Boolean = false): OkHttpClient = run {
        OkHttpClient.Builder().addInterceptor(
            // Sets the user-agent header on every outgoing request
            Interceptor { chain ->
                chain.request().headers.newBuilder().run {
                    // A caller-supplied User-Agent is always dropped, so each request carries
                    // exactly one value from JsonUtils. That value is read per request.
                    removeAll("User-Agent")
                    set("User-Agent", JsonUtils.getUserAgent())
                    build()
                }.let { headers ->
                    chain.request().newBuilder().run {
                        // The rebuilt header set replaces all headers of the request copy, and
                        // every other header is preserved in it.
                        headers(headers)
                        build()
                    }.let {
                        chain.proceed(it)
                    }
                }
            }
        )
    }.let { builder ->
        if (useCookieJar) {
            // Cookies are shared with the WebView jar singleton. Without the flag, the client
            // keeps no cookies.
            builder.cookieJar(WebViewCookieJar.getInstance())
        } else {
            builder
        }
    }.build()
}
