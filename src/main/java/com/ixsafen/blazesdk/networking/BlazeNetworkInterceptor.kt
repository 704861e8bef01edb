/*
 * An OkHttp interceptor that finds the Retrofit method behind each request, reads its
 * BlazeNetworkRequest flags and appends the matching query parameters before sending. Values come
 * from shared state at send time: the stored API key, the SDK type and the experiments of the
 * current app config. A request without the annotation goes out unchanged.
 */
package com.ixsafen.blazesdk.networking

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.networking.annotations.BlazeNetworkRequest
import com.ixsafen.blazesdk.utils.ApiKeyStore
import com.ixsafen.blazesdk.utils.SdkInfo
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/** Adds what a call's [BlazeNetworkRequest] asks for: the API key, the client platform, the experiments. */
internal class BlazeNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only Retrofit-built calls carry an Invocation tag, so any other request, or a method
        // without the annotation, passes straight through.
        val annotation = request.tag(Invocation::class.java)?.method()?.getAnnotation(BlazeNetworkRequest::class.java)
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
        if (annotation.includeApiKey) {
            // With no stored key the ApiKey parameter is left out and the request is still sent.
            ApiKeyStore.read()?.let { url.addQueryParameter(API_KEY_PARAM, it) }
        }
        if (annotation.includeClientPlatform) {
            url.addQueryParameter(CLIENT_PLATFORM_PARAM, SdkInfo.sdkType())
        }
        if (annotation.includeExperiments) {
            // Null ids are dropped and the rest are comma-joined; ids "a", null, "b" give
            // Experiments=a,b. A missing config or a list with no ids adds nothing.
            AppConfigs.appConfig?.experiments?.mapNotNull { it.id }?.takeIf { it.isNotEmpty() }?.let {
                url.addQueryParameter(EXPERIMENTS_PARAM, it.joinToString(","))
            }
        }
        // Only the URL changes; the rebuilt request keeps its method, headers, body and tags.
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }

    companion object {
        const val API_KEY_PARAM = "ApiKey"
        const val CLIENT_PLATFORM_PARAM = "ClientPlatform"
        const val EXPERIMENTS_PARAM = "Experiments"
    }
}
