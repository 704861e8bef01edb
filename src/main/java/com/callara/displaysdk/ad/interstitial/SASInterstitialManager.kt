package com.callara.displaysdk.ad.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.callara.displaysdk.adadapter.InterstitialAdapter
import com.callara.displaysdk.adadapter.SASAdAdapterSelectorImpl
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adlifecycle.AdLifecycleControllerImpl
import com.callara.displaysdk.adloading.AdLoader
import com.callara.displaysdk.adloading.SASAdLoadingManagerImpl
import com.callara.displaysdk.adprovider.AdProviderImpl
import com.callara.displaysdk.bidding.BiddingAdResponse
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
import com.callara.displaysdk.model.AdState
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

/**
 * Manages an interstitial ad.
 */
class SASInterstitialManager(
    parentActivity: Activity,
    val adPlacement: AdPlacement,
    val biddingAdResponse: BiddingAdResponse? = null,
    private val adLifecycleControllerFactory: (RemoteLogger) -> AdLifecycleController = { remoteLogger ->
        AdLifecycleControllerImpl(
            context = parentActivity.applicationContext,
            hideAdLowerDelayThreshold = 300L,
            remoteLogger = remoteLogger,
        )
    },
    private val adLoadingManagerFactory: (
        SdkEnvironment,
        AdLifecycleController,
        RemoteLogger
    ) -> AdLoader = { contextInfo, lifecycleController, remoteLoggerManager ->
        val customerFeedbackRemoteLogger = FeedbackRemoteLogger()
        SASAdLoadingManagerImpl(
            adProvider = AdProviderImpl(
                adCallManager = SASAdCallManagerImpl(contextInfo),
                httpRequestTimeoutMillis = DisplaySdkInitializer.timeoutMillis
            ),
            adapterSelector = SASAdAdapterSelectorImpl(parentActivity),
            adLifecycleController = lifecycleController,
            remoteConfigManager = SASRemoteConfigManagerImpl(parentActivity),
            remoteLoggerManager = remoteLoggerManager,
            openMeasurementManager = OpenMeasurementManager.getInstance(),
            customerFeedbackRemoteLogger = customerFeedbackRemoteLogger,
            customerFeedbackController = SCSCustomerFeedbackControllerImpl(
                context = parentActivity,
                frameworkVersionString = contextInfo.libraryInfo.version,
                customerFeedbackRemoteLogger = customerFeedbackRemoteLogger,
                customerFeedbackButton = CustomerFeedbackUiComponent(parentActivity),
                clickthroughHandler = { url -> CustomTabsUrlOpener(parentActivity).log(url) }
            ),
            sdkConfiguration = DisplaySdkInitializer,
            contextInfo = contextInfo
        )
    },
) : InterstitialAdapter.InterstitialAdapterListener {

    /**
     * Contains information about the environment (common information shared between managers).
     */
    private val contextInfo = SdkEnvironment(
        DefaultBuildInfo.INSTANCE,
        CoreSdkInfo.getInstance(),
        DeviceInfoImpl,
        IdentityInfoImpl(parentActivity, null),
        AppUtils.getSharedInstance(parentActivity),
        NetworkUtils.getConnectionType()
    )

    /**
     * Interface representing a listener to the lifecycle of the manager.
     *
     */
    interface InterstitialManagerListener {
        /**
         * Called when the interstitial ad has been shown.
         */
        fun onAdShown()

        /**
         * Called when the interstitial ad has failed to show.
         *
         * @param e Contains an error code and error message.
         */
        fun onAdFailedToShow(e: AdException)

        /**
         * Called when the interstitial ad has been clicked.
         */
        fun onAdClicked()

        /**
         * Called when the interstitial ad has been closed.
         */
        fun onAdClosed()

        /**
         * Called when the interstitial ad has been loaded.
         *
         * @param adInfo Information about the loaded ad.
         */
        fun onAdLoaded(adInfo: SASAdInfo)

        /**
         * Called when the interstitial ad has failed to load.
         *
         * @param e Contains an error code and error message.
         */
        fun onAdFailedToLoad(e: AdException)

        /**
         * Called when the interstitial has been expanded.
         */
        fun onAdExpanded() { }

        /**
         * Called when the interstitial has been collapsed.
         */
        fun onAdCollapsed() { }
    }

    /**
     * The interstitial manager listener.
     */
    var interstitialManagerListener: InterstitialManagerListener? = null

    /**
     * The AdInfo object that contains information about the interstitial ad.
     */
    private val adInfo: SASAdInfo
        get() {
            // Without an adapter, a placeholder AdInfo with all fields null is returned rather
            // than null.
            return currentSelectedAdapter?.adInfo ?: SASAdInfo(null, null, null, null)
        }

    /**
     * The adapter in use for the current ad.
     */
    private var currentSelectedAdapter: InterstitialAdapter? = null

    /**
     * A nullable Job that corresponds to the current ad request.
     */
    private var currentLoadingJob: Job? = null

    /**
     * The handler used to post the listener callbacks.
     */
    private var listenerHandler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    /**
     * The instance of AdLifecycleController associated to the currently selected adapter.
     */
    private var currentAdLifecycleController: AdLifecycleController? = null

    /**
     * Suspended method used to load an ad.
     */
    private suspend fun loadAdCoroutine() {
        // A fresh logger and lifecycle controller are built for each load; they are passed to the
        // loader and kept alongside the adapter until reset.
        val remoteLoggerManager = RemoteLoggerImpl(
            adFormat = AdFormat.INTERSTITIAL,
            environment = contextInfo,
            settings = DisplaySdkInitializer,
        )
        val adLifecycleController = adLifecycleControllerFactory(remoteLoggerManager)

        // Attaching listener to adLifecycleController
        adLifecycleController.observers.add(
            object : AdLifecycleController.AdLifecycleObserver {
                // Lifecycle shown and hidden events are forwarded as expanded and collapsed, not
                // as onAdShown, which comes from the adapter.
                override fun onAdShown() {
                    interstitialManagerListener?.onAdExpanded()
                }

                override fun onAdHidden() {
                    interstitialManagerListener?.onAdCollapsed()
                }
            }
        )
        // Loading the bidding ad response directly if there is one
        val adapter = if (biddingAdResponse != null) {
            // A bidding response is loaded from the cache entry instead of making an ad call for
            // the placement.
            adLoadingManagerFactory(
                contextInfo,
                adLifecycleController,
                remoteLoggerManager,
            ).loadBidAd(biddingAdResponse, InterstitialAdapter::class.java)
        } else {
            // Only interstitial formats are requested, and the result must be an
            // InterstitialAdapter.
            adLoadingManagerFactory(
                contextInfo,
                adLifecycleController,
                remoteLoggerManager,
            ).loadAd(
                adPlacement,
                InterstitialAdapter::class.java,
                listOf(AdFormat.INTERSTITIAL),
                null
            )
        }
        // These are assigned only after loading succeeds; when an AdException is thrown they stay
        // null from the preceding reset, so adStatus returns NOT_AVAILABLE and a new load is
        // allowed.
        adapter.interstitialAdapterListener = this@SASInterstitialManager
        currentSelectedAdapter = adapter
        currentAdLifecycleController = adLifecycleController

    }

    /**
     * The state of the ad.
     */
    val adStatus: AdState
        get() {
            // If loading scope says we're loading
            if (currentLoadingJob != null && !currentLoadingJob!!.isCompleted) {
                // An active load takes priority over whatever state the previous adapter reported.
                return AdState.LOADING
            }
            // With no adapter, the manager reports NOT_AVAILABLE, which is the only state from
            // which loadAd starts a request.
            return currentSelectedAdapter?.adStatus ?: AdState.NOT_AVAILABLE
        }

    /**
     * Loads the interstitial ad, asynchronously.
     */
    fun loadAd() {
        // Rebinds the callback handler on every load, so listener callbacks arrive on the thread
        // that called loadAd; a thread without a Looper falls back to the main looper.
        listenerHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

        // Checks if we're already loading, showing or loaded
        when (adStatus) {
            // The running load is left untouched; only this extra call is reported as failed.
            AdState.LOADING -> listenerHandler.post {
                val exception = AdException(AdException.ErrorType.PENDING_AD_LOADING)
                DisplaySdkLogger.logError("$TAG did fail to load ad: $exception")
                interstitialManagerListener?.onAdFailedToLoad(exception)
            }
            AdState.SHOWING -> listenerHandler.post {
                val exception = AdException(
                    AdException.ErrorType.AD_LOADING_ERROR,
                    "An interstitial is currently shown on the screen."
                )
                DisplaySdkLogger.logError("$TAG did fail to load ad: $exception")
                interstitialManagerListener?.onAdFailedToLoad(exception)
            }
            // Already loaded: the listener receives onAdLoaded again with the current adInfo, and
            // no new request is made.
            AdState.READY -> listenerHandler.post {
                DisplaySdkLogger.logInfo("$TAG is already loaded")
                // adInfo is read when the posted block runs, not when it is posted.
                interstitialManagerListener?.onAdLoaded(adInfo)
            }
            AdState.NOT_AVAILABLE -> {
                // Destroys any previous adapter before a new request, so at most one adapter is
                // alive per manager.
                reset()
                DisplaySdkLogger.logInfo("$TAG is loading ad for placement: $adPlacement")
                // The job is stored before it runs so that adStatus reports LOADING until the
                // coroutine completes; a second loadAd in that window is rejected rather than
                // starting a parallel request.
                currentLoadingJob = CoroutineScope(Dispatchers.Main).launch {
                    try {
                        loadAdCoroutine()
                        listenerHandler.post {
                            DisplaySdkLogger.logInfo("$TAG did load ad successfully")
                            interstitialManagerListener?.onAdLoaded(adInfo)
                        }
                    } catch (exception: AdException) {
                        listenerHandler.post {
                            DisplaySdkLogger.logError("$TAG did fail to load ad: $exception")
                            interstitialManagerListener?.onAdFailedToLoad(exception)
                        }
                    }
                    // Cleared after the callback is posted; adStatus then falls through to the
                    // adapter's own state.
                    currentLoadingJob = null
                }
            }
            else -> {}
        }
    }

    /**
     * destroys the manager.
     */
    fun destroy() {
        // Releases the current adapter; the manager can be loaded again afterwards because its
        // state returns to NOT_AVAILABLE.
        currentLoadingJob?.cancel()
        currentLoadingJob = null
        reset()
    }

    /**
     * Shows the interstitial ad if it is ready.
     *
     */
    fun show() {
        // Only a READY ad is shown; any other state, including LOADING and SHOWING, is reported
        // through onAdFailedToShow.
        when (adStatus) {
            AdState.READY -> {
                try {
                    // Exceptions thrown synchronously by the adapter go through the same failure
                    // path as adapter-reported failures.
                    currentSelectedAdapter?.show()
                } catch (e: Exception) {
                    onInterstitialAdFailedToShow(e)
                }
            }
            else -> {
                onInterstitialAdFailedToShow(AdException(
                    AdException.ErrorType.FAILED_TO_SHOW,
                    "There is no interstitial ad available."
                ))
            }
        }
    }

    /**
     * Creates a manager that loads the given bidding ad response.
     */
    constructor(activity: Activity, biddingAdResponse: BiddingAdResponse) : this(
        parentActivity = activity,
        adPlacement =  biddingAdResponse.adPlacement,
        biddingAdResponse = biddingAdResponse
    )

    /**
     * Creates a manager for the given ad placement.
     */
    constructor(activity: Activity, adPlacement: AdPlacement) : this(
        parentActivity = activity,
        adPlacement = adPlacement,
        biddingAdResponse = null
    )

    /**
     * Method called by the adapter when closed.
     */
    override fun onInterstitialAdClosed() {
        // The close callback is only posted here, while reset below runs at once, so by the time
        // onAdClosed reaches the listener the adapter is already destroyed and adStatus is
        // NOT_AVAILABLE.
        listenerHandler.post {
            DisplaySdkLogger.logInfo("$TAG did close")
            interstitialManagerListener?.onAdClosed()
        }

        reset()
    }

    /**
     * Method called by the adapter when clicked.
     */
    override fun onInterstitialAdClicked() {
        listenerHandler.post {
            DisplaySdkLogger.logInfo("$TAG has been clicked")
            interstitialManagerListener?.onAdClicked()
        }
    }

    /**
     * Method called by the adapter when shown.
     */
    override fun onInterstitialAdShown() {
        listenerHandler.post {
            DisplaySdkLogger.logInfo("$TAG did show successfully")
            interstitialManagerListener?.onAdShown()
        }
    }

    /**
     * Method called by the adapter when it failed to show the ad.
     *
     * @param e The error.
     */
    override fun onInterstitialAdFailedToShow(e: Exception) {
        listenerHandler.post {
            DisplaySdkLogger.logError("$TAG did fail to show ad: $e")
            // Non-AdException errors are wrapped as UNKNOWN_ISSUE, keeping the original message,
            // so the listener always receives an AdException.
            val sasException = if (e is AdException) {
                e
            } else {
                AdException(
                    AdException.ErrorType.UNKNOWN_ISSUE,
                    e.message
                )
            }

            interstitialManagerListener?.onAdFailedToShow(sasException)
        }
    }

    /**
     * Resets the adapter and respective listeners.
     */
    private fun reset() {
        // The adapter is destroyed before its reference is dropped, so it can release its
        // resources; later adapter callbacks still reach this manager through its listener field.
        currentSelectedAdapter?.onDestroy()
        currentSelectedAdapter = null

        currentAdLifecycleController = null
    }

    companion object {
        private const val TAG = "SASInterstitialManager"
    }
}
