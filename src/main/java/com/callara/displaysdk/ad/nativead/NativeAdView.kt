/*
 * NativeAdView is a FrameLayout that loads one native ad at a time and hosts the ad's view inside
 * an inner RelativeLayout. A call to loadAd resets prior state and then runs a coroutine on
 * Dispatchers.Default. That coroutine builds a remote logger, a lifecycle controller and an ad
 * loader for this load through the constructor factories. It then asks the loader for a
 * NativeAdAdapter and switches to the main thread to insert the adapter's view and register the
 * tracked view. The current controller, adapter, tracked view and the viewability flag are shared
 * with reset, the attach listener and the lifecycle callbacks. Every listener callback except
 * provideAdContent is posted to listenerHandler.
 */
package com.callara.displaysdk.ad.nativead

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.callara.displaysdk.adadapter.SASAdAdapterSelectorImpl
import com.callara.displaysdk.adadapter.NativeAdAdapter
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adlifecycle.AdLifecycleControllerImpl
import com.callara.displaysdk.adlifecycle.AdLifecycleListener
import com.callara.displaysdk.adloading.AdLoader
import com.callara.displaysdk.adloading.SASAdLoadingManagerImpl
import com.callara.displaysdk.adprovider.AdProviderImpl
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.SCSCustomerFeedbackControllerImpl
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.FeedbackRemoteLogger
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils
import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.CoreSdkInfo
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfoImpl
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.NativeAdAssets
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.network.SASAdCallManagerImpl
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.uicomponent.customerfeedback.CustomerFeedbackUiComponent
import com.callara.displaysdk.util.CustomTabsUrlOpener
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.callara.displaysdk.util.DisplaySdkLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A view meant to display a native ad.
 *
 * To use a native ad use the method loadAd() with the [AdPlacement] you want to display.
 * Listen to the delegate methods to know when a SASNativeAdView can be shown.
 */
class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val adLifecycleControllerFactory: (RemoteLogger) -> AdLifecycleController =
        { remoteLog ->
            AdLifecycleControllerImpl(
                context.applicationContext,
                0L,
                remoteLog
            )
        },
    private val adLoadingManagerFactory: (SdkEnvironment, AdLifecycleController, RemoteLogger) -> AdLoader =
        { contextInfo,
            adLifecycleController,
            remoteLoggerManager,
            ->

            // INJECTION BEGINS
            val feedbackCustomerLogger =
                FeedbackRemoteLogger()

            val adProvider =
                AdProviderImpl(
                    SASAdCallManagerImpl(contextInfo),
                    DisplaySdkInitializer.getTimeout(),
                )

            val adAdapterProvider = SASAdAdapterSelectorImpl(context)
            val remoteConfigManager = SASRemoteConfigManagerImpl(context)
            val openMeasurementManager = OpenMeasurementManager.getInstance()

            val feedbackAppInfo = contextInfo.libraryInfo.getVersion()

            val feedbackView = CustomerFeedbackUiComponent(context)
            feedbackView.id = customerFeedbackViewId

            val customTabsUrlOpener: (String) -> Unit = { url ->
                CustomTabsUrlOpener(context).log(url)
            }

            val customerFeedbackManager =
                SCSCustomerFeedbackControllerImpl(
                    context,
                    feedbackAppInfo,
                    feedbackCustomerLogger,
                    feedbackView,
                    customTabsUrlOpener,
                )

            // INJECTION ENDS

            val adLoader = SASAdLoadingManagerImpl(
                adProvider,
                adAdapterProvider,
                adLifecycleController,
                remoteConfigManager,
                remoteLoggerManager,
                openMeasurementManager,
                feedbackCustomerLogger,
                customerFeedbackManager,
                contextInfo,
                DisplaySdkInitializer,
            )

            adLoader
        },
) : FrameLayout(context, attrs) {

    // Receives load results, clicks and close events through listenerHandler; provideAdContent is
    // instead called straight from the adapter customization lambda built in loadAdCoroutine.
    @Suppress("unused")
    var nativeAdListener: NativeAdListener? = null

    // Built once when the view is constructed, so the network type recorded here is not refreshed
    // by later loads.
    private val contextInfo = SdkEnvironment(
        libraryInfo = DefaultBuildInfo.INSTANCE,
        coreLibraryInfo = CoreSdkInfo.getInstance(),
        deviceInfo = DeviceInfoImpl,
        identity = IdentityInfoImpl(context, null),
        appUtil = AppUtils.getSharedInstance(context),
        networkType = NetworkUtils.getConnectionType()
    )

    // A non-null, unfinished job means a load is in flight, and loadAd uses this to refuse
    // overlapping loads.
    private var currentLoadingJob: Job? = null
    // Set only after a load succeeds and cleared by reset, so it is null during a load and after
    // an unload.
    var adPlacement: AdPlacement? = null
        private set
    private var currentAdLifecycleController: AdLifecycleController? = null
    private var currentSelectedAdapter: NativeAdAdapter? = null
    private var currentTrackedView: View? = null
    // A single instance is kept so that it can be removed from whichever view was tracked before.
    private val onAttachStateChangeListener = AttachStateListener()
    // Installed only on tracked views other than this NativeAdView; it forwards the click to the
    // current controller on the main thread, passing null.
    private val onClickListener = View.OnClickListener {
        CoroutineScope(Dispatchers.Main).launch {
            currentAdLifecycleController?.onAdClicked(null)
        }
    }
    private val adViewController = AdViewController()
    // Becomes true once attachAdView has run for the current load; it blocks a second attach and
    // any change of tracked view until reset clears it.
    private var viewabilityManagerSetupDone = false
    // Starts on the constructing thread's looper, or the main looper if that thread has none, and
    // is replaced on every loadAd call.
    private var listenerHandler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    // Holds either the adapter's ad view or, after an unload, the customer feedback form; reset
    // empties it.
    private val rootContainer = RelativeLayout(context)

    init {
        addView(rootContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // Completion is reported only through nativeAdListener; the call itself returns at once.
    fun loadAd(adPlacement: AdPlacement) {
        // Rebinding here sends this load's callbacks back to the thread that called loadAd,
        // falling back to the main looper when that thread has no looper.
        listenerHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

        // The in-flight load keeps running and still reports its own result, while the second
        // caller receives PENDING_AD_LOADING.
        if (currentLoadingJob != null && currentLoadingJob?.isCompleted == false) {
            listenerHandler.post {
                val error = AdException(AdException.ErrorType.PENDING_AD_LOADING)
                DisplaySdkLogger.logError("SASNativeAdView did fail to load ad: $error")
                nativeAdListener?.onNativeAdFailed(error)
            }
            return
        }

        // The previous job is null or finished at this point, so reset mainly destroys the old
        // adapter, mutes the old controller, clears the views and tracked view, and nulls
        // adPlacement.
        reset()

        DisplaySdkLogger.logDebug("SASNativeAdView is loading ad for placement: $adPlacement")

        // Only an AdException is turned into onNativeAdFailed; on success the placement is stored
        // before the loaded callback is posted.
        currentLoadingJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                val result = loadAdCoroutine(adPlacement)
                this@NativeAdView.adPlacement = adPlacement
                listenerHandler.post {
                    DisplaySdkLogger.logDebug("SASNativeAdView did load ad successfully")
                    nativeAdListener?.onNativeAdLoaded(result.first, result.second)
                }
            } catch (adException: AdException) {
                listenerHandler.post {
                    DisplaySdkLogger.logError("SASNativeAdView did fail to load ad: $adException")
                    nativeAdListener?.onNativeAdFailed(adException)
                }
            }
            // A cancelled job skips this line, but it reports isCompleted once it has finished, so
            // loadAd's guard still allows a new load afterwards.
            currentLoadingJob = null
        }
    }

    // Each call creates a fresh remote logger, lifecycle controller and loader, so nothing from
    // those objects is reused across loads.
    private suspend fun loadAdCoroutine(adPlacement: AdPlacement): Pair<SASAdInfo, NativeAdAssets> {
        // ==== INJECTION BEGINS =========================
        val nativeAdFormat = AdFormat.NATIVE_AD

        val remoteLoggerManager =
            RemoteLoggerImpl(
                nativeAdFormat,
                contextInfo,
                DisplaySdkInitializer,
            )

        val currentAdLifecycleController =
            this.adLifecycleControllerFactory(
                remoteLoggerManager,
            )

        // Registering adViewController lets clicks, close and unload events from this controller
        // reach nativeAdListener.
        currentAdLifecycleController.addStateListener(adViewController)

        val adLoader: AdLoader =
            this.adLoadingManagerFactory(
                contextInfo,
                currentAdLifecycleController,
                remoteLoggerManager,
            )

        // ==== INJECTION ENDS ===========================
        val supportedAdFormats = listOf(nativeAdFormat)

        // When the adapter asks for content, the listener's binder is returned, or null if there
        // is no listener or it keeps the default.
        val adAdapterCustomization =
            SASAdAdapterCustomizationFactories(
                nativeAdProvider = { nativeAdAssets ->
                    nativeAdListener?.provideAdContent(nativeAdAssets)
                },
            )

        // A failure here propagates out of loadAdCoroutine and is reported by the catch block in
        // loadAd.
        val currentSelectedAdapter = adLoader.loadAd(
            adPlacement,
            NativeAdAdapter::class.java,
            supportedAdFormats,
            adAdapterCustomization,
        )

        // The coroutine runs on Dispatchers.Default, so all view changes and field assignments
        // move to the main thread.
        withContext(Dispatchers.Main) {
            rootContainer.addView(
                currentSelectedAdapter.nativeAdView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ),
            )

            // Both fields must be set before setupTrackedView, because the attach listener and
            // onAdRefresh read currentAdLifecycleController.
            this@NativeAdView.currentAdLifecycleController = currentAdLifecycleController
            this@NativeAdView.currentSelectedAdapter = currentSelectedAdapter

            // By default this view itself is tracked. It therefore gets no click listener and no
            // onAdRefresh, and if it is already attached, attachAdView and onAdStarted run at
            // once. In that case the flag becomes true and a later attachMediationView is refused.
            this@NativeAdView.setupTrackedView(this@NativeAdView)

            // Set the ad state to ensure the ad is loaded in the right state,
            currentAdLifecycleController.setAdState(context.resources.configuration.orientation)
        }

        // This pair is what loadAd passes to onNativeAdLoaded.
        return Pair(currentSelectedAdapter.adInfo, currentSelectedAdapter.nativeAdAssets)
    }

    // The adapter is destroyed and the controller muted before both references are dropped. An
    // in-flight load is cancelled, and no listener callback is posted.
    private fun reset() {
        currentLoadingJob?.cancel()
        currentSelectedAdapter?.onDestroy()
        currentSelectedAdapter = null
        currentAdLifecycleController?.setMuted(true)
        currentAdLifecycleController = null
        rootContainer.removeAllViews()

        // Clearing the flag lets the next load's tracked view be attached to its new controller.
        viewabilityManagerSetupDone = false
        currentTrackedView?.removeOnAttachStateChangeListener(onAttachStateChangeListener)
        currentTrackedView = null

        adPlacement = null
    }

    private fun setupTrackedView(trackedView: View) {
        // Passing the already-tracked view is a silent no-op, while any view offered after
        // attachAdView has run is refused with a warning.
        if (viewabilityManagerSetupDone || currentTrackedView == trackedView) {
            if (viewabilityManagerSetupDone) {
                DisplaySdkLogger.logWarning("[CALLARA] Warning: can not track the passed native ad view, as a tracked view was already set-up")
            }
            return
        }

        // The old tracked view loses the attach listener, and its click listener is cleared unless
        // it was this NativeAdView, which never had one.
        currentTrackedView?.apply {
            removeOnAttachStateChangeListener(onAttachStateChangeListener)

            if (currentTrackedView != this@NativeAdView) {
                setOnClickListener(null)
            }
        }

        trackedView.addOnAttachStateChangeListener(onAttachStateChangeListener)

        // Only an external view, such as a mediation view, gets click forwarding and triggers
        // onAdRefresh.
        if (trackedView != this) {
            trackedView.setOnClickListener(onClickListener)
            currentAdLifecycleController?.onAdRefresh()
        }

        // An attach listener does not fire for a view that is already attached, so the attach
        // handling is run directly.
        if (trackedView.isAttachedToWindow) {
            onAttachStateChangeListener.onViewAttachedToWindow(trackedView)
        }

        currentTrackedView = trackedView
    }

    // The new orientation is taken from newConfig, or from the current resources when newConfig is
    // null.
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        currentAdLifecycleController?.setAdState(
            newConfig?.orientation ?: context.resources.configuration.orientation,
        )
    }

    /**
     * Resets the view's content back to a state where a new ad can be loaded.
     */
    fun resetAd() {
        // This also cancels any load in flight; that load then posts neither a loaded nor a failed
        // callback.
        reset()
    }

    /**
     * Sets up the provided mediation view as the tracked view of the SASNativeAdView for measurement.
     */
    @Suppress("unused")
    fun attachMediationView(mediationView: View) {
        // This only takes effect after onNativeAdLoaded and only while this view has not yet been
        // attached. Earlier calls are undone by reset or by the main-thread step of
        // loadAdCoroutine, which tracks this view.
        this.setupTrackedView(mediationView)
    }

    private inner class AttachStateListener :
        OnAttachStateChangeListener {

        /**
         * Without a controller the flag stays false, so a later attach can still call
         * attachAdView. onAdStarted is sent on every attach, including re-attaches after a detach.
         */
        override fun onViewAttachedToWindow(v: View) {
            // Attach the view to the lifecycle controller only once
            if (!viewabilityManagerSetupDone) {
                this@NativeAdView.currentAdLifecycleController?.let { adLifecycleController ->
                    adLifecycleController.attachAdView(v)
                    viewabilityManagerSetupDone = true
                }
            }

            // The view is attached to the window => The ad is visible to the user so we can start tracking it
            this@NativeAdView.currentAdLifecycleController?.onAdStarted()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // The ad click listener is detached from the view hierarchy => The 'ad slot' is not visible anymore so mute the ad
            this@NativeAdView.currentAdLifecycleController?.setMuted(true)
        }
    }

    // Bridges lifecycle controller events to nativeAdListener, posting each of them on
    // listenerHandler.
    private inner class AdViewController :
        AdLifecycleListener {
        /**
         * Expansion is not applicable to this view and is ignored.
         */
        override fun expandAdView(isExpanded: Boolean) = Unit

        /**
         * The isClose value is not checked; any close event becomes onNativeAdClosed.
         */
        override fun closeAdView(isClose: Boolean) {
            listenerHandler.post {
                this@NativeAdView.nativeAdListener?.onNativeAdClosed()
            }
        }

        override fun onAdClicked() {
            listenerHandler.post {
                DisplaySdkLogger.logDebug("SASNativeAdView has been clicked")
                this@NativeAdView.nativeAdListener?.onNativeAdClicked()
            }
        }

        /**
         * After reset nulls the adapter, any repeated unload returns here, so only one close
         * callback is posted per loaded ad.
         */
        override fun unloadAd(customerFeedbackFormView: View?) {
            if (this@NativeAdView.currentSelectedAdapter == null) {
                return
            }
            reset()

            // measuredHeight still holds the last measured height of the removed ad until the next
            // layout pass, so the form takes the height the ad had.
            customerFeedbackFormView?.let { feedbackView ->
                rootContainer.addView(
                    feedbackView, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, rootContainer.measuredHeight
                    )
                )
            }

            // Dispatch the event to the SASNativeAdView listener on the listener handler's thread
            listenerHandler.post {
                this@NativeAdView.nativeAdListener?.onNativeAdClosed()
            }
        }
    }

    companion object {
        /**
         * Generated once per process; every feedback view built by the default loader factory
         * receives this same id.
         */
        private val CUSTOMER_FEEDBACK_VIEW_ID = generateViewId()

        val customerFeedbackViewId
            get() = CUSTOMER_FEEDBACK_VIEW_ID
    }

    // Only provideAdContent has a default, which returns null; the other four callbacks must be
    // implemented.
    interface NativeAdListener {
        fun provideAdContent(nativeAdAssets: NativeAdAssets): SASNativeAdViewBinder? = null
        fun onNativeAdLoaded(adInfo: SASAdInfo, nativeAdAssets: NativeAdAssets)
        fun onNativeAdFailed(adException: AdException)
        fun onNativeAdClicked()
        fun onNativeAdClosed()
    }
}
