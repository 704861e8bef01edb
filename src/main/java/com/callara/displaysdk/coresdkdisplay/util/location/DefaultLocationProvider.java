/*
 * Returns the data source's last known location only when the identity reports GPP consent.
 * Otherwise it returns null without querying the data source.
 */
package com.callara.displaysdk.coresdkdisplay.util.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfo;

public class DefaultLocationProvider implements LocationProvider {

    @NonNull
    private LocationDataSource dataSource;

    @NonNull
    private IdentityInfo identity;

    public DefaultLocationProvider(@NonNull LocationDataSource dataSource, @NonNull IdentityInfo identityProvider) {
        this.dataSource = dataSource;
        this.identity = identityProvider;
    }

    @Override
    public @Nullable Location getLocation() {
        // With IdentityInfoImpl this is also true when no valid GPP string is stored.
        if (identity.isGppConsentGranted()) {
            return dataSource.getLastKnownLocation();
        } else {
            return null;
        }
    }
}
