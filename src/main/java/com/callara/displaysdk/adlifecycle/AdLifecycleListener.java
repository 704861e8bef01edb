package com.callara.displaysdk.adlifecycle;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Told by the ad lifecycle controller what the ad's holder must do: expand or close the ad view,
 * report a click, or unload the ad (optionally putting the customer feedback form in its place).
 */
public interface AdLifecycleListener {
    /**
     * Called when the ad view must be expanded (true) or collapsed (false).
     */
    void expandAdView(boolean isExpanded);

    /**
     * Called when the ad view must be closed.
     */
    void closeAdView(boolean isClose);

    /**
     * Called when the ad has been clicked.
     */
    void onAdClicked();

    /**
     * Called when the ad must be unloaded; the view, when given, takes the ad's place.
     */
    void unloadAd(@Nullable View customerFeedbackFormView);
}
