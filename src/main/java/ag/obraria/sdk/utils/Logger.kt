/*
 * Sends messages to the Android log under the SRSDK tag, with one symbol prefix per level, only
 * while SRSDK.loggingEnabled is true.
 */
package ag.obraria.sdk.utils

import android.util.Log
import obraria.sdk.SRSDK

fun <T> errorLog(t: T) {
    if (SRSDK.loggingEnabled.value) {
        Log.e("SRSDK", "\u274c $t")
    }
}

fun <T> infoLog(t: T) {
    if (SRSDK.loggingEnabled.value) {
        Log.i("SRSDK", "\u2139\ufe0f $t")
    }
}

fun <T> successLog(t: T) {
    if (SRSDK.loggingEnabled.value) {
        Log.i("SRSDK", "\u2705 $t")
    }
}

fun <T> warningLog(t: T) {
    if (SRSDK.loggingEnabled.value) {
        Log.w("SRSDK", "\u26a0\ufe0f $t")
    }
}

/**
 * Extension forms, so a string can log itself.
 */
fun String.infoLog() = infoLog(this)

fun String.warningLog() = warningLog(this)
