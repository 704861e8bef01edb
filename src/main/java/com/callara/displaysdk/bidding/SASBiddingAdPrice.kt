package com.callara.displaysdk.bidding

/**
 * Encapsulates ad price for the header bidding.
 */
data class SASBiddingAdPrice(
    val cpm: Double,
    val currency: Currency
)
