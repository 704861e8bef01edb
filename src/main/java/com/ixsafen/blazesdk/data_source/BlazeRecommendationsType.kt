/*
 * The two recommendation kinds; each data object's toString, "ForYou" or "Trending", names its
 * source.
 */
package com.ixsafen.blazesdk.data_source

import androidx.annotation.Keep

@Keep
sealed class BlazeRecommendationsType {
    @Keep
    data object ForYou : BlazeRecommendationsType()

    @Keep
    data object Trending : BlazeRecommendationsType()
}
