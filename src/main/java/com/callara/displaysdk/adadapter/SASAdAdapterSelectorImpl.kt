package com.callara.displaysdk.adadapter

import android.content.Context
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogSink
import com.callara.displaysdk.coresdkdisplay.vast.VastElement
import com.callara.displaysdk.exception.AdAdapterSelectionException
import com.callara.displaysdk.exception.AdAdapterTimeoutException
import com.callara.displaysdk.exception.AdapterException
import com.callara.displaysdk.exception.NonFatalAdException
import com.callara.displaysdk.exception.RecoverableAdException
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdRequestConfig
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remotelogger.LogEventSink.DeliveryType
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.DisplaySdkLogger
import com.callara.displaysdk.vast.VastErrorListener
import com.callara.displaysdk.vast.VastErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Iterates over the supplied list of ad and identifies which can be rendered, based on ad type and
 * availability of SDK renderer.
 */
class SASAdAdapterSelectorImpl(
    private val context: Context,
    private val vastErrorHandlerFactory: (RemoteLogSink) -> VastErrorListener = { remoteLogger ->
        VastErrorReporter(remoteLogger)
    },
) : AdapterSelector {

    /**
     * Finds an adapter that can be used with one of the ads from the supplied list.
     *
     * @param expectedAdapterInterface the required type of adapter
     * @param ads the list of ads to try to load.
     * @param remoteLoggerManager centralized logger to assist with error reporting
     * @param openMeasurementManager object associated with the OM (OpenMeasurement) SDK.
     * @return [AdAdapterSelection] with the loaded adapter, its ad and the ad's request config.
     * @throws AdAdapterSelectionException in case none of the possible ads is suitable for an adapter.
     * @throws AdAdapterTimeoutException in case a timeout is hit while loading an ad.
     */
    override suspend fun <T: AdAdapter> selectAdapter(
        expectedAdapterInterface: Class<T>,
        ads: List<AdModel>,
        remoteLoggerManager: RemoteLogger,
        openMeasurementManager: OpenMeasurementManager,
        customerFeedbackController: CustomerFeedbackPanel,
        contextInfo: SdkEnvironment,
        adAdapterCustomizationFactories: SASAdAdapterCustomizationFactories?,
    ): AdAdapterSelection<T> {
        // Creating one VastErrorReporter instance to handle all errors for all formats
        val vastErrorHandler = vastErrorHandlerFactory(remoteLoggerManager)
        // Each entry holds the failing ad's insertion id, which may be null and is printed as
        // "unknown".
        val encounteredExceptions = mutableListOf<Pair<String?, Exception>>()
        // Records the failure of an ad, reports it remotely and fires its VAST error pixels
        val exceptionHandler: (AdModel, Exception) -> Unit = { ad, exception ->
            encounteredExceptions.add(Pair(ad.insertionId, exception))
            DisplaySdkLogger.debugTagged(TAG, exception.toString())
            when (exception) {
                is RecoverableAdException -> remoteLoggerManager.logInitError(exception)
                // Exceptions that are neither recoverable nor NonFatalAdException are reported as
                // unexpected. NonFatalAdException is only recorded locally and reported through
                // VAST pixels.
                !is NonFatalAdException -> remoteLoggerManager.logUnexpectedError(exception)
                else -> {}
            }
            ad.vastMarkup?.also {
                // Error pixels fire only for ads that carry VAST markup.
                vastErrorHandler.reportError(
                    VastElement.VastError.VAST_LINEAR_ERROR_GENERAL,
                    ad.vastErrorPixelUrls,
                    it
                )
            }
        }
        var currentAd: AdModel? = null
        try {
            for (ad in ads) {
                currentAd = ad
                try {
                    // Built before loadAd, so a failure here also skips to the next ad.
                    val baseAd = AdRequestConfig.from(ad)
                    remoteLoggerManager.logExtras(ad.extraParameters)
                    remoteLoggerManager.setCreative(ad.formatType)
                    remoteLoggerManager.setSessionId(ad.adapterClassName)
                    // A missing channelType is passed as -1.
                    remoteLoggerManager.setDeliveryType(DeliveryType.fromValue(ad.channelType
                        ?: -1))
                    remoteLoggerManager.logMediation(null)
                    // A ClassNotFoundException from here is turned into an AdapterException, and
                    // the loop continues.
                    val clazz = Class.forName(ad.adapterClassName)
                    if (!expectedAdapterInterface.isAssignableFrom(clazz)) {
                        throw AdapterException(
                            "A $clazz was received but a subclass of $expectedAdapterInterface was expected."
                        )
                    }
                    // This unchecked cast relies on the isAssignableFrom check above. The class
                    // needs a no-argument constructor; otherwise the reflection failure is caught
                    // below and the next ad is tried.
                    val adapter = clazz.getDeclaredConstructor().newInstance() as T
                    // Wall-clock timing, used only for the debug log.
                    val start = System.currentTimeMillis()
                    adapter.loadAd(
                        context,
                        ad,
                        remoteLoggerManager,
                        openMeasurementManager,
                        customerFeedbackController,
                        contextInfo,
                        adAdapterCustomizationFactories)
                    val stop = System.currentTimeMillis()
                    DisplaySdkLogger.debugTagged(
                        TAG,
                        "LoadAd for adapter ${ad.adapterClassName} took ${(stop - start)} ms")

                    // The first ad whose loadAd returns without throwing is selected, and the
                    // remaining ads are never tried.
                    return AdAdapterSelection(adapter, ad, baseAd)
                } catch (e: ClassNotFoundException) {
                    exceptionHandler(ad, AdapterException("The ad whose insertion " +
                        "id is ${ad.insertionId} wants to use the adapter class '" +
                        "${ad.adapterClassName}', but this class can not be found. Please be sure " +
                        "your SDK is up-to-date."))
                } catch (e: TimeoutCancellationException) {
                    // TimeoutCancellationException is an Exception subclass, so without this
                    // rethrow the generic catch below would swallow it and move on to the next ad.
                    // Rethrowing ends the loop and reaches the outer timeout handler.
                    throw e
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    exceptionHandler(ad, e)
                }
            }
        } catch (timeoutException: TimeoutCancellationException) {
            // The timeout can only surface from inside the loop body, after currentAd has been
            // assigned.
            val ad = currentAd!! // currentAd is set in the for loop
            DisplaySdkLogger.debugTagged(TAG, timeoutException.toString())
            // The timed-out ad is logged here rather than through exceptionHandler, so it is
            // absent from encounteredExceptions and appears only in the message's first line.
            remoteLoggerManager.logLoadError(timeoutException)
            ad.vastMarkup?.also {
                vastErrorHandler.reportError(
                    VastElement.VastError.VAST_LINEAR_ERROR_MEDIA_FETCH_TIMEOUT,
                    ad.vastErrorPixelUrls,
                    it
                )
            }
            DisplaySdkLogger.debugTagged(
                TAG,
                "Timeout hit while loading ad whose insertion id is ${ad.insertionId}"
            )
            var message = "Timeout hit while loading ad whose insertion id is ${ad.insertionId}"
            if (encounteredExceptions.isNotEmpty()) {
                message += "\nPreviously encountered error per ad:\n"
                encounteredExceptions.forEach { (insertionId, exception) ->
                    message += "- insertion id ${insertionId ?: "unknown"}: $exception\n"
                }
            }
            throw AdAdapterTimeoutException(message)
        }

        // This is reached when the list is empty or every ad failed. An empty list yields this
        // line alone, with no per-ad details.
        var message = "No valid adapter could be found to successfully load and render an ad"
        if (encounteredExceptions.isNotEmpty()) {
            message += "\nDetailed error per ad:\n"
            encounteredExceptions.forEach { (insertionId, exception) ->
                message += "- insertion id ${insertionId ?: "unknown"}: $exception\n"
            }
        }
        throw AdAdapterSelectionException(message)
    }

    companion object {
        private const val TAG = "SASAdAdapterSelectorImpl"
    }
}
