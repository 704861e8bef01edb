package com.ixsafen.blazesdk.ads.models.ui

import androidx.annotation.Keep

/** Banner ad shown on a story: its ad unit, its size name and the targeting context. */
@Keep
data class BlazeBannerAdInfo(
    val adUnitId: String?,
    val size: String?,
    val context: Map<String, String>,
)
