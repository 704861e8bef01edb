package com.ixsafen.blazesdk.data_source

import androidx.annotation.Keep

/** Order the back end sorts content by; [value] is its query form. */
@Keep
enum class BlazeOrderType(val value: String) {
    MANUAL("Manual"),
    RECENTLY_UPDATED_FIRST("RecentlyUpdatedFirst"),
    RECENTLY_UPDATED_LAST("RecentlyUpdatedLast"),
    RECENTLY_CREATED_FIRST("RecentlyCreatedFirst"),
    RECENTLY_CREATED_LAST("RecentlyCreatedLast"),
    RANDOM("Random"),
}
