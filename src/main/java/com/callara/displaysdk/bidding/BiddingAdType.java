/*
 * Lists the kinds of bid ad and maps each to the matching ad format.
 */
package com.callara.displaysdk.bidding;

import com.callara.displaysdk.model.AdFormat;

import org.jetbrains.annotations.NotNull;

public enum BiddingAdType {
    BANNER,
    INTERSTITIAL,
    UNKNOWN;

    @NotNull
    public final AdFormat toAdType() {
        switch (this) {
            case BANNER: {
                return AdFormat.BANNER;
            }
            case INTERSTITIAL: {
                return AdFormat.INTERSTITIAL;
            }
            // UNKNOWN, and any constant added later without its own case, falls through here and
            // gives AdFormat.UNKNOWN.
            default: {
                return AdFormat.UNKNOWN;
            }
        }
    }
}
