package com.callara.displaysdk.adadapter;

import android.view.View;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of a Banner Ad Adapter.
 */
public interface BannerAdAdapter extends AdAdapter {
    /**
     * Must return the ad view
     */
    @NotNull
    View getBannerView();

    /**
     * Called when the runtime info changes
     *
     * @param info The runtime info
     */
    void onRuntimeInfoChange(@NotNull Map<String, ?> info);
}
