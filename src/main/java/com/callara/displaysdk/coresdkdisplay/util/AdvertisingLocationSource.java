/*
 * Contract for reading the device location, advertising ID and limit-ad-tracking flag. The
 * constants hold those three method names as strings.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdvertisingLocationSource {
    String PLATFORM_LOCATION_METHOD = "getPlatformLocation";
    String ADVERTISING_ID_METHOD = "getAdvertisingID";
    String LIMIT_AD_TRACKING_METHOD = "isLimitAdTrackingEnabled";

    @Nullable
    Location getPlatformLocation();
    boolean isLimitAdTrackingEnabled(@NonNull Context context);
    @Nullable
    String getAdvertisingID(@NonNull Context context);
}
