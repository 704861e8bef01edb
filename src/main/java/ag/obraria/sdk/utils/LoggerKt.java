/*
 * Four logging helpers write to Android's Log under the tag SRSDK, and each puts a marker symbol
 * before the value's string form. Each writes only when SRSDK's logging flag reports enabled.
 */
package ag.obraria.sdk.utils;

import obraria.sdk.SRSDK;

import android.util.Log;

public final class LoggerKt {
    public static final <T> void errorLog(T t) {
        // The flag is checked again on every call, so a change to it affects the next log line,
        // and a null value prints as "null".
        if (SRSDK.INSTANCE.getLoggingEnabled$srsdknative_release().d()) {
            Log.e("SRSDK", "\u274c " + t);
        }
    }

    public static final <T> void infoLog(T t) {
        if (SRSDK.INSTANCE.getLoggingEnabled$srsdknative_release().d()) {
            Log.i("SRSDK", "\u2139\ufe0f " + t);
        }
    }

    public static final <T> void successLog(T t) {
        if (SRSDK.INSTANCE.getLoggingEnabled$srsdknative_release().d()) {
            Log.i("SRSDK", "\u2705 " + t);
        }
    }

    public static final <T> void warningLog(T t) {
        if (SRSDK.INSTANCE.getLoggingEnabled$srsdknative_release().d()) {
            Log.w("SRSDK", "\u26a0\ufe0f " + t);
        }
    }
}
