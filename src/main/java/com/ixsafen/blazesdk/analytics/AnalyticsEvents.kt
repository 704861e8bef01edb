package com.ixsafen.blazesdk.analytics

import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsWidget

/**
 * Defines a contract for sending analytics events.
 */
internal interface AnalyticsEvents {

    /**
     * Posts an analytics event with the specified parameters.
     *
     * @param name The action performed in the analytics event
     * @param type The category of the analytics event
     * @param referring Details about the referrer of the analytics event
     * @param story Story properties if applicable
     * @param moments Moment properties if applicable
     * @param videos Video properties if applicable
     * @param widget Widget properties if applicable
     * @param ad Ad properties if applicable
     * @param interaction Interaction properties if applicable
     */
    fun postEvent(
        name: EventActionName,
        type: EventCategoryType,
        referring: AnalyticsPropsReferring = AnalyticsPropsReferring(),
        story: AnalyticsPropsStory? = null,
        moments: AnalyticsPropsMoments? = null,
        videos: AnalyticsPropsVideos? = null,
        widget: AnalyticsPropsWidget? = null,
        ad: AnalyticsPropsAd? = null,
        interaction: AnalyticsPropsInteraction? = null,
    )
}
