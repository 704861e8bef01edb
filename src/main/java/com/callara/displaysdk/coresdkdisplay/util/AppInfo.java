/*
 * Contract for supplying an app's name, package name, version and inline interactive state, each
 * declared non-null.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import androidx.annotation.NonNull;

public interface AppInfo {

    @NonNull String getAppName();

    @NonNull String getPackageName();

    @NonNull String getAppVersion();

    @NonNull AppUtils.InlineInteractiveState getInlineInteractiveState();

}
