/*
 * Bundles the inputs for one ad request: placement, optional DSA consent, location, bidding
 * currency and timestamp.
 */
package com.callara.displaysdk.network

import android.location.Location
import com.callara.displaysdk.bidding.Currency
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConsent

/**
 * The timestamp defaults to epoch milliseconds at construction, as a decimal string.
 */
internal class AdRequestInfo(
    val adPlacement: AdPlacement,
    val dsaConfig: DigitalServiceActConsent?,
    val location: Location? = null,
    val biddingCurrency: Currency? = null,
    val timestamp: String = System.currentTimeMillis().toString()
)
