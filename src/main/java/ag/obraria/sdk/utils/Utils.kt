/*
 * Android glue for the SDK. The identifier helpers check that the untyped context is a Context and
 * read one value from a new AndroidIdentifier. The initialize wrappers run the no-argument
 * initialize() on a background coroutine and turn its Boolean result into success or failure
 * callbacks. ktorClient builds an OkHttp-backed client with gzip, caching, websockets, JSON and
 * timeouts taken from SRSDK.networkTimeout. The remaining getters return fixed platform values or
 * the current time-zone offset.
 */
package ag.obraria.sdk.utils

import obraria.mdp.utils.KeyValueStore
import obraria.sdk.NSDKConfig
import obraria.sdk.SRSDK
import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Read from SRSDK on each access, not cached here.
 */
val NSRSDKConfig: NSDKConfig?
    get() = SRSDK.srsdkConfig

/**
 * A null or non-Context argument throws IllegalArgumentException instead of returning null.
 */
internal fun getCertificateFingerprint(context: Any?): String? {
    val androidContext =
        context as? Context ?: throw IllegalArgumentException("Provided context was not of type android.content.Context")
    val androidIdentifier = AndroidIdentifier(androidContext)
    return androidIdentifier.certificateFingerprint
}

/**
 * Same Context check as getCertificateFingerprint; each call builds its own AndroidIdentifier.
 */
internal fun bundleId(context: Any?): String? {
    val androidContext =
        context as? Context ?: throw IllegalArgumentException("Provided context was not of type android.content.Context")
    val androidIdentifier = AndroidIdentifier(androidContext)
    return androidIdentifier.bundleId
}

internal fun uniqueDeviceId(context: Any?): String {
    val androidContext =
        context as? Context ?: throw IllegalArgumentException("Provided context was not of type android.content.Context")
    val androidIdentifier = AndroidIdentifier(androidContext)
    return androidIdentifier.uniqueDeviceId
}

/**
 * The scope is new and unowned, so nothing cancels it. Both callbacks run on a Default-dispatcher
 * thread, not the main thread, and onSuccess always receives true.
 */
fun SRSDK.initialize(onSuccess: (Boolean) -> Unit, onFailure: (Throwable) -> Unit) {
    CoroutineScope(Dispatchers.Default).launch {
        if (initialize()) {
            onSuccess(true)
        } else {
            onFailure(Throwable("Initialization failed..."))
        }
    }
}

/**
 * Drops the Boolean and calls onSuccess with this SRSDK as receiver.
 */
fun SRSDK.initializeWith(onSuccess: SRSDK.() -> Unit, onFailure: (Throwable) -> Unit) {
    this.initialize(
        {
            onSuccess(this)
        }, onFailure
    )
}

/**
 * Builds the appropriate Ktor client for the platform.
 */
fun ktorClient(): HttpClient = HttpClient(OkHttp) {
    ContentEncoding {
        gzip()
    }
    // Non-2xx responses do not throw, so callers must check the status themselves.
    expectSuccess = false
    install(HttpCache)
    install(WebSockets)
    // All three timeouts share one value, read when the client is built. For example, 30 seconds
    // becomes 30000 ms each, and later changes to networkTimeout do not reach clients that already
    // exist.
    install(HttpTimeout) {
        requestTimeoutMillis = SRSDK.networkTimeout.inWholeMilliseconds
        connectTimeoutMillis = SRSDK.networkTimeout.inWholeMilliseconds
        socketTimeoutMillis = SRSDK.networkTimeout.inWholeMilliseconds
    }
    install(ContentNegotiation) {
        json(Serializer.json)
    }
}

fun ignoreSocketErrors() {
    // Nothing to do on Android.
}

/**
 * Always null on this platform.
 */
internal val dataStore: KeyValueStore?
    get() = null

val buildType: BuildType get() = BuildType.RELEASE

/**
 * rawOffset leaves out daylight saving. For example, UTC+5:30 gives 19800000 ms, which becomes
 * 19800 s.
 */
internal val timezoneOffsetInSeconds: Int
    get() {
        return try {
            // rawOffset is in milliseconds
            TimeZone.getDefault().rawOffset / 1000
        } catch (e: Exception) {
            // Any failure to read the time zone is reported as UTC.
            0
        }
    }

internal val platformType: PlatformType
    get() {
        return PlatformType.ANDROID
    }
