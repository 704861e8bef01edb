package com.callara.displaysdk.util

import android.content.Context
import android.location.Location
import com.callara.displaysdk.coresdkdisplay.network.PixelManager
import com.callara.displaysdk.coresdkdisplay.util.location.LocationDataSource
import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConsent

/**
 * The settings of the display SDK for this process. [initialize] configures the SDK's core
 * services and enables ad calls; until then every ad load is refused.
 */
object DisplaySdkInitializer : SdkSettings() {

    @Volatile
    private var adsEnabled = false

    private var timeoutMs: Long = SdkConstants.ServerConstants.TIMEOUT_MS

    private var locationSource: LocationDataSource = object : LocationDataSource {
        override fun getLastKnownLocation(): Location? = null
        override fun getCurrentLocation(): Location? = null
    }

    /**
     * The publisher's DSA settings sent with each ad call, if any.
     */
    @JvmStatic
    var digitalServiceActConsent: DigitalServiceActConsent? = null

    /**
     * Set when this SDK runs as a secondary implementation behind another SDK.
     */
    @JvmStatic
    var secondaryImplementationInfo: SASSecondaryImplementationInfo? = null

    /**
     * Lowest level written to the Android log.
     */
    @JvmStatic
    var minimumLogLevel: SdkLogger.LogLevel = SdkLogger.LogLevel.INFO

    @JvmStatic
    val timeoutMillis: Long
        get() = timeoutMs

    override fun initialize(context: Context) {
        SASConfiguration().configure(context)
        PixelManager.getInstance(context.applicationContext ?: context)
        adsEnabled = true
    }

    override fun isAdsEnabled(): Boolean = adsEnabled

    override fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    override fun getTimeout(): Long = timeoutMs

    override fun setTimeout(timeoutMs: Long) {
        this.timeoutMs = timeoutMs
    }

    override fun getLocation(): LocationDataSource = locationSource

    override fun setLocation(locationDataSource: LocationDataSource) {
        locationSource = locationDataSource
    }

    override fun getDsaInfo(): DigitalServiceActConsent? = digitalServiceActConsent

    override fun getPrivacyData(): SASSecondaryImplementationInfo? = secondaryImplementationInfo

    override fun isPrivacyRestricted(): Boolean = secondaryImplementationInfo != null

    @JvmStatic
    fun getConfiguration(): DisplaySdkInitializer = this

    @JvmStatic
    fun isLoggable(logLevel: SdkLogger.LogLevel): Boolean = logLevel >= minimumLogLevel
}
