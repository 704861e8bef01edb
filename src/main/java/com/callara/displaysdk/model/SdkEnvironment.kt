/*
 * Groups build, core SDK, device, identity, app and network-type details into one object whose
 * read-only properties are fixed when it is constructed.
 */
package com.callara.displaysdk.model

import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils.ConnectionType
import com.callara.displaysdk.coresdkdisplay.util.AppInfo
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfo
import com.callara.displaysdk.coresdkdisplay.util.SdkInfo
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfo
import com.callara.displaysdk.util.BuildInfo

/**
 * Not a data class, so two instances compare by reference even when their values match.
 */
class SdkEnvironment(
    val libraryInfo: BuildInfo,
    val coreLibraryInfo: SdkInfo,
    val deviceInfo: DeviceInfo,
    val identity: IdentityInfo,
    val appUtil: AppInfo,
    val networkType: ConnectionType
)
