/*
 * Waits, logs, then destroys the given ad web content.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.adrenderer.util.AdWebContent
import com.callara.displaysdk.util.DisplaySdkLogger
import kotlinx.coroutines.delay

suspend fun delayedDestroyCoroutine(webContent: AdWebContent) {
    // Suspends the coroutine for 1000 ms without blocking its thread, so onDestroy runs one second
    // later.
    delay(1000)
    DisplaySdkLogger.debugTagged("SASVpaidAdRenderer", "open measurement destroying webview!")
    webContent.onDestroy()
}
