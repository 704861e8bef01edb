package com.ixsafen.blazesdk.networking

import com.ixsafen.blazesdk.analytics.AnalyticsApi
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.apis.AppConfigurationApi
import com.ixsafen.blazesdk.logger.apis.BlazeLoggerApi
import com.ixsafen.blazesdk.networking.apis.MainApi
import com.ixsafen.blazesdk.networking.apis.VideosApi
import com.ixsafen.blazesdk.user_activity.UserActivityApi
import com.ixsafen.blazesdk.user_management.UserManagementApi
import com.ixsafen.blazesdk.user_management.auth.AuthInterceptor
import com.ixsafen.blazesdk.user_management.auth.AuthNeededAuthenticator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.OffsetDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

/** The HTTP client and the Retrofit services of the SDK's back ends. */
internal object ApiClientHolder {
    /**
     * The stories back end. The tree names no default host; the base domain the back end assigned
     * (kept in the data store) is used when there is one.
     */
    val mainBaseUrl: Lazy<String> = lazy {
        System.getProperty(
            "livescore.host.stories",
            AppConfigs.baseDomain?.let { "https://$it/" } ?: "https://api.ixsafen.invalid/"
        ).let { if (it.endsWith("/")) it else "$it/" }
    }

    val loggerBaseUrl: Lazy<String> = lazy { mainBaseUrl.value }

    /** The first load-balancer host the configuration names, else the main back end. */
    fun analyticsBaseUrl(): String =
        AppConfigs.appConfig?.analyticsLoadBalancerConfiguration?.hosts?.firstOrNull()
            ?.takeIf { System.getProperty("livescore.host.stories") == null }
            ?.let { if (it.endsWith("/")) it else "$it/" }
            ?: mainBaseUrl.value

    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(BlazeNetworkInterceptor())
            .addInterceptor(AuthInterceptor())
            .authenticator(AuthNeededAuthenticator())
            .build()
    }

    var mainApi: MainApi? = null
    var analyticsApi: AnalyticsApi? = null
    var loggerApi: BlazeLoggerApi? = null

    /** The videos calls; like the main API, there is none until initialization has created it. */
    val videosApi: VideosApi?
        get() = if (mainApi == null) null else videosService

    private val videosService: VideosApi by lazy {
        createService(VideosApi::class.java, mainBaseUrl.value, httpClient.value)
    }

    val appConfigurationApi: AppConfigurationApi by lazy {
        createService(AppConfigurationApi::class.java, mainBaseUrl.value, httpClient.value)
    }

    val userActivityApi: UserActivityApi by lazy {
        createService(UserActivityApi::class.java, mainBaseUrl.value, httpClient.value)
    }

    val userManagementApi: UserManagementApi? by lazy {
        createService(UserManagementApi::class.java, mainBaseUrl.value, httpClient.value)
    }

    /** Dates come as ISO-8601 text or as epoch seconds (assetsExpiryTime). */
    val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
            val primitive = json.asJsonPrimitive
            if (primitive.isNumber) {
                Date(primitive.asLong * 1000)
            } else {
                Date.from(OffsetDateTime.parse(primitive.asString).toInstant())
            }
        }).create()
    }

    fun <T> createService(service: Class<T>, baseUrl: String, client: OkHttpClient): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service)
}
