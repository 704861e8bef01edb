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

/** Ads on fixed page positions inside every story ([pageIndexes]); [preloadAhead] stories get their ads requested ahead. */
data class GroupAdsConfig(
    val pageIndexes: List<Int>,
    val preloadAhead: Int = 1,
) : AdsConfigurationGroup()

/** Ad stories between the stories, placed by [settings]; [preloadAhead] ad stories get their ads requested ahead. */
data class OtherAdsConfig(
    val settings: Settings,
    val preloadAhead: Int = 1,
) : AdsConfigurationGroup() {
    /** The first ad story follows the [firstAdIndex]-th story from the one opened, then one every [adsEvery] stories. */
    data class Settings(
        val firstAdIndex: Int,
        val adsEvery: Int,
    )
}
