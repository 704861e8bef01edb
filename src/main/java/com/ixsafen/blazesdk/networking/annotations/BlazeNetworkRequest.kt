package com.ixsafen.blazesdk.networking.annotations

/**
 * Marks a back-end call; the network interceptor adds the API key, the client platform and the
 * experiments to the request as flagged.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BlazeNetworkRequest(
    val includeApiKey: Boolean = false,
    val includeClientPlatform: Boolean = false,
    val includeExperiments: Boolean = false,
)
