/*
 * Loads display ads in two ways: a direct ad call that fetches a response and renders it at once,
 * and a bidding path where resolveAd fetches a response and loadBidAd later turns that stored
 * BiddingAdResponse into an adapter. Each public entry first checks that the SDK is enabled, then
 * waits for the site's remote config inside a timeout taken from the settings. adCallResolution
 * asks the provider for an ad, and adRendering selects an adapter, wires up the lifecycle
 * controller and sets up the feedback panel. Any failure is passed through convertException, which
 * maps it to an AdException type and may record a no-ad URL in the shared noAdUrl field; only
 * loadAd sends that URL as a pixel.
 */
package com.callara.displaysdk.adloading

import com.callara.displaysdk.adadapter.AdAdapter
import com.callara.displaysdk.adadapter.AdapterSelector
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adprovider.AdProvider
import com.callara.displaysdk.bidding.BiddingAdResponse
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackInfo
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.CustomerFeedbackLogger
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.network.PixelManager
import com.callara.displaysdk.coresdkdisplay.network.PixelSender
import com.callara.displaysdk.coresdkdisplay.util.location.DefaultLocationProvider
import com.callara.displaysdk.coresdkdisplay.util.location.LocationProvider
import com.callara.displaysdk.exception.AdAdapterSelectionException
import com.callara.displaysdk.exception.AdAdapterTimeoutException
import com.callara.displaysdk.exception.AdCallException
import com.callara.displaysdk.exception.AdCallTimeoutException
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.exception.AdLoadException
import com.callara.displaysdk.exception.InvalidFormatTypeException
import com.callara.displaysdk.exception.NoAdException
import com.callara.displaysdk.exception.SdkJsonException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdResponse
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remoteconfig.RemoteConfigSource
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.SdkSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class SASAdLoadingManagerImpl(
    private val adProvider: AdProvider,
    private val adapterSelector: AdapterSelector,
    private val adLifecycleController: AdLifecycleController,
    private val remoteConfigManager: RemoteConfigSource,
    private val remoteLoggerManager: RemoteLogger,
    private val openMeasurementManager: OpenMeasurementManager,
    private val customerFeedbackRemoteLogger: CustomerFeedbackLogger,
    private val customerFeedbackController: CustomerFeedbackPanel,
    private val contextInfo: SdkEnvironment,
    private val sdkConfiguration: SdkSettings,
    private val locationManager: LocationProvider = DefaultLocationProvider(sdkConfiguration.location, contextInfo.identity),
    private val pixelManager: PixelSender = PixelManager.getInstance(null)
) : AdLoader {

    /**
     * Mutable state shared across calls. adCallResolution sets it, and convertException sets it
     * for InvalidFormatTypeException and for AdLoadException. adRendering clears it on success,
     * and loadAd clears it both before and after its work.
     */
    private var noAdUrl: String? = null

    /**
     * Logs the config, pushes any feedback parameters to the panel and logger, then asks the
     * provider for an ad response.
     */
    private suspend fun adCallResolution(
        adPlacement: AdPlacement,
        adFormats: List<AdFormat>,
        config: RemoteConfig,
        isBiddingCall: Boolean
    ): AdResponse {
        remoteLoggerManager.logConfigLoaded(config.status, config.info.timestamp, config.info.version, isBiddingCall)
        // When params is null, none of the three feedback calls below run.
        config.params?.apply {
            customerFeedbackRemoteLogger.logEvent(feedbackEvent)
            customerFeedbackController.setOptions(feedbackOptions)
            customerFeedbackController.setMessage(feedbackMessage)
        }
        val adResponse = adProvider.provideAd(adPlacement, config, adFormats, remoteLoggerManager, locationManager, sdkConfiguration.dsaInfo)
        // Stored before rendering. If the later adRendering step throws, loadAd's finally block
        // still finds this URL and sends it.
        noAdUrl = adResponse.noAdUrlString
        return adResponse
    }

    /**
     * Turns an ad response into a ready adapter of type T.
     */
    private suspend fun <T : AdAdapter> adRendering(
        adPlacement: AdPlacement,
        adResponse: AdResponse,
        adapterClass: Class<T>,
        customFactories: SASAdAdapterCustomizationFactories?,
        config: RemoteConfig,
        isBiddingCall: Boolean
    ): T {
        remoteLoggerManager.logConfigLoaded(config.status, config.info.timestamp, config.info.version, isBiddingCall)
        remoteLoggerManager.logRequest(adPlacement)

        // Picks an adapter of the requested class from the response's ad list. A selection failure
        // surfaces as an exception that convertException maps.
        val bundle = adapterSelector.selectAdapter(
            adapterClass, adResponse.adList, remoteLoggerManager, openMeasurementManager,
            customerFeedbackController, contextInfo, customFactories
        )

        // The steps run in order: the lifecycle controller gets its config, then the adapter is
        // handed that controller, then the ad is marked attached, and finally the logger is
        // started.
        adLifecycleController.loadAdConfig(bundle.requestConfig, config)
        bundle.adapter.onAdLifecycleConfigured(adLifecycleController)
        adLifecycleController.onAdAttached()
        remoteLoggerManager.onStart()

        val adFormatType = bundle.adModel
        val sdkdata = sdkConfiguration.privacyData
        // site and formatKey are converted to Int. insertionId falls back to "0" when the model
        // has none.
        val feedbackInfo = CustomerFeedbackInfo(
            siteId = adPlacement.site.toInt(),
            pageId = adPlacement.pageIdentifier.toString(),
            formatId = adPlacement.formatKey.toInt(),
            targeting = adPlacement.keywordTargetingString,
            formatType = adFormatType.formatType.value,
            timestamp = config.info.timestamp,
            insertionId = adFormatType.insertionId ?: "0",
            extraParams = adFormatType.extraParameters,
            sdkName = contextInfo.libraryInfo.name,
            sdkVersion = contextInfo.libraryInfo.version,
            sdkIdentifier = contextInfo.libraryInfo.revision,
            hasConsent = sdkdata == null,
            userAgent = contextInfo.identity,
            primarySdkNameValue = sdkdata?.primarySdkName,
            primarySdkVersionValue = sdkdata?.primarySdkVersion,
            mediationAdapterVersionValue = sdkdata?.mediationAdapterVersion
        )
        customerFeedbackController.setStyle(feedbackInfo)
        customerFeedbackController.setTitle(adFormatType.dsaConfig?.rawDsaJson)
        // A successful render clears the pending URL, so loadAd sends no no-ad pixel afterwards.
        this.noAdUrl = null

        return bundle.adapter
    }

    /**
     * Called before each try block, so this IllegalStateException reaches the caller as-is rather
     * than being turned into an AdException.
     */
    private fun checkSdkIsConfigured() {
        if (!sdkConfiguration.isAdsEnabled) {
            throw IllegalStateException("The Callara Display SDK is not yet configured for this application. Please make sure you call 'SASConfiguration.configure(CONTEXT)' before making any ad call.")
        }
    }

    /**
     * The order of the cases matters. In kotlinx, TimeoutCancellationException is a subclass of
     * CancellationException, so it must be checked first to become TIMEOUT. Any other cancellation
     * is rethrown unchanged so that coroutine cancellation still propagates.
     */
    private fun convertException(e: Exception): AdException {
        return when (e) {
            is AdCallTimeoutException, is AdAdapterTimeoutException -> AdException(AdException.ErrorType.TIMEOUT, e.message)
            is TimeoutCancellationException -> AdException(AdException.ErrorType.TIMEOUT).also { remoteLoggerManager.logLoadError(e) }
            is CancellationException -> throw e
            is AdCallException -> AdException(AdException.ErrorType.AD_CALL_ERROR, e.message)
            is NoAdException -> AdException(AdException.ErrorType.NO_AD)
            is InvalidFormatTypeException -> AdException(AdException.ErrorType.INVALID_FORMAT_TYPE, e.message).also { noAdUrl = e.noAdUrlString }
            is SdkJsonException -> AdException(AdException.ErrorType.AD_LOADING_ERROR, e.message)
            is AdLoadException, is AdAdapterSelectionException -> {
                // Overwrites noAdUrl only when the exception carries a URL, so an earlier value is
                // kept otherwise.
                if (e is AdLoadException) (e.noAdUrlString?.let { noAdUrl = it })
                remoteLoggerManager.logSendError(e)
                AdException(AdException.ErrorType.AD_LOADING_ERROR, e.message)
            }
            else -> {
                remoteLoggerManager.logSendError(e)
                AdException(AdException.ErrorType.UNKNOWN_ISSUE, e.message)
            }
        }
    }

    //region Bidding
    override suspend fun <T : AdAdapter> loadBidAd(
        bidingAdResponse: BiddingAdResponse,
        adapterClass: Class<T>
    ): T {
        checkSdkIsConfigured()
        return try {
            withTimeout(sdkConfiguration.timeout) {
                // A response can be rendered once. A second call throws
                // AdAdapterSelectionException, which convertException logs and maps to
                // AD_LOADING_ERROR.
                if (bidingAdResponse.isConsumed) {
                    throw AdAdapterSelectionException("Bidding ad response was already consumed")
                }
                // The flag is set before the config wait and the render. If either of those later
                // times out or fails, the response still stays consumed.
                bidingAdResponse.isConsumed = true

                val config = remoteConfigManager.awaitConfig(bidingAdResponse.adPlacement.site)
                // Latency is measured from when the bidding response was created, not from when
                // this call started.
                remoteLoggerManager.setLatency(bidingAdResponse.creationDate)
                // The bidding path passes no custom factories and flags the call as bidding for
                // logging.
                adRendering(bidingAdResponse.adPlacement, bidingAdResponse.adResponse, adapterClass, null, config, true)
            }
        } catch (e: Exception) {
            throw convertException(e)
        }
    }
    //endregion

    //region Ad call
    override suspend fun <T : AdAdapter> loadAd(
        adPlacement: AdPlacement,
        adapterClass: Class<T>,
        formats: List<AdFormat>,
        customFactories: SASAdAdapterCustomizationFactories?
    ): T {
        checkSdkIsConfigured()
        // Clears any URL left over from an earlier call, so that the finally block sends only this
        // call's URL.
        noAdUrl = null
        return try {
            withTimeout(sdkConfiguration.timeout) {
                val config = remoteConfigManager.awaitConfig(adPlacement.site)
                val adResponse = adCallResolution(adPlacement, formats, config, false)
                // The same config object is used for both resolution and rendering, and all of it
                // counts against one shared timeout.
                adRendering(adPlacement, adResponse, adapterClass, customFactories, config, false)
            }
        } catch (e: Exception) {
            throw convertException(e)
        } finally {
            // Fire the no-ad pixel if one is still pending after loading
            noAdUrl?.takeIf { it.isNotBlank() }?.let { pixelManager.send(it, true) }
            // Cleared after sending, so the same pixel is not sent twice by a later call.
            noAdUrl = null
        }
    }
    //endregion

    //region Bidding ad call
    @Throws(AdException::class)
    override suspend fun resolveAd(
        adPlacement: AdPlacement,
        formats: List<AdFormat>
    ): AdResponse {
        checkSdkIsConfigured()
        return try {
            withTimeout(sdkConfiguration.timeout) {
                val config = remoteConfigManager.awaitConfig(adPlacement.site)
                // Only the response is returned here. Rendering happens later via loadBidAd
                // with the cached entry.
                adCallResolution(adPlacement, formats, config, true)
            }
        } catch (e: Exception) {
            // resolveAd sends no pixel itself. A URL stored by resolution or by convertException
            // stays in noAdUrl until a later loadAd resets it or adRendering clears it.
            throw convertException(e)
        }
    }
    //endregion
}
