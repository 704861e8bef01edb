package com.callara.displaysdk.coresdkdisplay.network;

import androidx.annotation.Nullable;

/**
 * When allowsRetry is false, a failed or offline call is not attempted again.
 */
public interface PixelSender {
    /**
     * Calls the provided URL to send an information via HTTP
     *
     * @param pixelUrl        the url
     * @param allowsRetry whether the call attempts can be retried
     */
    void send(@Nullable String pixelUrl, boolean allowsRetry);
}
