/*
 * Declares the contract for a mediation adapter that loads and shows an interstitial from another
 * ad SDK. loadAd receives an Android Context, a non-null server parameter string and an optional
 * map of client parameters, and show and onDestroy act on the adapter afterwards. Results come
 * back through the nullable MediationAdListener held by the adapter, whose callbacks cover
 * loading, load failure with an isNoAd flag, showing, show failure, clicks and dismissal. The
 * getters report the adapter version and the name and version of the wrapped SDK.
 */
package com.callara.displaysdk.mediation;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SASMediationInterstitialAdapter {

    public interface MediationAdListener {
        void onMediationAdClicked();

        void onMediationAdDismissed();

        void onMediationAdFailedToLoad(@Nullable String errorMessage, boolean isNoAd);

        void onMediationAdFailedToShow(@Nullable String errorMessage);

        void onMediationAdLoaded();

        void onMediationAdShown();
    }

    @Nullable
    MediationAdListener getAdapterListener();

    @NotNull
    String getAdapterVersion();

    @NotNull
    String getSdkName();

    @NotNull
    String getSdkVersion();

    void loadAd(@NotNull Context context, @NotNull String serverParameter, @Nullable Map<String, ? extends Object> clientParameters);

    void onDestroy();

    void setAdapterListener(@Nullable MediationAdListener mediationAdListener);

    void show();
}
