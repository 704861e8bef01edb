package com.callara.displaysdk.model

import com.callara.displaysdk.ad.nativead.SASNativeAdViewBinder

/**
 * Defaults to null, meaning no function maps NativeAdAssets to a binder; a function that returns
 * null leaves the default binder in place.
 */
data class SASAdAdapterCustomizationFactories(
    internal val nativeAdProvider: ((NativeAdAssets) -> SASNativeAdViewBinder?)? = null,
)
