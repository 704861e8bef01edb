/*
 * Pushes host-side state into the ad's window.mraidbridge JavaScript object and handles mraid:
 * URLs that the ad navigates to. Each setter formats one bridge call and hands it to
 * evaluateJavascriptAsync, which runs it through the AdWebContent on the main dispatcher.
 * canHandleUrl forwards close, unload and expand to the lifecycle controller. That controller
 * exists only after onAdLifecycleConfigured has been called, so before then these URLs are claimed
 * but do nothing.
 */
package com.callara.displaysdk.adrenderer.util

import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adrenderer.AdRenderer
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus
import com.callara.displaysdk.util.SdkConstants.MraidConstants.MraidOrientation
import com.callara.displaysdk.util.SdkConstants.MraidConstants.MraidPlacementType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.roundToInt

/**
 * This is the class that handles sending commands to the ad interface.
 * It sends them in as Javascript calls.
 *
 * This is the default implementation that takes an AdWebContent reference.
 * It also provides a canHandleUrl method for mraid: URLs.
 */

internal class MraidControllerImpl(private val webViewHandler: AdWebContent,
                          private val adRenderer: AdRenderer): AdRendererControls {
    /**
     * Stays null until onAdLifecycleConfigured supplies it; every use goes through a safe call.
     */
    private var adLifecycleController: AdLifecycleController? = null
    override fun setViewabilityListener(viewabilityStatus: ViewabilityStatus) {
        // The percentage is treated as a fraction and scaled to percent, so 0.5 becomes 50.0. A
        // non-viewable status reports 0.0 whatever its percentage.
        val exposurePct = if (viewabilityStatus.isViewable) viewabilityStatus.percentage * 100 else 0.0
        val visibleRectangle = if (exposurePct > 0.0) {
            // Bounds are divided by screen density to turn pixels into density-independent units
            // and then rounded. For example, left 300 at density 2.0 gives x:150. With zero
            // exposure the rectangle is sent as the literal null.
            val density = webViewHandler.view.context.resources.displayMetrics.density
            StringBuilder()
                .append("{")
                .append("x:").append((viewabilityStatus.relativeVisibleBounds.left / density).roundToInt())
                .append(",y:").append((viewabilityStatus.relativeVisibleBounds.top / density).roundToInt())
                .append(",width:").append((viewabilityStatus.relativeVisibleBounds.width() / density).roundToInt())
                .append(",height:").append((viewabilityStatus.relativeVisibleBounds.height() / density).roundToInt())
                .append("}").toString()
        } else {
            "null"
        }

        // The third argument is always an empty array.
        evaluateJavascriptAsync(
            "window.mraidbridge.onExposureChanged(" +
                    exposurePct + "," +
                    visibleRectangle + "," +
                    "[]" + // obstructions not currently implemented
            ");"
        )
    }

    /**
     * Only forwards the bridge's ready notification to the ad.
     */
    override fun hide() {
        evaluateJavascriptAsync("window.mraidbridge.notifyReadyEvent();")
    }

    override fun setSize(width: Int, height: Int) {
        evaluateJavascriptAsync("window.mraidbridge.setScreenSize($width,$height);")
    }

    /**
     * Only forwards the bridge's close notification to the ad.
     */
    override fun refresh() {
        evaluateJavascriptAsync("window.mraidbridge.notifyCloseEvent();")
    }

    /**
     * Reports the placement type string to the ad; no listener is registered here.
     */
    override fun setTouchListener(placementType: MraidPlacementType) {

        evaluateJavascriptAsync("window.mraidbridge.setPlacementType('${placementType.type}');")
    }

    override fun setGestureEnabled(orientation: MraidOrientation, enabled: Boolean) {
        // The orientation value is sent as a quoted string and the flag as a bare boolean literal.
        evaluateJavascriptAsync("window.mraidbridge.setCurrentAppOrientation('${orientation.value}', $enabled);")
    }

    override fun canHandleUrl(url: String): Boolean {
        // A malformed URL is reported as not handled.
        val uri = try { URI(url) } catch (e: URISyntaxException) { return false }
        return if (uri.scheme == "mraid") {
            when (uri.host){
                "close" -> adLifecycleController?.closeAdView(false)
                "unload" -> adLifecycleController?.unloadAd(null)
                "expand" -> adLifecycleController?.expandAdView(false)
            }

            true
        }
        else {
            // URLs with other schemes are left for the caller to handle.
            false
        }
    }

    /**
     * The arguments become the bridge's default position.
     */
    override fun setMargins(x: Int, y: Int, width: Int, height: Int) {
        evaluateJavascriptAsync("window.mraidbridge.setDefaultPosition($x,$y,$width,$height);")
    }

    override fun loadContent(
        sdkVersion: String,
        appId: String,
        ifa: String,
        limitTracking: Boolean,
        supportsVPAID: Boolean
    ) {
        val sb = StringBuilder()
        // Produces a call such as setEnv('1.0','app','id',false,true); the three strings are
        // single-quoted and the two flags are written as boolean literals.
        sb.append("window.mraidbridge.setEnv(").append("'").append(sdkVersion).append("'")
            .append(",").append("'").append(appId).append("'")
            .append(",").append("'").append(ifa).append("'")
            .append(",").append(limitTracking).append(",").append(supportsVPAID)
        sb.append(");")
        evaluateJavascriptAsync(sb.toString())
    }

    override fun onAdLifecycleConfigured(adLifecycleController: AdLifecycleController) {
        this.adLifecycleController = adLifecycleController
    }

    /**
     * The arguments become the bridge's current position.
     */
    override fun setBounds(x: Int, y: Int, width: Int, height: Int) {
        evaluateJavascriptAsync("window.mraidbridge.setCurrentPosition($x,$y,$width,$height);")
    }

    /**
     * The two values are sent as the bridge's max size.
     */
    override fun setPosition(width: Int, height: Int) {
        evaluateJavascriptAsync("window.mraidbridge.setMaxSize($width,$height);")
    }

    /**
     * Helper function to wrap calls to evaluateJavascript in a coroutine
     * @param js A String containing the Javascript to execute.
     */
    private fun evaluateJavascriptAsync(js: String) {
        // Each call launches in a new main-dispatcher scope, so the script runs on the main thread
        // and this method returns before it executes.
        CoroutineScope(Dispatchers.Main).launch {
            webViewHandler.evaluateScript(js)
        }
    }

}
