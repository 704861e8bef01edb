package com.callara.displaysdk.coresdkdisplay.util

/**
 * The device details sent with ad calls and customer feedback.
 */
interface DeviceInfo {
    fun getDeviceType(): DeviceInfoImpl.DeviceType

    fun getModel(): String

    /**
     * The user's language, ISO 639 code.
     */
    fun getLanguage(): String

    fun getVersion(): String
}
