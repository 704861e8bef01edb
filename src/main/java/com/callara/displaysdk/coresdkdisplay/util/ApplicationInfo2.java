package com.callara.displaysdk.coresdkdisplay.util;

import androidx.annotation.NonNull;

/**
 * Every getter is declared non-null, so implementations must always return a value.
 */
public interface ApplicationInfo2 {

    @NonNull String getAppName();

    @NonNull String getPackageName();

    @NonNull String getAppVersion();

    @NonNull AppUtils.InlineInteractiveState getDeviceInfo();

}
