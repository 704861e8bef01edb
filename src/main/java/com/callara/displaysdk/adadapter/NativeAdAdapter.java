package com.callara.displaysdk.adadapter;

import android.view.View;

import com.callara.displaysdk.model.NativeAdAssets;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of a Native Ad Adapter.
 */
public interface NativeAdAdapter extends AdAdapter {
    /**
     * Must return the main view
     */
    @NotNull
    View getNativeAdView();

    /**
     * Must return the native ad fields
     */
    @NotNull
    NativeAdAssets getNativeAdAssets();
}
