/*
 * Abstract SDK settings holder covering location data, nullable DSA consent and privacy data, a
 * timeout in milliseconds, an ads-enabled switch and a privacy-restricted flag. initialize takes
 * an Android Context. Location, ads-enabled and timeout each have a getter and a setter, while the
 * DSA info, the privacy data and the privacy-restricted flag are read-only. Both constructors are
 * empty.
 */
package com.callara.displaysdk.util;

import android.content.Context;

import com.callara.displaysdk.coresdkdisplay.util.location.LocationDataSource;
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConsent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SdkSettings {
    public SdkSettings() {
    }

    public SdkSettings(int ignored) {
    }

    @NotNull
    public abstract LocationDataSource getLocation();

    @Nullable
    public abstract DigitalServiceActConsent getDsaInfo();

    @Nullable
    public abstract SASSecondaryImplementationInfo getPrivacyData();

    public abstract long getTimeout();

    public abstract void initialize(@NotNull Context context);

    public abstract boolean isAdsEnabled();

    public abstract boolean isPrivacyRestricted();

    public abstract void setAdsEnabled(boolean enabled);

    public abstract void setLocation(@NotNull LocationDataSource locationDataSource);

    public abstract void setTimeout(long timeoutMs);
}
