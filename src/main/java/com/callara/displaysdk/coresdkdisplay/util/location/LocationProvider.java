package com.callara.displaysdk.coresdkdisplay.util.location;

import android.location.Location;

import org.jetbrains.annotations.Nullable;

/**
 * An interface to get the last known location (if any) of the user .
 */
public interface LocationProvider {

    /**
     * @return The location of the user (null if not available for any reason).
     */
    public @Nullable Location getLocation();
}
