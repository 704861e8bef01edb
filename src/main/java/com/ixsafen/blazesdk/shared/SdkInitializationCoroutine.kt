/*
 * Runs the SDK start-up sequence and reports the outcome through the callbacks and
 * BlazeSDK.sdkInitializationState. It loads the data store, restores the base domain, creates the
 * main API service, starts a playlist prefetch and runs SdkInitializer with the modified user id.
 * If any initializer result is not a success, it picks an error, notifies onInitialized, sets the
 * error state and stops. Otherwise it creates the analytics and logger services, then checks the
 * optional API key. Only when that check passes does it mark the SDK initialized, complete both
 * deferreds, dispatch the event and call onReady on the main thread.
 */
package com.ixsafen.blazesdk.shared

import android.app.Application
import com.ixsafen.blazesdk.analytics.AnalyticsApi
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.extentions.notifyErrorOnMain
import com.ixsafen.blazesdk.initialization.SdkInitializer
import com.ixsafen.blazesdk.logger.apis.BlazeLoggerApi
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.apis.MainApi
import com.ixsafen.blazesdk.prefetch.PlaylistPrefetcher
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.models.SdkInitializationState
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.InitializationErrorResult
import com.ixsafen.blazesdk.shared.results.GenericInitializationErrorResult
import com.ixsafen.blazesdk.shared.results.JsonSyntaxErrorResult
import com.ixsafen.blazesdk.shared.results.MissingApiKeyResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.utils.ApiKeyStore
import com.ixsafen.blazesdk.utils.managers.ApiKeyManager
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine implementation for SDK initialization.
 */
internal suspend fun sdkInitializationCoroutine(
    externalUserId: String,
    application: Application,
    maxPrefetch: Int?,
    apiKey: String?,
    onInitialized: (error: BlazeResult.Error?) -> Unit,
    onReady: () -> Unit,
) {
    // The data store must be loaded before the read below, which depends on it.
    BlazeDataStore.ensureLoaded()

    // Hydrate AppConfigs.baseDomain from DataStore before creating any service instances.
    AppConfigs.baseDomain = try {
        // If the data store or its data flow is null, the let block is skipped and baseDomain
        // becomes null.
        BlazeDataStore.dataStore?.data?.let { flow ->
            BlazeDataStore.read<String>("blaze_data_store_sdk_base_domain")
        }
    } catch (e: Exception) {
        // A JSON parse failure is reported with the exception attached, and any other exception
        // goes to the global catcher. In both cases baseDomain falls back to null.
        if (e is JsonSyntaxException) {
            InternalErrorReporter.report(JsonSyntaxErrorResult().also { it.exception = e })
        } else {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
        null
    }

    // Main API service instance; failures go to the global throwable catcher
    try {
        // The service is created only when none is held yet, so a repeated initialization reuses
        // the existing instance.
        if (ApiClientHolder.mainApi == null) {
            ApiClientHolder.mainApi = ApiClientHolder.createService(
                MainApi::class.java,
                ApiClientHolder.mainBaseUrl.value,
                ApiClientHolder.httpClient.value
            )
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }

    val modifiedExternalUserId = BlazeSDK.getModifiedProposedExternalUserID(externalUserId)

    // Prefetch; the return value is not used
    PlaylistPrefetcher.prefetch(application, maxPrefetch, 1)

    // Pass the modified external user id to the initializer
    val results = SdkInitializer.initialize(modifiedExternalUserId)

    // An empty results list counts as success here, so the last() call below is only reached with
    // at least one result.
    if (results.any { it !is SuccessResult }) {
        val storedApiKey = ApiKeyStore.read()
        // With a stored key and a successful last result, the error is InitializationErrorResult.
        // With a stored key and a failed last result, it is GenericInitializationErrorResult. With
        // a null or empty stored key, it is MissingApiKeyResult whatever the results are.
        val error = if (!storedApiKey.isNullOrEmpty()) {
            if (results.last() is SuccessResult) InitializationErrorResult()
            else GenericInitializationErrorResult()
        } else MissingApiKeyResult()
        notifyErrorOnMain(
            function = onInitialized,
            e = error.toBlazeError()
        )
        InternalErrorReporter.report(error)
        BlazeSDK.sdkInitializationState = SdkInitializationState.Error(error.toBlazeError())
        // Returning here skips the analytics and logger services and the key check, and leaves
        // both deferreds incomplete.
        return
    }

    // Analytics API service instance; failures go to the global throwable catcher
    try {
        if (ApiClientHolder.analyticsApi == null) {
            ApiClientHolder.analyticsApi = ApiClientHolder.createService(
                AnalyticsApi::class.java,
                ApiClientHolder.analyticsBaseUrl(),
                ApiClientHolder.httpClient.value
            )
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }

    // Logger API service instance; failures go to the global throwable catcher
    try {
        if (ApiClientHolder.loggerApi == null) {
            ApiClientHolder.loggerApi = ApiClientHolder.createService(
                BlazeLoggerApi::class.java,
                ApiClientHolder.loggerBaseUrl.value,
                ApiClientHolder.httpClient.value
            )
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
    }

    // Verify API-key when provided
    apiKey?.let {
        val result = ApiKeyManager.validate(it)
        // A failed validation ends start-up before the state becomes initialized, so the deferreds
        // stay incomplete and onReady is never called.
        if (result is ErrorEvent) {
            BlazeSDK.sdkInitializationState = SdkInitializationState.Error(result.toBlazeError())
            // Unlike the failure above, the error is not reported.
            notifyErrorOnMain(
                function = onInitialized,
                e = result.toBlazeError()
            )
            return
        }
    }

    // The state is set before the deferreds are completed, so code resumed by them sees the
    // initialized state.
    BlazeSDK.sdkInitializationState = InitializedState
    BlazeSDK.userActivity // accessed for its initialization side effect

    // initializedDeferred is completed before readyDeferred, and both are completed before the
    // initialized event is dispatched.
    SdkInitializer.initializedDeferred.complete(Unit)
    SdkInitializer.readyDeferred.complete(Unit)
    BlazeSDK.dispatchSDKInitializedEvent()

    // Ready callback dispatched on the main thread
    withContext(Dispatchers.Main) {
        // onReady is reached only on the fully successful path and runs after the event dispatch.
        onReady.invoke()
    }
}
