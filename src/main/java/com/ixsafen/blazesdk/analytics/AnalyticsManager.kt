/*
 * Builds one JSON object per analytics call from the action, the category and whichever property
 * groups are given. It stores that object as a row in the track table on a background coroutine. A
 * shared Gson instance serializes every props object, and no call order is required.
 */
package com.ixsafen.blazesdk.analytics

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Posts the players' analytics events: each event is written as one JSON row into the track queue
 * (table analytics_track), which [AnalyticsSyncManager] sends in batches. Nothing is queued while
 * analytics are disabled or before the database exists.
 */
internal object AnalyticsManager {
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later events still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun postEvent(
        eventName: EventActionName,
        categoryType: EventCategoryType,
        analyticsPropsReferring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
        analyticsPropsStory: AnalyticsPropsStory? = null,
        analyticsPropsAd: AnalyticsPropsAd? = null,
        analyticsPropsInteraction: AnalyticsPropsInteraction? = null,
        analyticsPropsMoments: AnalyticsPropsMoments? = null,
        analyticsPropsVideos: AnalyticsPropsVideos? = null,
    ) {
        if (BlazeSDK.disableAnalytics) return
        val dao = AnalyticsSyncManager.trackDao ?: return
        // The JSON is built on the caller's thread, so the props are read at the moment of the
        // call; only the database insert runs on IO.
        val event = JsonObject().apply {
            addProperty("action", eventName.value)
            addProperty("category", categoryType.value)
            // Referring is always written, even as an empty default object; the other groups are
            // added only when non-null, so a missing key means that group does not apply.
            add("referring", gson.toJsonTree(analyticsPropsReferring))
            analyticsPropsStory?.let { add("story", gson.toJsonTree(it)) }
            analyticsPropsAd?.let { add("ad", gson.toJsonTree(it)) }
            analyticsPropsInteraction?.let { add("interaction", gson.toJsonTree(it)) }
            analyticsPropsMoments?.let { add("moments", gson.toJsonTree(it)) }
            analyticsPropsVideos?.let { add("video", gson.toJsonTree(it)) }
        }
        scope.launch {
            try {
                // Id 0 lets Room generate the key, the response column stays null, and the
                // category value becomes the row type.
                dao.insertTracks(AnalyticsTrackLocal(0, event.toString(), null, categoryType.value))
            } catch (throwable: Throwable) {
                // A failed insert is handed to the SDK's catcher instead of propagating, so that
                // event is lost.
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            }
        }
    }
}
