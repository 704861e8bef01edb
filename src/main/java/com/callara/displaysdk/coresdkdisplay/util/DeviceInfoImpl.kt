/*
 * Supplies DeviceInfo values from Build and the default Locale. getDeviceType returns TV only when
 * JsonUtils.isTv() is true and mobile otherwise, so DEVICE_TYPE_UNKNOWN is never returned by this
 * object.
 */
package com.callara.displaysdk.coresdkdisplay.util

import android.os.Build
import java.util.Locale

public object DeviceInfoImpl : DeviceInfo {
    public enum class DeviceType(private val value: Int) {
        DEVICE_TYPE_UNKNOWN(-1),
        DEVICE_TYPE_MOBILE(0),
        DEVICE_TYPE_TV(1);

        public fun getValue(): Int = value
    }

    override fun getDeviceType(): DeviceType =
        if (JsonUtils.isTv()) DeviceType.DEVICE_TYPE_TV else DeviceType.DEVICE_TYPE_MOBILE

    override fun getModel(): String = Build.MODEL

    override fun getLanguage(): String = Locale.getDefault().language

    override fun getVersion(): String = Build.VERSION.RELEASE
}
