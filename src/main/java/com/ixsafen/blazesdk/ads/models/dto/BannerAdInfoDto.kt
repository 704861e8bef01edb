/*
 * Holds a banner ad's raw fields as received, each of them nullable. @Keep stops code shrinkers
 * from removing or renaming them.
 */
package com.ixsafen.blazesdk.ads.models.dto

import androidx.annotation.Keep
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto

@Keep
internal data class BannerAdInfoDto(
    val adUnitId: String?,
    val size: String?,
    val type: String?,
    val context: Map<String, String>?,
    val configuration: AdsConfigurationsDto?,
)
