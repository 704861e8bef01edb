package com.ixsafen.blazesdk.networking.annotations

/** The request body of this call is sent gzip-compressed. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GzipRequest
