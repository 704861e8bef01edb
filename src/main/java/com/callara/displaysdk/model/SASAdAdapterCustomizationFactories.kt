package com.callara.displaysdk.model

import com.callara.displaysdk.ad.nativead.SASNativeAdViewBinder

/**
 * Defaults to null, meaning no function maps NativeAdAssets to a binder.
 */
data class SASAdAdapterCustomizationFactories(
    internal val nativeAdViewBinderFactory: ((NativeAdAssets) -> SASNativeAdViewBinder)? = null,
)
