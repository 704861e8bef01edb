package com.callara.displaysdk.bidding

import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdResponse

/**
 * Holds a bidding ad response together with its placement, price and format.
 */
class BiddingAdResponse(
    val adPlacement: AdPlacement,
    val price: SASBiddingAdPrice,
    val formatType: BiddingAdType,
    val adResponse: AdResponse,
    val creationDate: Long
) {
    /**
     * Starts false and is the only mutable field; nothing in this class sets it.
     */
    var isConsumed: Boolean = false
}
