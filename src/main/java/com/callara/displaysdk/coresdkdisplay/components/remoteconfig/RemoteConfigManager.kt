/*
 * Turns a site id into a configuration fetch: fetch fills the URL template, builds a GET request
 * and enqueues it on the OkHttp client, so the listener is normally called later on the client's
 * callback thread rather than on the caller's. A successful response body goes through parse,
 * which fills missing ad call settings and ttl from the default configuration. Every failure,
 * whether a malformed URL, a network error, a non-2xx status or an unparseable body, ends in
 * onFailure, which prefers the default configuration over reporting the error. The listener hears
 * one of its two callbacks per fetch.
 */
package com.callara.displaysdk.coresdkdisplay.components.remoteconfig

import android.content.Context
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackReason
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.util.extension.toMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Fetches the SDK configuration of a site from the configuration server and hands it to the
 * listener. The URL template holds VERSIONID_PLACEHOLDER and SITEID_PLACEHOLDER. When the fetch
 * or its parsing fails, the default configuration is handed over instead, or the failure when
 * there is none.
 */
class RemoteConfigManager(
    private val context: Context,
    private val listener: RemoteConfigListener,
    private val urlTemplate: String,
    httpClient: OkHttpClient?,
    private val versionId: Int,
    private val defaultConfig: RemoteConfig?
) : RemoteConfigFetcher {

    /**
     * Thrown by parse for text that is not valid JSON, with the JSONException as its cause, or for
     * a configuration that yields no ad call base URL; fetch never lets it escape but routes it to
     * onFailure.
     */
    class ConfigParseException(message: String, cause: Throwable? = null) : Exception(message, cause)

    /**
     * A null client falls back to the shared client from JsonUtils, so managers built without one
     * use the same client as the rest of the SDK.
     */
    private val httpClient: OkHttpClient = httpClient ?: JsonUtils.getHttpClient()

    override fun fetch(siteId: Int, force: Boolean) {
        /**
         * Each placeholder is replaced wherever it occurs, e.g. versionId 3 and siteId 42 turn
         * .../VERSIONID_PLACEHOLDER/SITEID_PLACEHOLDER into .../3/42.
         */
        val url = urlTemplate
            .replace("VERSIONID_PLACEHOLDER", versionId.toString())
            .replace("SITEID_PLACEHOLDER", siteId.toString())
        /**
         * OkHttp rejects a URL it cannot parse, such as one without an http or https scheme, with
         * IllegalArgumentException; catching it makes a bad template report through the listener,
         * synchronously on the caller's thread, instead of throwing out of fetch.
         */
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            onFailure(e)
            return
        }
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                this@RemoteConfigManager.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val config = try {
                    // use closes the response, and with it the body, on every path, including the
                    // ones that throw.
                    response.use {
                        // A non-2xx status is turned into an exception before the body is read, so
                        // it takes the same default-or-failure path as a network error.
                        if (!it.isSuccessful) throw IOException("Remote configuration call failed with HTTP ${it.code}")
                        // A missing body becomes an empty string, which JSONObject rejects, so it
                        // too ends as a ConfigParseException and then onFailure.
                        parse(it.body?.string() ?: "")
                    }
                } catch (e: Exception) {
                    this@RemoteConfigManager.onFailure(e)
                    return
                }
                // Called outside the try, so an exception thrown by the listener is not taken for
                // a fetch failure and answered with the default configuration.
                listener.onConfigurationFetched(config)
            }
        })
    }

    /**
     * With a default configuration the error is never reported: the listener receives the default
     * through onConfigurationFetched instead.
     */
    private fun onFailure(e: Exception) {
        if (defaultConfig != null) {
            listener.onConfigurationFetched(defaultConfig)
        } else {
            listener.onConfigurationFailed(e)
        }
    }

    /**
     * Reads a configuration: adCallBaseURL, adCallAdditionalParameters {get, post}, networkId,
     * latestSDKVersionId, latestSDKMessage, ttl, version, the "logger" section (URL, minLogLevel,
     * samplingRate, customHTTPHeaders, sendingLogsInterval) and the "customerFeedback" section
     * (event, message, options [{id, message}]). Missing ad call settings come from the default.
     */
    @Throws(ConfigParseException::class)
    fun parse(raw: String): RemoteConfig {
        try {
            val json = JSONObject(raw)
            // Only the ad call settings and ttl fall back to the default; the logger and customer
            // feedback sections have no fallback and are null when absent.
            val default = defaultConfig?.adCallSettings
            val additional = json.optJSONObject("adCallAdditionalParameters")
            // optString gives an empty string for a missing key and takeIf turns it into null, so
            // an empty or absent adCallBaseURL falls back to the default's URL; with neither, the
            // ConfigParseException is not a JSONException and so leaves parse unwrapped.
            val adConfig = RemoteConfig.AdConfig(
                json.optInt("adCallTimeout", default?.timeout ?: 0),
                json.optString("adCallBaseURL").takeIf { it.isNotEmpty() } ?: default?.baseUrl
                    ?: throw ConfigParseException("No ad call base URL in the remote configuration"),
                if (additional != null) {
                    // A present adCallAdditionalParameters replaces the default's extra parameters
                    // entirely: a missing get or post object gives null for that side, not the
                    // default's map.
                    RemoteConfig.AdConfig.ExtraParams(
                        additional.optJSONObject("get")?.toMap()?.filterNotNullValues(),
                        additional.optJSONObject("post")?.toMap()?.filterNotNullValues()
                    )
                } else default?.extraParameters,
                json.optInt("networkId", default?.networkId ?: -1),
                json.optString("name", default?.name ?: "")
            )
            val logger = json.optJSONObject("logger")?.let { logger ->
                val rates = logger.optJSONObject("samplingRate")
                RemoteConfig.Config(
                    logger.optString("URL").takeIf { it.isNotEmpty() },
                    LogEntry.LogLevel.fromName(logger.optString("minLogLevel", "none")),
                    buildMap {
                        // Each key goes through LogLevel.fromName, so two keys naming the same
                        // level keep the later one's rate; a non-integer rate becomes 0 through
                        // optInt.
                        rates?.keys()?.forEach { key -> put(LogEntry.LogLevel.fromName(key), rates.optInt(key)) }
                    },
                    buildList {
                        val headers = logger.optJSONArray("customHTTPHeaders")
                        // The loop runs zero times when customHTTPHeaders is absent, so the !!
                        // below never meets null; an entry that is not an object or lacks name or
                        // value throws JSONException and fails the whole parse.
                        for (i in 0 until (headers?.length() ?: 0)) {
                            val header = headers!!.getJSONObject(i)
                            add(mapOf("name" to header.getString("name"), "value" to header.getString("value")))
                        }
                    },
                    logger.optInt("sendingLogsInterval", 0)
                )
            }
            val params = json.optJSONObject("customerFeedback")?.let { feedback ->
                RemoteConfig.ConfigParams(
                    feedback.optString("event"),
                    buildList {
                        val options = feedback.optJSONArray("options")
                        // As with headers, an option without an integer id or a message fails the
                        // whole configuration rather than being skipped.
                        for (i in 0 until (options?.length() ?: 0)) {
                            val option = options!!.getJSONObject(i)
                            add(CustomerFeedbackReason(option.getInt("id"), option.getString("message")))
                        }
                    },
                    feedback.optString("message")
                )
            }
            // The timestamp is the device's time of parsing, not a server value; a missing version
            // reads as "-1", a missing latest SDK version as 0 with an empty message.
            return RemoteConfig(
                json.optInt("ttl", defaultConfig?.ttl ?: 0),
                params,
                adConfig,
                logger,
                RemoteConfig.Info(System.currentTimeMillis(), json.optString("version", "-1")),
                RemoteConfig.SdkVersionInfo(json.optInt("latestSDKVersionId", 0), json.optString("latestSDKMessage"))
            )
        } catch (e: JSONException) {
            throw ConfigParseException("Invalid remote configuration: ${e.message}", e)
        }
    }

    /**
     * Drops entries whose value is null, e.g. {a=1, b=null} becomes {a=1}, so the maps fit the
     * non-null value type of ExtraParams.
     */
    private fun Map<String, Any?>.filterNotNullValues(): Map<String, Any> =
        entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
}
