package com.ixsafen.blazesdk.ads.models.dto

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationsDto

/** Ad info of a story, moment or video, or the default of a whole list; every field may be absent. */
@Keep
internal data class AdInfoDto(
    val type: AdInfoType?,
    val googleAdManagerId: String?,
    val adUnitId: String?,
    val formatId: String?,
    val tag: String?,
    val context: Map<String, String>?,
    val configuration: AdsConfigurationsDto?,
    val adProvider: AdProviderDto?,
    val backofficeCampaignData: String?,
)
