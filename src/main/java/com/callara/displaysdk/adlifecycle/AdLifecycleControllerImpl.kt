package com.callara.displaysdk.adlifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.components.viewabilitymanager.ViewabilityStatus
import com.callara.displaysdk.coresdkdisplay.network.PixelManager
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.model.AdRequestConfig
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.CustomTabsUrlOpener
import com.callara.displaysdk.util.DisplaySdkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the lifecycle of one ad for its holder (interstitial manager, native ad view): hands the
 * holder's listeners the expand, close, click and unload requests, tells observers when the ad is
 * shown or hidden, fires the click pixels and opens the click URL, and passes viewability changes
 * to the registered actions. A close is carried out after the delay set by [setDelay], never
 * sooner than [hideAdLowerDelayThreshold] milliseconds, unless it is forced.
 */
class AdLifecycleControllerImpl(
    private val context: Context,
    private val hideAdLowerDelayThreshold: Long,
    private val remoteLogger: RemoteLogger,
) : AdLifecycleController {

    private val handler = Handler(Looper.getMainLooper())
    private val lifecycleListeners = mutableListOf<AdLifecycleListener>()
    private var requestConfig: AdRequestConfig? = null
    private var adView: View? = null
    private var closeDelay = 0L
    private var adState = 0
    private var muted = false
    private var resultListener: Function2<Int, Boolean, Unit>? = null
    private var observers: List<AdLifecycleController.AdLifecycleObserver> = mutableListOf()
    private var stateListeners: List<AdLifecycleController.AdLifecycleStateListener> = mutableListOf()
    private var actions: List<Function1<ViewabilityStatus, Unit>> = mutableListOf()

    override fun attachAdView(adPlayerView: View) {
        adView = adPlayerView
    }

    override fun unloadAd(view: View?) {
        lifecycleListeners.toList().forEach { it.unloadAd(view) }
        onAdDetached()
    }

    override fun closeAdView(force: Boolean) {
        val close = Runnable {
            lifecycleListeners.toList().forEach { it.closeAdView(true) }
            observers.toList().forEach { it.onAdHidden() }
        }
        if (force) handler.post(close) else handler.postDelayed(close, maxOf(closeDelay, hideAdLowerDelayThreshold))
    }

    override fun expandAdView(force: Boolean) {
        lifecycleListeners.toList().forEach { it.expandAdView(true) }
        observers.toList().forEach { it.onAdShown() }
    }

    override fun refreshAd() = onAdRefresh()

    override fun setDelay(duration: Long) {
        closeDelay = duration
    }

    override fun setAdState(state: Int) {
        adState = state
        notifyStateChanged()
    }

    override fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    /**
     * After the delay, the result listener is told the event's position (its ordinal) and whether
     * the ad is muted.
     */
    override fun startTimer(adEventType: CoreUtils.VastEventType, delay: Long) {
        handler.postDelayed({ resultListener?.invoke(adEventType.ordinal, muted) }, delay)
    }

    override fun onAdShown() {
        observers.toList().forEach { it.onAdShown() }
        notifyStateChanged()
    }

    override fun onAdStarted() = notifyStateChanged()

    override fun onAdReady() = notifyStateChanged()

    override fun onAdAttached() = notifyStateChanged()

    override fun onAdDetached() {
        handler.removeCallbacksAndMessages(null)
        adView = null
        stateListeners.toList().forEach { it.onStateReset() }
    }

    override fun onAdRefresh() {
        stateListeners.toList().forEach { it.onStateReset() }
    }

    override fun onAdVisible() = notifyStateChanged()

    override fun onAdError(e: Exception) {
        remoteLogger.logRenderError(e)
        stateListeners.toList().forEach { it.onStateError(e) }
    }

    override fun addStateListener(stateListener: AdLifecycleListener) {
        lifecycleListeners.add(stateListener)
    }

    override suspend fun loadAdConfig(adRequestConfig: AdRequestConfig, remoteConfig: RemoteConfig) {
        requestConfig = adRequestConfig
        closeDelay = adRequestConfig.closeAppearanceDelay.toLong()
    }

    /**
     * Fires the click pixels, opens the URL (the ad's click URL when none is given) and tells the
     * listeners; an ad that closes on click is then closed. Returns whether a URL was opened.
     */
    override suspend fun onAdClicked(url: String?): Boolean {
        val config = requestConfig
        val pixelManager = PixelManager.getInstance(context.applicationContext)
        config?.trackClickUrls?.forEach { pixelManager.send(it, true) }
        val target = url ?: config?.clickUrl
        withContext(Dispatchers.Main) {
            if (target != null) {
                try {
                    CustomTabsUrlOpener(context).log(target)
                } catch (e: Exception) {
                    DisplaySdkLogger.logError("AdLifecycleController could not open $target: $e")
                }
            }
            lifecycleListeners.toList().forEach { it.onAdClicked() }
            if (config?.closeOnClick == true) closeAdView(true)
        }
        return target != null
    }

    override fun setResultListener(listener: Function2<in Int, in Boolean, Unit>?) {
        resultListener = listener?.let { l -> { position: Int, isMuted: Boolean -> l(position, isMuted) } }
    }

    override fun getResultListener(): Function2<Int, Boolean, Unit>? = resultListener

    override fun getObservers(): MutableList<AdLifecycleController.AdLifecycleObserver> = observers as MutableList

    override fun setObservers(value: MutableList<AdLifecycleController.AdLifecycleObserver>) {
        observers = value
    }

    override fun getStateListeners(): MutableList<AdLifecycleController.AdLifecycleStateListener> = stateListeners as MutableList

    override fun setStateListeners(value: MutableList<AdLifecycleController.AdLifecycleStateListener>) {
        stateListeners = value
    }

    override fun getActions(): MutableList<Function1<ViewabilityStatus, Unit>> = actions as MutableList

    override fun setActions(value: MutableList<Function1<ViewabilityStatus, Unit>>) {
        actions = value
    }

    override fun onViewabilityChanged(status: ViewabilityStatus) {
        actions.toList().forEach { it(status) }
    }

    private fun notifyStateChanged() {
        stateListeners.toList().forEach { it.onStateChanged() }
    }
}
