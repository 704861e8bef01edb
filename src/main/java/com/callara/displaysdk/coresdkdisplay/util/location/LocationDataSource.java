package com.callara.displaysdk.coresdkdisplay.util.location;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * Supplies raw locations; DefaultLocationProvider reads only the last known one.
 */
public interface LocationDataSource {

    /**
     * @return The last known location value, if any.
     */
    @Nullable
    public Location getLastKnownLocation();

    /**
     * @return The current location value, if any.
     */
    @Nullable
    public Location getCurrentLocation();
}
