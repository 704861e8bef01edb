/*
 * The kinds of Blaze player, as passed to delegate callbacks such as onTabSelected.
 */
package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

@Keep
enum class BlazePlayerType {
    STORIES, MOMENTS, VIDEOS,
}
