package com.callara.displaysdk.adadapter

import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdRequestConfig

/**
 * The adapter an adapter selector loaded, with the ad it loaded and that ad's request config.
 */
data class AdAdapterSelection<T : AdAdapter>(
    val adapter: T,
    val adModel: AdModel,
    val requestConfig: AdRequestConfig,
)
