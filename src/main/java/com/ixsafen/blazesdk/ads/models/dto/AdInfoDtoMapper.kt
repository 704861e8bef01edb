package com.ixsafen.blazesdk.ads.models.dto

import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdProvider
import com.ixsafen.blazesdk.app_configurations.models.ads.toAdsConfigurationGroup

/**
 * Converts an AdInfoDto to a BlazeAdInfoModel.
 * Handles two types of ad information:
 * 1. Custom native (ad mediation): needs a Google Ad Manager ID, an ad unit ID and a format ID
 * 2. IMA (PMP tag): needs an ad tag and may carry an ad provider
 *
 * @receiver The AdInfoDto to convert.
 * @return The converted BlazeAdInfoModel, or null if required fields are missing or the type is not supported.
 */
internal fun AdInfoDto.toBlazeAdInfoModel() =
    when (type) {
        AdInfoType.CUSTOM_NATIVE -> {
            // Copied to locals so the null checks below smart-cast them to non-null.
            val googleAdManagerId = googleAdManagerId
            val adUnitId = adUnitId
            val adSlotName = formatId
            // All three ids are required. If any is missing, the whole entry maps to null.
            if (googleAdManagerId != null && adUnitId != null && adSlotName != null) {
                BlazeAdInfoModel(
                    googleAdManagerId = googleAdManagerId,
                    adUnitId = adUnitId,
                    adSlotName = adSlotName,
                    context = context ?: emptyMap(),
                    type = type,
                    configuration = configuration.toAdsConfigurationGroup(),
                    backofficeCampaignData = backofficeCampaignData,
                )
            } else {
                null
            }
        }
        AdInfoType.IMA -> {
            val tag = tag
            if (tag != null) {
                BlazeAdInfoModel(
                    tag = tag,
                    context = context ?: emptyMap(),
                    type = type,
                    configuration = configuration.toAdsConfigurationGroup(),
                    adProvider = when (adProvider) {
                        AdProviderDto.ANIVIEW -> BlazeAdProvider.ANIVIEW
                        null -> null
                    },
                    backofficeCampaignData = backofficeCampaignData,
                )
            } else {
                null
            }
        }
        else -> null
    }
