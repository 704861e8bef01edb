package com.callara.displaysdk.coresdkdisplay.components.remotelogger;

import androidx.annotation.Nullable;

/**
 * Interface for remote logging functionality
 */
public interface RemoteLogger {
    /**
     * Sets the HTTP method for log requests
     * @param method The HTTP method to use
     */
    void setMethod(@Nullable RemoteLogger.HttpMethod method);

    /**
     * Flushes the logger
     */
    void flush();

    /**
     * HTTP methods supported for remote logging
     */
    enum HttpMethod {
        /**
         * Request methods accepted by setMethod, which also accepts null in place of either value.
         */
        POST,
        GET
    }
}
