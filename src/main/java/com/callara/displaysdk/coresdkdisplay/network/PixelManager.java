/*
 * Sends tracking pixels as asynchronous HTTP GET requests through OkHttp, and keeps a FIFO queue
 * of pixels that may wait while the network is down or a call fails. send stamps each URL with an
 * expiration date. It then either flushes the queue and calls the URL, or queues it when offline.
 * A connectivity broadcast receiver on the application context flushes the queue again. Queued
 * pixels are retried until they succeed, get a 404 or expire. The queue and the attached context
 * are guarded by the instance lock, and getInstance keeps one shared instance.
 */
package com.callara.displaysdk.coresdkdisplay.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.callara.displaysdk.coresdkdisplay.util.JsonUtils;
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

public class PixelManager implements PixelSender {

    private BroadcastReceiver networkStateReceiver;
    private Context mApplicationContext;
    /**
     * Pending pixels which will be called when
     * network connectivity will be available.
     */
    private ArrayList<PendingPixel> mPendingPixels;

    private final static String TAG = "b";
    private static PixelManager sharedInstance;

    public OkHttpClient httpClient;
    /**
     * Time to live before discarding
     */
    private long pixelTimeToLive = TimeUnit.DAYS.toMillis(1);

    public PixelManager(@NonNull Context context, @NonNull OkHttpClient httpClient) {
        this.httpClient = httpClient;
        this.mPendingPixels = new ArrayList<>();
        attachToContext(context);
    }

    /**
     * Called from the constructor and from getInstance. It moves the network receiver to the given
     * context's application context, and does nothing when that context is already attached, so
     * the receiver is not registered twice.
     */
    private synchronized void attachToContext(Context context) {
        //  avoid multiple attach to same context
        Context currentContext = context.getApplicationContext();
        if (currentContext != mApplicationContext) {
            //disable previous context network monitoring
            if (mApplicationContext != null && networkStateReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered with that context; that case is ignored.
                try {
                    mApplicationContext.unregisterReceiver(networkStateReceiver);
                    SdkLogger.getInstance().debugTagged(TAG,
                        "UN-REGISTER for context " + mApplicationContext);
                } catch (IllegalArgumentException ignored) {
                }
            }
            mApplicationContext = context.getApplicationContext();
            // The receiver is created once and reused when the manager moves to another context.
            // Any connectivity broadcast triggers a flush, whether the network came up or went
            // down; the flush stops at once if no transport is connected.
            if (networkStateReceiver == null) {
                //detect network changes
                networkStateReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        flushPendingPixels();
                    }
                };
            }
            // If getApplicationContext returned null, nothing is registered. send and
            // flushPendingPixels then return early until getInstance attaches a context again.
            if (mApplicationContext != null) {
                IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
                mApplicationContext.registerReceiver(networkStateReceiver, filter);
                SdkLogger.getInstance().debugTagged(TAG, "attach to context " + mApplicationContext);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static void addPendingPixel(PixelManager pixelManager, PixelManager.PendingPixel pixel) {
        pixelManager.pushPixel(pixel);
    }

    /**
     * An expiration of -1 marks a single attempt that is never re-queued. Any other value is sent
     * only while it lies in the future; an expired pixel is dropped without a request.
     */
    private void callPixel(final PendingPixel pendingPixel) {
        final String pixelUrl = PendingPixel.getUrl(pendingPixel);
        final long expirationDate = PendingPixel.getExpirationDate(pendingPixel);
        if (expirationDate == -1 || expirationDate > System.currentTimeMillis()) {
            try {
                Request request = new Request.Builder().url(pixelUrl).build();
                FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new Callback() {
                    // A failed pixel is re-queued with its original expiration date, and goes out
                    // on the next flush. This is skipped for a single-attempt pixel, and for a
                    // cleartext refusal, which would fail the same way again.
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        //URL may be retried because call for pixel may failed
                        if (expirationDate > 0 && !isCleartextError(e)) {
                            SdkLogger.getInstance()
                                .debugTagged(getTag(), "Pixel call fail. Will retry to call url later :" +
                                    pixelUrl);
                            addPendingPixel(PixelManager.this, pendingPixel);
                        } else {
                            SdkLogger.getInstance()
                                .debugTagged(getTag(), "Pixel call fail. Retry not allowed:" +
                                    pixelUrl);
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        if (response.isSuccessful()) {
                            SdkLogger.getInstance()
                                .debugTagged(getTag(), "Successfully called URL: "
                                    + pixelUrl);
                        } else if (response.code() == 404) {
                            // Code 404 means final response, stop to try to call this Pixel.
                            SdkLogger.getInstance()
                                .debugTagged(getTag(),
                                    "Dropped URL because of 404 error: " +
                                        pixelUrl);
                        } else {//failed and will retry
                            // Any other non-2xx code is treated as a failure, so a pixel that
                            // allows retry goes back into the queue.
                            onFailure(call, new IOException());
                        }

                        try {
                            // Closes the response so its connection can be released; exceptions
                            // from closing are ignored.
                            Util.closeQuietly(response);
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                // Request.Builder.url throws IllegalArgumentException for a malformed URL. Such a
                // pixel is logged and dropped, never queued.
                SdkLogger.getInstance().debugTagged(TAG, "Illegal pixel url:" + pixelUrl);
            }
        }
    }

    /**
     * A non-null context creates the shared instance on the first call, or reattaches an instance
     * whose application context is null. A null context only returns an existing instance, and
     * throws IllegalStateException if none exists yet.
     */
    @NonNull
    public static synchronized PixelManager getInstance(@Nullable Context context) {
        if (context != null) {
            if (sharedInstance == null) {
                sharedInstance = new PixelManager(context, JsonUtils.getHttpClient());
            } else if (sharedInstance.mApplicationContext == null) {
                sharedInstance.attachToContext(context);
            }
        }
        if (sharedInstance == null) {
            throw new IllegalStateException("Pixel manager is null and was not properly initialized");
        }
        return sharedInstance;
    }

    @VisibleForTesting
    public static synchronized void resetInstance() {
        sharedInstance = null;
    }

    /**
     * Removes the oldest queued pixel. On an empty queue ArrayList throws
     * IndexOutOfBoundsException, which flushPendingPixels uses to end its loop.
     */
    private synchronized PendingPixel popPixel() throws IndexOutOfBoundsException {
        return mPendingPixels.remove(0);
    }

    private synchronized void pushPixel(PendingPixel pendingPixel) {
        mPendingPixels.add(pendingPixel);
    }

    @Override
    public synchronized void send(@Nullable String pixelUrl, boolean allowsPending) {
        if (pixelUrl == null) {
            return;
        }

        // Square brackets are percent-encoded before the URL is parsed; all other characters pass
        // through unchanged.
        String url = pixelUrl.replace("[", "%5B");
        url = url.replace("]", "%5D");

        if (mApplicationContext == null) {
            return;
        }

        // Example: with the default one-day TTL and allowsPending true, a pixel sent at time T
        // expires at T + 86,400,000 ms. With allowsPending false it gets -1 and is tried once.
        long expirationDate = allowsPending ? System.currentTimeMillis() + pixelTimeToLive : -1;
        PendingPixel pixel = new PendingPixel(url, expirationDate);

        // Older queued pixels are flushed before the new one is called, so they go out first. When
        // offline, a pixel that disallows pending is dropped.
        if (isNetworkAvailable()) {
            flushPendingPixels();//call old pixels
            callPixel(pixel);// this one if works we not need to save pending request
        } else if (allowsPending) {
            pushPixel(pixel);
        }
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public long getPixelTimeToLive() {
        return pixelTimeToLive;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnectedAnyTransport(mApplicationContext);
    }

    /**
     * Matches the UnknownServiceException OkHttp raises when plain HTTP is refused by policy;
     * lowercasing makes the prefix check case-insensitive.
     */
    public boolean isCleartextError(IOException e) {
        return e instanceof UnknownServiceException && e.getMessage() != null &&
            e.getMessage().toLowerCase().startsWith("cleartext");
    }

    public synchronized void flushPendingPixels() {
        if (mApplicationContext == null) {
            return;
        }

        try {
            // Drains the queue in FIFO order while a transport is connected. Each call is
            // asynchronous, so a failed pixel can be pushed back only after this method releases
            // the lock, and it waits for the next flush.
            while (isNetworkAvailable()) {
                callPixel(popPixel());
            }
        } catch (IndexOutOfBoundsException e) {
            //nothing, size = 0
        }
    }

    public void setHttpClient(@NonNull OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setPixelTimeToLive(long pixelTimeToLive) {
        this.pixelTimeToLive = pixelTimeToLive;
    }

    /**
     * A pixel url which is pending to be send
     */
    public static class PendingPixel implements Serializable {

        /**
         * Epoch milliseconds after which the pixel is dropped, or -1 for a pixel sent once and
         * never queued.
         */
        private long expirationDate;
        private String pixelUrl;

        public PendingPixel(String url, long expiration) {
            pixelUrl = url;
            expirationDate = expiration;
        }

        public static String getUrl(PendingPixel pendingPixel) {
            return pendingPixel.pixelUrl;
        }

        public static long getExpirationDate(PendingPixel pendingPixel) {
            return pendingPixel.expirationDate;
        }
    }

}
