/*
 * Writes SDK messages to the Android log under one tag. Each public helper picks a level and
 * passes through the private log method, which sends DEBUG straight to Log.d when debug logging is
 * on and otherwise asks the filter before logging INFO, WARNING or ERROR. The shared instance is
 * built lazily with the all-levels filter and the core SDK's debug flag.
 */
package com.callara.displaysdk.coresdkdisplay.util.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.CoreSdkInfo;
import ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource.QuadStringConcatenator;

public class SdkLogger {

    public enum LogLevel {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    @Nullable
    private static SdkLogger sharedInstance;

    /**
     * Tag used for the Android logs.
     */
    @NonNull
    private String tag;

    /**
     * Log level filter.
     */
    @NonNull
    private LogLevelFilter logLevelFilter;

    /**
     * Enable/Disable Debug level logging.
     */
    private boolean debugLogEnabled;

    public SdkLogger(@NonNull String tag, @NonNull LogLevelFilter logLevelFilter, boolean debugLogEnabled) {
        this.tag = tag;
        this.logLevelFilter = logLevelFilter;
        this.debugLogEnabled = debugLogEnabled;

    }

    public static synchronized @NonNull SdkLogger getInstance() {
        if (sharedInstance == null) {
            // The debug flag is read only once here, so later changes to the core SDK's debug
            // state do not reach the shared instance.
            sharedInstance = new SdkLogger("SCSLibrary", AllLevelsLogFilter.getInstance(), CoreSdkInfo.getInstance().isCoreSdkInDebug());
        }
        return sharedInstance;
    }

    private void log(@NonNull String logString, @NonNull LogLevel logLevel) {

        // Print debug logs if SDK is debuggable.
        if ((logLevel == LogLevel.DEBUG) && debugLogEnabled) {
            Log.d(tag, logString);
            return;
        }

        // Else trying to log if the filter allows it.
        if (logLevelFilter.isLoggable(logLevel)) {
            // DEBUG messages with debug logging off reach this switch but match no case, so they
            // are dropped even when the filter accepts them.
            switch (logLevel) {
                case INFO:
                    Log.i(tag, logString);
                    break;
                case WARNING:
                    Log.w(tag, logString);
                    break;
                case ERROR:
                    Log.e(tag, logString);
                    break;
            }
        }
    }

    /**
     * The tag "Ad" and the message "loaded" give "[Ad] loaded". This tag only appears inside the
     * message text; the Android log tag stays the logger's own.
     */
    public void debugTagged(@NonNull String tag, @NonNull String message) {
        log(QuadStringConcatenator.concatFour("[", tag, "] ", message), LogLevel.DEBUG);
    }

    public void logError(@NonNull String logString) {
        log(logString, LogLevel.ERROR);
    }

    public void logError(@NonNull String tag, @NonNull String message) {
        // Produces "[tag] message" under the logger's own tag, like debugTagged.
        log(QuadStringConcatenator.concatFour("[", tag, "] ", message), LogLevel.ERROR);
    }

    public void logDebug(@NonNull String logString) {
        log(logString, LogLevel.DEBUG);
    }

    public void logInfo(@NonNull String logString) {
        log(logString, LogLevel.INFO);
    }

    public void logWarning(@NonNull String logString) {
        log(logString, LogLevel.WARNING);
    }
}
