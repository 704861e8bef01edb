/*
 * Runs one bidding ad request for a placement and hands the resulting ad, with its price, to a
 * listener. loadAd launches a main-dispatcher coroutine. That coroutine uses injectable factory
 * functions to build a remote logger, a lifecycle controller and an ad loader, then resolves the
 * placement and wraps the first returned ad in a BiddingAdResponse. Success and failure are posted
 * through a Handler bound to the looper of the thread that last called loadAd. Only one load may
 * run at a time; a call made while one is pending reports PENDING_AD_LOADING instead.
 */
package com.callara.displaysdk.bidding

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.callara.displaysdk.adadapter.SASAdAdapterSelectorImpl
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adlifecycle.AdLifecycleControllerImpl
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
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdResponse
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.network.SASAdCallManagerImpl
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.uicomponent.customerfeedback.CustomerFeedbackUiComponent
import com.callara.displaysdk.util.CustomTabsUrlOpener
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.SdkSettings
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.callara.displaysdk.util.DisplaySdkLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Each collaborator-producing parameter is a function type with a default implementation declared
 * below, so a caller can substitute its own logger, loader or clock. The default loader factory
 * captures the given currency and context.
 */
class SASBiddingManager(
    contxt: Context,
    val adPlacement: AdPlacement,
    val formatType: BiddingAdType,
    val currency: Currency,
    private val adLoadingManagerFactory: (
        contextInfo: SdkEnvironment,
        lifecycleController: AdLifecycleController,
        remoteLoggerManager: RemoteLogger,
    ) -> AdLoader = AdLoadingManagerFactory(currency, contxt),

    private val remoteLoggerManagerFactory: (
        adFormatType: AdFormat,
        contextInfo: SdkEnvironment,
        configuration: SdkSettings,
    ) -> RemoteLogger = RemoteLoggerManagerFactory,

    private val getCreationTimeLambda: () -> Long = CreationTimeProvider,
) {

    /**
     * Takes only the four required values and leaves every factory, and the clock, at its default.
     */
    constructor(
        context: Context,
        adPlacement: AdPlacement,
        formatType: BiddingAdType,
        currency: Currency,
    ) : this(
        contxt = context,
        adPlacement = adPlacement,
        formatType = formatType,
        currency = currency,
    )

    /**
     * Supplies the creation timestamp as milliseconds since the epoch, read from the system clock
     * at the moment of each call.
     */
    object CreationTimeProvider : () -> Long {
        override fun invoke(): Long {
            return Date().time
        }
    }

    /**
     * Creates a new RemoteLoggerImpl on every invocation; loadAdCoroutine calls it once per load.
     */
    object RemoteLoggerManagerFactory :
        (AdFormat, SdkEnvironment, SdkSettings) -> RemoteLogger {
        override fun invoke(
            adFormatType: AdFormat,
            contextInfo: SdkEnvironment,
            configuration: SdkSettings,
        ): RemoteLogger {
            return RemoteLoggerImpl(adFormatType, contextInfo, configuration)
        }
    }

    /**
     * Assembles a fresh SASAdLoadingManagerImpl and all of its collaborators on every invocation,
     * so no loader state carries over between loads.
     */
    class AdLoadingManagerFactory(
        private val currency: Currency,
        private val context: Context,
    ) : (SdkEnvironment, AdLifecycleController, RemoteLogger) -> AdLoader {
        override fun invoke(
            contextInfo: SdkEnvironment,
            lifecycleController: AdLifecycleController,
            remoteLoggerManager: RemoteLogger,
        ): AdLoader {
            // This single FeedbackRemoteLogger instance goes both to the feedback controller and
            // to the loading manager, so both log through the same object.
            val crashLoggerManagerImpl = FeedbackRemoteLogger()
            val adCallManager = SASAdCallManagerImpl(contextInfo)
            // The timeout is read from DisplaySdkInitializer each time a loader is built, not once
            // at construction.
            val adProvider = AdProviderImpl(adCallManager, DisplaySdkInitializer.getTimeout(), currency)
            val adAdapterManager = SASAdAdapterSelectorImpl(context)
            val remoteConfigManager = SASRemoteConfigManagerImpl(context)
            // Obtained through getInstance rather than created per load like the other
            // collaborators.
            val openMeasurementManager = OpenMeasurementManager.getInstance()
            val customerFeedbackView =
                CustomerFeedbackUiComponent(context)
            val customerFeedbackController = SCSCustomerFeedbackControllerImpl(
                context = context,
                frameworkVersionString = contextInfo.libraryInfo.getVersion(),
                customerFeedbackRemoteLogger = crashLoggerManagerImpl,
                customerFeedbackButton = customerFeedbackView,
                clickthroughHandler = UrlOpenerFunction(context)
            )

            return SASAdLoadingManagerImpl(
                adProvider,
                adAdapterManager,
                lifecycleController,
                remoteConfigManager,
                remoteLoggerManager,
                openMeasurementManager,
                crashLoggerManagerImpl,
                customerFeedbackController,
                contextInfo,
                DisplaySdkInitializer
            )
        }

        /**
         * Adapts CustomTabsUrlOpener to the (String) -> Unit click handler the feedback controller
         * expects; each URL gets a new opener built on the captured context.
         */
        class UrlOpenerFunction(private val context: Context) : (String) -> Unit {
            override fun invoke(url: String) {
                CustomTabsUrlOpener(context).log(url)
            }
        }
    }


    interface BiddingManagerListener {
        /**
         * Notifies that ad loading has finished successfully.
         */
        fun onLoadSuccess(adCacheEntry: BiddingAdResponse)

        /**
         * Notifies that ad loading has finished with an error.
         */
        fun onLoadError(exception: AdException)
    }

    /**
     * Optional; the safe calls in loadAd simply skip the callback when it is null.
     */
    var biddingManagerListener: BiddingManagerListener? = null
    /**
     * Uses the looper of the constructing thread, falling back to the main looper when that thread
     * has none.
     */
    private var listenerHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * Built once at construction, so values such as the connection type reflect that moment and
     * are reused by every load.
     */
    private val contextInfo = SdkEnvironment(
        DefaultBuildInfo.INSTANCE,
        CoreSdkInfo.getInstance(),
        DeviceInfoImpl,
        IdentityInfoImpl(contxt, null),
        AppUtils.getSharedInstance(contxt),
        NetworkUtils.getConnectionType(),
    )
    private val context: Context = contxt

    /**
     * Non-null while a load is in flight; the coroutine sets it back to null when it finishes.
     */
    private var currentLoadingJob: Job? = null

    fun loadAd() {
        // Re-bound on each call, so callbacks arrive on the looper of the most recent caller.
        listenerHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

        // A running load is left untouched; the new request fails asynchronously through the
        // listener rather than by throwing.
        if (currentLoadingJob != null && !currentLoadingJob!!.isCompleted) {
            listenerHandler.post {
                val exception = AdException(AdException.ErrorType.PENDING_AD_LOADING)
                DisplaySdkLogger.logError("SASBiddingManager did fail to load ad: $exception")
                biddingManagerListener?.onLoadError(exception)
            }
            return
        }
        reset()
        // Only AdException is turned into onLoadError. Both outcomes reach the line that clears
        // the job, which lets a later loadAd start a new request.
        currentLoadingJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val adCacheEntry = loadAdCoroutine()
                // Posting defers the callback onto listenerHandler's looper instead of invoking
                // the listener from within the coroutine.
                listenerHandler.post {
                    DisplaySdkLogger.logInfo("SASBiddingManager did load ad successfully")
                    biddingManagerListener?.onLoadSuccess(adCacheEntry)
                }
            } catch (exception: AdException) {
                listenerHandler.post {
                    DisplaySdkLogger.logError("SASBiddingManager did fail to load ad: $exception")
                    biddingManagerListener?.onLoadError(exception)
                }
            }
            currentLoadingJob = null
        }
    }

    /**
     * Builds the per-load logger, lifecycle controller and loader in that order, because the
     * loader factory needs the other two. It then resolves the ad and converts its price fields
     * into a SASBiddingAdPrice.
     */
    private suspend fun loadAdCoroutine(): BiddingAdResponse {
        val adType = formatType.toAdType()
        val remoteLoggerManager =
            remoteLoggerManagerFactory(adType, contextInfo, DisplaySdkInitializer)

        val adLifecycleController =
            AdLifecycleControllerImpl(context.applicationContext, 0, remoteLoggerManager)

        val adLoadManager = adLoadingManagerFactory(
            contextInfo,
            adLifecycleController,
            remoteLoggerManager
        )

        // Requests only the single ad type mapped from formatType. Exceptions thrown here lie
        // outside the try below and propagate unchanged.
        val response = adLoadManager.resolveAd(adPlacement, listOf(adType))
        // Three failures land in the catch. An empty adList makes first() throw, a null price or
        // currency makes !! throw, and Currency.parse may also throw. Each is reported as
        // AD_LOADING_ERROR.
        try {
            val ad = response.adList.first()
            val price = SASBiddingAdPrice(
                ad.price!!,
                Currency.parse(ad.currency!!)
            )

            // The wrapped AdResponse holds just the chosen ad, and the timestamp is taken only
            // after resolution has succeeded.
            return BiddingAdResponse(
                adPlacement,
                price,
                formatType,
                AdResponse(listOf(ad), null),
                getCreationTimeLambda()
            )
        } catch (e: Exception) {
            throw AdException(
                AdException.ErrorType.AD_LOADING_ERROR,
                "The received ad does not contain valid bidding price information"
            )
        }
    }


    /**
     * Cancels whatever job is currently held, if any.
     */
    private fun reset() {
        currentLoadingJob?.cancel()
    }
}
