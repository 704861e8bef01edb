/*
 * Gathers the advertising ID, the limit-ad-tracking flag and the last known device location from
 * Google Play services, and falls back to the Settings.Secure values when no advertising info was
 * obtained. The constructor posts a task to the handler from JsonUtils.getHandler(), and that task
 * starts a background thread. The thread loads the advertising info, creates the fused location
 * client and makes the first location request. All three fields are static, so every instance
 * reads and writes the same state, guarded by instance locks.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class AdvertisingLocationProvider implements AdvertisingLocationSource {
    public static final String LOG_TAG = "i";

    /**
     * Written only by the success callback in getPlatformLocation; null until a callback arrives,
     * or when the provider reports no location.
     */
    @Nullable
    private static Location sPlatformLocation;
    /**
     * Set once by the constructor's background thread; while it is null, getPlatformLocation just
     * returns the cached location.
     */
    @Nullable
    private static FusedLocationProviderClient sFusedLocationProviderClient;
    /**
     * Null until getAdvertisingIdInfo succeeds; while null, both ID getters read Settings.Secure
     * instead.
     */
    private static AdvertisingIdClient.Info sGoogleAdvertisingClientInfo;

    public AdvertisingLocationProvider(@NonNull final Context context) {
        JsonUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // getAdvertisingIdInfo blocks, so it runs on a new thread rather than on the
                // handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Holding this instance's lock while the fields are filled makes its
                            // synchronized getters wait until initialization ends.
                            synchronized (AdvertisingLocationProvider.this) {
                                long startTime = System.currentTimeMillis();
                                // Initialize Google Advertising Id
                                try {
                                    // On an exception the field stays null, and the getters use
                                    // the system-setting fallback.
                                    sGoogleAdvertisingClientInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                    long endTime = System.currentTimeMillis();
                                    SdkLogger.getInstance().debugTagged(LOG_TAG, "Retrieved Google Advertising id in : " + (endTime - startTime) + " ms");
                                } catch (Exception exception) {
                                    SdkLogger.getInstance().logWarning("Can not retrieve Google Advertising id due to exception: " + exception.getMessage());
                                } 

                                // Initialize FusedLocationProviderClient
                                sFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
                                // Reentrant on the lock already held, this starts the first
                                // location request so that later calls find a cached value.
                                getPlatformLocation();
                            }
                        } catch (NoClassDefFoundError error) {
                            String errorMessage = error.getMessage() != null ? error.getMessage() : error.toString();
                            SdkLogger.getInstance().logWarning("Missing Google play services framework : " + errorMessage);
                        } catch (Throwable throwable) {
                            SdkLogger.getInstance().logWarning("Can not initialize FusedLocationProviderClient : "  + throwable.toString());
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    @Nullable
    public synchronized Location getPlatformLocation() {
        if (sFusedLocationProviderClient != null) {
            final long startTime = System.currentTimeMillis();

            // The task completes later, so this call only starts the request; a failed task has no
            // listener and leaves the cached location unchanged.
            Task<Location> locationTask = sFusedLocationProviderClient.getLastLocation();
            if (locationTask != null) {
                locationTask.addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // The callback runs later, possibly on another thread, so it takes the
                        // lock before publishing the new location to the getters.
                        synchronized (AdvertisingLocationProvider.this) {
                            sPlatformLocation = location;
                            long finishTime = System.currentTimeMillis();
                            SdkLogger.getInstance().debugTagged(LOG_TAG, "Took " + (finishTime - startTime) + "ms to fetch location " + sPlatformLocation);
                        }
                    }
                });
            }
        }

        // Returns the value stored by an earlier callback, not the result of the request just
        // started, so the first calls may return null.
        return sPlatformLocation;
    }

    @Override
    public synchronized boolean isLimitAdTrackingEnabled(@NonNull Context context) {
        if (sGoogleAdvertisingClientInfo != null) {
            return sGoogleAdvertisingClientInfo.isLimitAdTrackingEnabled();
        }
        // Fall back to the system setting
        try {
            // A nonzero value means tracking is limited; if the setting is absent, getInt throws
            // and the method returns false.
            return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking") != 0;
        } catch (Exception exception) {
            // do nothing
        }
        return false;
    }

    @Override
    @Nullable
    public String getAdvertisingID(@NonNull Context context) {
        synchronized(this) {
            if (sGoogleAdvertisingClientInfo != null) {
                return sGoogleAdvertisingClientInfo.getId();
            }

            // Fall back to the system setting
            try {
                // getString yields null when the key is absent, so callers must handle a null ID.
                return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
            } catch (Exception exception) {
                SdkLogger.getInstance().logWarning("Can not retrieve Advertising id due to exception: " + exception.getMessage());
            }
        }
        return null;
    }
}
