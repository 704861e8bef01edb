package com.callara.displaysdk.coresdkdisplay.util

/**
 * Utility class to deal with different URLs. Currently the SDK only supports 2 of them:
 * a prod URL and a dev URL.
 */
public class UrlSelector(private val prodUrl: String, private val devUrl: String?, private val isDebugFramework: Boolean) {

    public fun isAllowedUrl(url: String): Boolean {
        return prodUrl == url || (devUrl != null && url.startsWith(devUrl))
    }

    public fun getActiveUrl(): String {
        if (isDebugFramework && devUrl != null) {
            return devUrl + "?" + System.currentTimeMillis()
        }
        return prodUrl
    }
}
