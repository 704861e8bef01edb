package com.ixsafen.blazesdk.shared.results

/**
 * Result of an SDK operation or a back-end call: [SuccessResult] with its value or an [ErrorResult].
 */
sealed class ApiResult<out T>

open class SuccessResult<out T>(val value: T) : ApiResult<T>() {
    override fun toString(): String = "SuccessResult(value=$value)"
}

abstract class ErrorResult : ApiResult<Nothing>() {
    open val message: String? = null
    open val cause: Exception? = null

    fun errorMessage(): String = message ?: cause?.message ?: javaClass.simpleName
}

/** An HTTP error answer of the back end. */
abstract class HttpRemoteError : ErrorResult()
