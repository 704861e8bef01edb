/*
 * Runs one ad request. A factory builds the payload and headers from the request info and remote
 * config, the sender posts them, and the reply text is returned. The remote logger records the
 * request first, then the reply, then any error. An empty or null reply raises NoAdException. A
 * timeout is logged and becomes AdCallTimeoutException. Other cancellations pass through
 * unchanged, and any other exception is logged as a network error and wrapped in AdCallException.
 */
package com.callara.displaysdk.network

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.exception.AdCallException
import com.callara.displaysdk.exception.AdCallTimeoutException
import com.callara.displaysdk.exception.NoAdException
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remotelogger.RemoteLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class SASAdCallManagerImpl(
  private val contextInfo: SdkEnvironment,
  private val adRequestExecutor: HttpRequestSender = JsonPostClient(),
  private val adRequestBuilderFactory: (
    adRequestInfo: AdRequestInfo,
    remoteConfig: RemoteConfig
  ) -> RequestPayload = { adRequestInfo, remoteConfig ->
    SASAdRequestBuilderImpl(adRequestInfo, contextInfo, remoteConfig)
  }
) : AdCallManager {

  override suspend fun performAdCall(
    adRequestInfo: AdRequestInfo,
    remoteConfig: RemoteConfig,
    remoteLoggerManager: RemoteLogger
  ): String {
    val adRequestBuilder = adRequestBuilderFactory(adRequestInfo, remoteConfig)

    val adRequestParams = adRequestBuilder.getPayload()
    val headers = adRequestBuilder.toParameterMap()

    // Do the call and log if successful.
    try {
      // Log request.
      remoteLoggerManager.logCustomEvent(adRequestInfo.adPlacement, adRequestParams, headers)

      // Execute ad request.
      val remoteConfigDataJson =  adRequestExecutor.sendRequest(adRequestParams, headers) ?: ""
      // A null reply was turned into "" above, so null and empty both mean no ad. The logger gets
      // this flag before the throw below.
      val isNoAdOrFetchOpts = remoteConfigDataJson.isEmpty()

      // Log response.
      remoteLoggerManager.setTrackingEnabled(remoteConfigDataJson, isNoAdOrFetchOpts)

      // Empty response means no ad.
      if (isNoAdOrFetchOpts) {
        throw NoAdException("The server did not return any ad.")
      }

      return remoteConfigDataJson
    }
    catch (exception: TimeoutCancellationException) {
      // Log processed exception.
      remoteLoggerManager.logLoadError(exception)

      // Throw exception.
      throw AdCallTimeoutException("Timeout hit during ad call.")
    }
    catch (exception: NoAdException) {
      throw exception
    }
    catch (exception: CancellationException) {
      // TimeoutCancellationException is a CancellationException, so its catch has to stay above
      // this one. Otherwise timeouts would skip both logging and wrapping.
      throw exception
    }
    catch (exception: Exception) {
      // Log processed exception.
      remoteLoggerManager.logNetworkError(exception)

      // Throw exception.
      throw AdCallException(exception.message ?: "")
    }
  }
}
