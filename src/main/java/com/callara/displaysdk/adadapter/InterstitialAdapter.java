package com.callara.displaysdk.adadapter;

import com.callara.displaysdk.adlifecycle.AdLifecycleListener;
import com.callara.displaysdk.exception.AdException;
import com.callara.displaysdk.model.AdState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An adapter for managing the display of an interstitial ad.
 */
public interface InterstitialAdapter extends AdAdapter, AdLifecycleListener {

    /**
     * Called to get the current ad status.
     */
    @NotNull
    AdState getAdStatus();

    /**
     * Called to show the interstitialAdView.
     */
    void show() throws AdException;

    /**
     * Called to get the current interstitial adapter listener.
     */
    @Nullable
    InterstitialAdapterListener getInterstitialAdapterListener();

    /**
     * Called to set the interstitial adapter listener.
     *
     * @param interstitialAdapterListener The interstitial adapter listener.
     */
    void setInterstitialAdapterListener(@Nullable InterstitialAdapterListener interstitialAdapterListener);

    /**
     * Interface for listening the interstitial ad events.
     */
    interface InterstitialAdapterListener {
        /**
         * Called when the interstitialAdView is started and displayed.
         */
        void onInterstitialAdShown();

        /**
         * Called when the interstitialAdView is closed.
         */
        void onInterstitialAdClosed();

        /**
         * Called when the interstitialAdView is clicked.
         */
        void onInterstitialAdClicked();

        /**
         * Called when the interstitialAdView failed to show.
         *
         * @param exception The exception.
         */
        void onInterstitialAdFailedToShow(@NotNull Exception exception);
    }
}
