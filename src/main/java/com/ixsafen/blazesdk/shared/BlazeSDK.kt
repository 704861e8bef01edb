package com.ixsafen.blazesdk.shared

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import com.ixsafen.blazesdk.delegates.BlazePlayerEntryPointDelegate
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.initialization.ActivityTracker
import com.ixsafen.blazesdk.initialization.SdkInitializer
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.enums.PlaybackState
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.models.SdkInitializationState
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.SdkAlreadyInitializedFailure
import com.ixsafen.blazesdk.shared.results.SdkNotInitializedResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.utils.ApiKeyStore
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The SDK's entry object: the host calls [init] once with its API key; the rest of the SDK reads
 * the application, settings, delegates and state held here.
 */
@Keep
object BlazeSDK {
    private const val TAG = "BlazeSDK"

    /** Action of the broadcasts the players send to entry points (see [registerBroadcastReceiver]). */
    internal const val ENTRY_POINTS_BROADCAST_ACTION = "entry_points_broadcast_id"

    /** Every throwable the SDK catches ends here; it is logged, reported when it has an error event. */
    internal var globalThrowableCatcher: (Throwable, ErrorEvent?) -> Unit = { throwable, errorEvent ->
        handleThrowable(throwable, errorEvent)
    }

    private var app: Application? = null

    /** Set by the startup initializer (or [init]) before any SDK call needs a context. */
    val application: Application?
        get() = app

    fun setApplication(application: Application) {
        app = application
        hostingAppContext.setContext(application)
    }

    /** The API key given to [init]. */
    var apiKey: String = ""
        private set

    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel.DEFAULT
        private set

    /** Size of the playback cache in MB. */
    var cachingSize: Int = DEFAULT_CACHING_SIZE_MB
        private set

    @Volatile
    var sdkInitializationState: SdkInitializationState = SdkInitializationState.NotInitialized
        internal set

    var sdkDelegate: BlazeSDKDelegate? = null

    var playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null

    /** Supplies the custom native ads the players insert; none without it. */
    internal var googleCustomNativeAdsHandler: com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler? = null

    /** Supplies the banners shown on story pages; none without it. */
    internal var googleBannerAdHandler: com.ixsafen.blazesdk.ads.banners.BlazeGoogleBannerAdsHandler? = null

    /** Layout direction forced on the SDK's screens; null follows the device. */
    var forceLayoutDirection: BlazeLayoutDirection? = null

    /** Switches analytics sync off. */
    var disableAnalytics: Boolean = false

    val hostingAppContext = HostingAppContext()

    /** Emits requests to close open players. */
    internal val dismissPlayerEventFlow = MutableSharedFlow<PlaybackState>(extraBufferCapacity = 1)

    /** The foreground activity if there is one, else the application. */
    val currActivityOrApplicationContext: Context?
        get() = ActivityTracker.getCurrentActivity() ?: hostingAppContext.getContext() ?: application

    private var broadcastReceiver: BroadcastReceiver? = null

    /** The user's activity (viewed pages and moments, answers) as last fetched. */
    @Volatile
    internal var userActivity: UserActivity? = null
        private set

    /** Fetches the user's activity for the user the SDK signed in; keeps the last one on failure. */
    internal suspend fun getUserActivity(): UserActivity? {
        val userId = BlazeDataStore.getString(SdkInitializer.USER_ID_KEY) ?: return userActivity
        val result = ApiCallHandler.safeApiCall<UserActivity> {
            ApiClientHolder.userActivityApi.getUserActivity(userId)
        }
        if (result is SuccessResult) userActivity = result.value
        return userActivity
    }

    /**
     * Initializes the SDK: keeps the key and caching settings, then runs the initialization
     * (remote configuration, user, key check, services) on the IO dispatcher.
     * [completionBlock] gets the result on the main thread.
     */
    @JvmOverloads
    fun init(
        apiKey: String,
        cachingSize: Int = DEFAULT_CACHING_SIZE_MB,
        cachingLevel: BlazeCachingLevel = BlazeCachingLevel.DEFAULT,
        externalUserId: String = "",
        maxPrefetch: Int? = null,
        sdkDelegate: BlazeSDKDelegate? = null,
        playerEntryPointDelegate: BlazePlayerEntryPointDelegate? = null,
        completionBlock: (BlazeResult<Unit>) -> Unit = { onInitResult(it) },
    ) {
        val state = sdkInitializationState
        if (state is InitializedState || state is SdkInitializationState.Initializing) {
            val error = SdkAlreadyInitializedFailure()
            InternalErrorReporter.report(error)
            completionBlock(BlazeResult.Error(message = error.message, domain = error.domain, reason = error.reason))
            return
        }
        val application = application
        if (application == null) {
            // The startup initializer has not run, so nothing can be set up.
            completionBlock(SdkNotInitializedResult().toBlazeError())
            return
        }
        this.apiKey = apiKey
        ApiKeyStore.write(apiKey)
        this.cachingSize = cachingSize
        this.cachingLevel = cachingLevel
        sdkDelegate?.let { this.sdkDelegate = it }
        playerEntryPointDelegate?.let { this.playerEntryPointDelegate = it }
        sdkInitializationState = SdkInitializationState.Initializing
        dispatchOnIO {
            try {
                sdkInitializationCoroutine(
                    externalUserId = externalUserId,
                    application = application,
                    maxPrefetch = maxPrefetch,
                    apiKey = apiKey,
                    onInitialized = { error -> error?.let(completionBlock) },
                    onReady = { completionBlock(BlazeResult.Success(Unit)) },
                )
            } catch (e: Throwable) {
                sdkInitializationState = SdkInitializationState.Error(BlazeResult.Error(message = e.message))
                globalThrowableCatcher(e, null)
                dispatchOnMain { completionBlock(BlazeResult.Error(message = e.message)) }
            }
        }
    }

    /** Suspends until initialization has succeeded. */
    internal suspend fun awaitInitialized() = SdkInitializer.initializedDeferred.await()

    /** Trims the external user id the host proposes; the back end keeps it as the suffix of its own id. */
    internal fun getModifiedProposedExternalUserID(externalUserId: String): String = externalUserId.trim()

    internal fun dispatchSDKInitializedEvent() {
        Log.d(TAG, "SDK initialized")
        registerBroadcastReceiver()
    }

    /** Listens to the players' entry-point broadcasts while the app is in the foreground. */
    internal fun registerBroadcastReceiver() {
        val context = application ?: return
        if (broadcastReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                BroadcastDispatcher.handleIntent(
                    ENTRY_POINTS_BROADCAST_ACTION, playerEntryPointDelegate, ErrorDomain.ENTRY_POINT, intent, context,
                )
            }
        }
        val filter = IntentFilter(ENTRY_POINTS_BROADCAST_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        broadcastReceiver = receiver
    }

    internal fun unregisterBroadcastReceiver() {
        val receiver = broadcastReceiver ?: return
        broadcastReceiver = null
        try {
            application?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            globalThrowableCatcher(e, null)
        }
    }

    internal fun handleThrowable(throwable: Throwable, errorEvent: ErrorEvent?) {
        Log.e(TAG, "caught: $throwable", throwable)
        errorEvent?.let {
            it.exception = throwable
            InternalErrorReporter.report(it)
        }
    }

    internal fun onInitResult(result: BlazeResult<Unit>) = logResult("init", result)
    internal fun onError(error: BlazeResult.Error) = logResult("error", error)

    private fun logResult(operation: String, result: BlazeResult<*>) {
        if (result is BlazeResult.Error) Log.w(TAG, "$operation failed: ${result.message}")
        else Log.d(TAG, "$operation succeeded")
    }

    private const val DEFAULT_CACHING_SIZE_MB = 512
}
