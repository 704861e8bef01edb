package com.callara.displaysdk.ad.interstitial;

import android.view.View;

import com.callara.displaysdk.adlifecycle.AdLifecycleController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for the view containing the interstitial ad.
 */
public interface InterstitialAdView {
    /**
     * Gets the ad view
     */
    @NotNull
    View getInterstitialView();

    /**
     * Must return if the ad has been clicked
     */
    boolean getAdWasClicked();

    /**
     * Must set if the ad has been clicked
     */
    void setAdWasClicked(boolean clicked);

    /**
     * Must return if the ad should be closed on the next click
     */
    boolean getShouldCloseOnClick();

    /**
     * Called to inject the lifecycle controller in your class
     *
     * @param lifecycleController The lifecycle controller
     */
    void onAdLifecycleConfigured(@NotNull AdLifecycleController lifecycleController);

    /**
     * Called to indicate the interstitial ad is being shown
     */
    void onAdShown();

    /**
     * Called to indicate the interstitial ad is being dismissed
     */
    void onAdDismissed();

    /**
     * Called to indicate the ad has failed to show
     *
     * @param exception The exception
     */
    void onAdFailed(@NotNull Exception exception);

    /**
     * Called to indicate the interstitial ad is being rendered
     */
    void onAdRendered();

    /**
     * Called to get the current interstitial view holder listener
     */
    @Nullable
    InterstitialViewHolderListener getInterstitialViewHolderListener();

    /**
     * Called to set the interstitial view holder listener
     *
     * @param interstitialViewHolderListener The view holder listener
     */
    void setInterstitialViewHolderListener(@Nullable InterstitialViewHolderListener interstitialViewHolderListener);

    /**
     * Interface for notifying the release of the view in the view holder
     */
    interface InterstitialViewHolderListener {
        /**
         * Notifies when the view holder has been released
         */
        void onHolderReleased();
    }
}
