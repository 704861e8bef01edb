package com.ixsafen.blazesdk.prefetch

import android.util.Log

/** Local debug log of the prefetch jobs (Logcat only; the remote logger is logger.BlazeLogger). */
internal object Logger {
    private const val TAG = "BlazePrefetch"

    fun v(message: String, operation: String? = null) {
        Log.v(TAG, if (operation == null) message else "$operation: $message")
    }

    fun d(message: String, operation: String? = null) {
        Log.d(TAG, if (operation == null) message else "$operation: $message")
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}

/** Runs [block]; an exception ends it quietly, logged when [logCaughtException] is set. */
internal inline fun safeExecution(logCaughtException: Boolean = false, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        if (logCaughtException) {
            Logger.e(message = "Prefetch step failed", throwable = e)
        }
    }
}
