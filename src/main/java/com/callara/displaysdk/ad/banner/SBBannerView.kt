/*
 * Loads and shows one banner at a time inside this FrameLayout. loadAd cancels any earlier load
 * and starts a coroutine on the main thread. fetchAd runs on the IO dispatcher under the SDK
 * timeout and maps each loading exception to an AdException. showAd then builds a WebView for the
 * creative back on the main thread. currentAd and the child WebView are replaced together by
 * showAd and cleared together by removeAd, and clicks inside the WebView reach onAdClicked, which
 * reads currentAd.
 */
package com.callara.displaysdk.ad.banner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils
import com.callara.displaysdk.coresdkdisplay.network.PixelManager
import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.CoreSdkInfo
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.HtmlUtils
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.location.DefaultLocationProvider
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.exception.AdLoadException
import com.callara.displaysdk.exception.AdCallException
import com.callara.displaysdk.exception.AdCallTimeoutException
import com.callara.displaysdk.exception.NoAdException
import com.callara.displaysdk.exception.RemoteConfigException
import com.callara.displaysdk.exception.SdkJsonException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.BannerAd
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.adprovider.SasAdResponseParserImpl
import com.callara.displaysdk.network.AdRequestInfo
import com.callara.displaysdk.network.SASAdCallManagerImpl
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.callara.displaysdk.util.DisplaySdkLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * A banner ad view: [loadAd] asks the ad server for a banner of the placement (remote
 * configuration, ad call, response parsing), shows its HTML creative, fires its impression and
 * ad-loaded pixels and tells the [BannerListener]. When no banner is served, the response's no-ad
 * pixel is fired and the listener is told of the failure; the view then holds no ad.
 */
class SBBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Told of the outcome of each load and of clicks on the ad.
     */
    interface BannerListener {
        /**
         * Called on the main thread once the creative's WebView is added and its pixels are sent.
         */
        fun onBannerAdLoaded(bannerView: SBBannerView, adInfo: SASAdInfo)

        /**
         * The exception is an AdException for mapped failures and timeouts, or the
         * IllegalStateException of the initialization check.
         */
        fun onBannerAdFailedToLoad(bannerView: SBBannerView, exception: Exception)

        /**
         * Called after the click pixels and the attempt to open the target, whether or not it
         * opened.
         */
        fun onBannerAdClicked(bannerView: SBBannerView)
    }

    private var bannerListener: BannerListener? = null

    /**
     * The SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Only the latest load; a new loadAd or onDestroy cancels it.
     */
    private var loadJob: Job? = null

    /**
     * A click that arrives while this is null is ignored.
     */
    private var currentAd: AdModel? = null

    fun setBannerListener(listener: BannerListener?) {
        bannerListener = listener
    }

    /**
     * Loads a banner for the placement, replacing the one shown. Refused until the SDK has been
     * initialized (DisplaySdkInitializer.initialize).
     */
    fun loadAd(adPlacement: AdPlacement) {
        // Cancelling first means only the latest placement's ad is shown and reported.
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                // The initialization check runs in here, so an uninitialized SDK is reported
                // through onBannerAdFailedToLoad rather than thrown from loadAd.
                val ad = withContext(Dispatchers.IO) { fetchAd(adPlacement) }
                showAd(ad)
                bannerListener?.onBannerAdLoaded(this@SBBannerView, SASAdInfo.create(ad))
            } catch (e: CancellationException) {
                // A timeout from fetchAd's withTimeout becomes a TIMEOUT failure, while any other
                // cancellation comes from a newer load or onDestroy and is rethrown so the
                // listener hears nothing.
                if (e is TimeoutCancellationException) fail(AdException(AdException.ErrorType.TIMEOUT)) else throw e
            } catch (e: Exception) {
                // Catches the AdException mapped in fetchAd, the IllegalStateException of its
                // check, and errors from showAd.
                fail(e)
            }
        }
    }

    /**
     * Removes the ad and stops a load in progress.
     */
    fun onDestroy() {
        loadJob?.cancel()
        removeAd()
    }

    private fun fail(e: Exception) {
        DisplaySdkLogger.logError("SBBannerView did fail to load ad: $e")
        // Also clears a banner from an earlier load, so a failed reload leaves the view empty.
        removeAd()
        bannerListener?.onBannerAdFailedToLoad(this, e)
    }

    private suspend fun fetchAd(adPlacement: AdPlacement): AdModel {
        // Same gate as the ad loading manager: no ad call before the SDK is configured.
        check(DisplaySdkInitializer.isAdsEnabled) {
            "The Callara Display SDK is not yet configured for this application. Please make sure you call 'DisplaySdkInitializer.initialize(CONTEXT)' before making any ad call."
        }
        val appContext = context.applicationContext
        val environment = SdkEnvironment(
            DefaultBuildInfo.INSTANCE,
            CoreSdkInfo.getInstance(),
            DeviceInfoImpl,
            IdentityInfoImpl(appContext, null),
            AppUtils.getSharedInstance(appContext),
            NetworkUtils.getConnectionType()
        )
        val logger = RemoteLoggerImpl(AdFormat.BANNER, environment, DisplaySdkInitializer)
        // Set once the response is parsed and cleared only when a banner is taken, so the finally
        // block fires the no-ad pixel for any failure after parsing, timeout included.
        var noAdUrl: String? = null
        try {
            // Covers configuration, ad call and parsing together; TimeoutCancellationException
            // passes the catches below and reaches loadAd.
            return withTimeout(DisplaySdkInitializer.timeout) {
                val config = SASRemoteConfigManagerImpl(appContext).awaitConfig(adPlacement.site)
                logger.logConfigLoaded(config.status, config.info.timestamp, config.info.version, false)
                val location = DefaultLocationProvider(DisplaySdkInitializer.location, environment.identity).location
                val rawResponse = SASAdCallManagerImpl(environment)
                    .performAdCall(AdRequestInfo(adPlacement, DisplaySdkInitializer.dsaInfo, location), config, logger)
                val adResponse = SasAdResponseParserImpl().parseAdResponse(rawResponse, logger, false)
                noAdUrl = adResponse.noAdUrlString
                logger.logRequest(adPlacement)
                // The main ad comes last in the list, after the mediation ads.
                val ad = adResponse.adList.lastOrNull { it.formatType == AdFormat.BANNER && !it.html.isNullOrBlank() }
                    ?: throw AdLoadException("The received ad is not valid! Check that your placement is valid and that your SDK is up-to-date.")
                // The result is not kept; if this throws, noAdUrl is still set and the no-ad pixel
                // fires.
                BannerAd.fromAd(ad)
                logger.setCreative(ad.formatType)
                noAdUrl = null
                ad
            }
        } catch (e: RemoteConfigException) {
            throw AdException(AdException.ErrorType.AD_LOADING_ERROR, e.message)
        } catch (e: AdCallTimeoutException) {
            throw AdException(AdException.ErrorType.TIMEOUT, e.message)
        } catch (e: AdCallException) {
            throw AdException(AdException.ErrorType.AD_CALL_ERROR, e.message)
        } catch (e: NoAdException) {
            throw AdException(AdException.ErrorType.NO_AD)
        } catch (e: SdkJsonException) {
            throw AdException(AdException.ErrorType.AD_LOADING_ERROR, e.message)
        } catch (e: AdLoadException) {
            throw AdException(AdException.ErrorType.AD_LOADING_ERROR, e.message)
        } finally {
            // Fire the no-ad pixel if the response carried one and no banner was taken from it.
            noAdUrl?.takeIf { it.isNotBlank() }?.let { PixelManager.getInstance(appContext).send(it, true) }
        }
    }

    private fun showAd(ad: AdModel) {
        // Destroys the previous WebView before the new one is built, so at most one creative is
        // held.
        removeAd()
        currentAd = ad
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Every navigation the page starts is treated as a click; returning true keeps it out
            // of the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                onAdClicked(request.url)
                return true
            }
        }
        // fetchAd only returns ads with non-blank HTML, so the empty fallback is not reached from
        // loadAd.
        webView.loadDataWithBaseURL(AD_BASE_URL, HtmlUtils.normalizeHtml(ad.html ?: ""), "text/html", "utf-8", null)
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val pixelManager = PixelManager.getInstance(context.applicationContext)
        // Both pixel lists are sent as soon as the view is added, not when it becomes visible on
        // screen.
        ad.impressionUrls?.forEach { pixelManager.send(it, true) }
        ad.adLoadedUrls?.forEach { pixelManager.send(it, true) }
    }

    private fun onAdClicked(url: Uri) {
        val ad = currentAd ?: return
        val pixelManager = PixelManager.getInstance(context.applicationContext)
        ad.trackClickUrls?.forEach { pixelManager.send(it, true) }
        // The ad's own click URL wins over the URL the page navigated to.
        val target = ad.clickUrl?.let { Uri.parse(it) } ?: url
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity; a
            // failure to open is only logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            DisplaySdkLogger.logError("SBBannerView could not open $target: $e")
        }
        bannerListener?.onBannerAdClicked(this)
    }

    private fun removeAd() {
        currentAd = null
        // Each child WebView is destroyed before the views are removed, so it is released and not
        // just detached.
        for (i in 0 until childCount) (getChildAt(i) as? WebView)?.destroy()
        removeAllViews()
    }

    private companion object {
        /**
         * Origin of the creative's page: relative URLs of the markup resolve against it.
         */
        const val AD_BASE_URL = "https://mobile.adhost.example/"
    }
}
