package com.ixsafen.blazesdk.app_configurations.models.ads

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The back end's ads block; its content is kept as sent for the ad placements that read it. */
@Keep
data class AdsConfigurationsDto(
    @SerializedName("isEnabled") val isEnabled: Boolean? = null,
    @SerializedName("configurations") val configurations: JsonElement? = null,
)

/** Whether ads are configured for the app. */
sealed class AdsConfigurationGroup

object NoAdsConfig : AdsConfigurationGroup()

data class EnabledAdsConfig(val configurations: JsonElement?) : AdsConfigurationGroup()

/** A missing or switched-off block means no ads. */
internal fun AdsConfigurationsDto?.toAdsConfigurationGroup(): AdsConfigurationGroup =
    if (this == null || isEnabled == false) NoAdsConfig else EnabledAdsConfig(configurations)
