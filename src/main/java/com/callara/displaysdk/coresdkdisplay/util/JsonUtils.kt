package com.callara.displaysdk.coresdkdisplay.util

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.WebSettings
import com.callara.displaysdk.coresdkdisplay.network.PixelSender
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Core SDK helpers shared by every component: the application context set at initialization, the
 * user agent, the shared HTTP client, handlers, advertising id and map to JSON conversion.
 */
object JsonUtils {

    /**
     * The application context, set by [initialize] or [setApplicationContext].
     */
    @JvmStatic
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
        private set

    private var userAgent: String? = null

    private val sharedHttpClient: OkHttpClient by lazy { OkHttpClient() }

    private val sharedMainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private val backgroundHandler: Handler by lazy {
        Handler(HandlerThread("DisplaySdkBackground").apply { start() }.looper)
    }

    /**
     * Keeps the application context and reads the WebView user agent once.
     */
    @JvmStatic
    fun initialize(context: Context) {
        setApplicationContext(context)
        if (userAgent == null) {
            userAgent = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun setApplicationContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getApplicationContext(): Context? = context

    @JvmStatic
    fun getAppContext(): Context? = context

    /**
     * The WebView user agent, or the JVM's http.agent before [initialize] has read it.
     */
    @JvmStatic
    fun getUserAgent(): String = userAgent ?: System.getProperty("http.agent") ?: ""

    @JvmStatic
    fun getHttpClient(): OkHttpClient = sharedHttpClient

    @JvmStatic
    fun defaultHttpClient(): OkHttpClient = sharedHttpClient

    @JvmStatic
    fun getMainHandler(): Handler = sharedMainHandler

    /**
     * A handler on a background thread, for work that must not block the main thread.
     */
    @JvmStatic
    fun getHandler(): Handler = backgroundHandler

    /**
     * The advertising id of the device, or null when Play services cannot give it. Blocks: call it
     * off the main thread.
     */
    @JvmStatic
    fun getAdvertisingId(context: Context): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Throwable) {
        null
    }

    /**
     * True when the user limited ad tracking, or when Play services cannot tell.
     */
    @JvmStatic
    fun isAdTrackingLimited(context: Context): Boolean = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
    } catch (e: Throwable) {
        true
    }

    @JvmStatic
    fun isTv(): Boolean {
        val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * Converts a map, with nested maps and lists, to a JSON object. Null keys are skipped.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonObject(map: Map<*, *>?): JSONObject {
        val json = JSONObject()
        map?.forEach { (key, value) ->
            if (key != null) json.put(key.toString(), toJsonValue(value))
        }
        return json
    }

    @JvmStatic
    fun mapToJson(map: Map<*, *>?): JSONObject = toJsonObject(map)

    private fun toJsonValue(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> toJsonObject(value)
        is Collection<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
        is Array<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
        else -> value
    }

    /**
     * Sends each VAST error pixel with its [ERRORCODE] macro replaced by the error code.
     */
    @JvmStatic
    fun callErrorPixels(urls: List<String>, errorCode: Int, pixelManager: PixelSender) {
        for (url in urls) {
            pixelManager.send(url.replace("[ERRORCODE]", errorCode.toString()), true)
        }
    }
}
