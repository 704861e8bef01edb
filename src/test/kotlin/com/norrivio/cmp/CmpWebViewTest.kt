/*
 * Checks that the JS bridge registered on a CmpWebView under the name "tru" passes the consent
 * string to the cookie-result listener and calls the close listener for both closing methods.
 */
package com.norrivio.cmp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The consent page's JS bridge "tru" hands the consent over and closes the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmpWebViewTest {
    @Test
    fun bridgeForwardsConsentAndClose() {
        val view = CmpWebView(ApplicationProvider.getApplicationContext<Application>())
        var consent: String? = null
        var closed = 0
        view.setCookieResultListener { consent = it }
        view.setCloseListener { closed++ }
        // The bridge is taken from the shadow's registered JavaScript interfaces, so its methods
        // are called directly without loading any page.
        val bridge = shadowOf(view).getJavascriptInterface("tru") as CmpWebView.JsBridge
        bridge.cookieFromWeb("{\"tcString\":\"T\"}")
        bridge.closeBanner()
        bridge.closePanel()
        assertEquals("{\"tcString\":\"T\"}", consent)
        // Two, because closeBanner and closePanel each call the close listener once.
        assertEquals(2, closed)
    }
}
