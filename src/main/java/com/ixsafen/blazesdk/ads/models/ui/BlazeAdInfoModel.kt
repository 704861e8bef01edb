package com.ixsafen.blazesdk.ads.models.ui

import androidx.annotation.Keep
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfigurationGroup

/**
 * Ad attached to a content. AD_MEDIATION ads carry the Google Ad Manager id, ad unit id and slot
 * name; PMP_TAG ads carry a tag and maybe a provider.
 */
@Keep
data class BlazeAdInfoModel(
    val googleAdManagerId: String? = null,
    val adUnitId: String? = null,
    val adSlotName: String? = null,
    val tag: String? = null,
    val context: Map<String, String>,
    val type: AdInfoType?,
    val configuration: AdsConfigurationGroup,
    val adProvider: BlazeAdProvider? = null,
    val backofficeCampaignData: String? = null,
)
