/*
 * Contract for reporting SDK identity, version, revision and debug flag; implemented by
 * CoreSdkInfo.
 */
package com.callara.displaysdk.coresdkdisplay.util;

import androidx.annotation.NonNull;

public interface SdkInfo {
    /// Abstract SDK details

    @NonNull
    String getName();

    @NonNull
    String getVersion();

    @NonNull
    String getRevisionNumber();

    boolean isCoreSdkInDebug();

    @NonNull
    String getSdkName();
}
