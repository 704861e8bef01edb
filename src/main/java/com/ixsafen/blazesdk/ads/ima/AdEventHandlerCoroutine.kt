/*
 * Turns each IMA ad event into one analytics post in the AD category. handle first builds the ad
 * props from the event's ad info, then a when on the event type picks the matching action name.
 * The referring props are read from the shared presenter state on every call, so they reflect its
 * values at the moment the event is handled. Every branch makes the same call apart from the
 * action, so adding a type means adding both a branch and an action name.
 */
package com.ixsafen.blazesdk.ads.ima

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring

/**
 * Reports IMA ad events to analytics.
 */
internal class AdEventHandlerCoroutine(
    private val presenter: ImaPresenterState
) {

    /**
     * Posts the analytics event matching the ad event's type.
     * @param adEvent The ad event to handle
     */
    suspend fun handle(adEvent: BlazeImaAdEvent) {
        // When the event carries no adInfo, every ad field passed here is null, yet the props are
        // still built and attached to the post.
        val ad = createImaProps(
            presenter = presenter,
            adId = adEvent.adInfo?.adId,
            adTitle = adEvent.adInfo?.adTitle,
            adDescription = adEvent.adInfo?.adDescription,
            adSystem = adEvent.adInfo?.adSystem,
            adDuration = adEvent.adInfo?.adDuration,
            isAdSkippable = adEvent.adInfo?.isSkippable,
            skipTimeOffset = adEvent.adInfo?.skipTimeOffset,
            adAdvertiserName = adEvent.adInfo?.advertiserName,
        )

        // Each branch differs only in its action name; for example, AD_MIDPOINT posts
        // IMA_AD_MIDPOINT. The referrer id, widget type value and referrer type come from the
        // presenter each time.
        when (adEvent.type) {
            // Completion of the whole run maps to IMA_ALL_ADS_COMPLETED. widgetType is sent as its
            // value, or null when the presenter has no widget type.
            BlazeIMAHandlerEventType.ALL_ADS_COMPLETED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_ALL_ADS_COMPLETED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // A click posts IMA_AD_CLICKED, while taps go to the separate AD_TAPPED branch, so the
            // two are counted as different actions.
            BlazeIMAHandlerEventType.AD_CLICKED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_CLICKED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Completion of a single ad, unlike ALL_ADS_COMPLETED above, posts IMA_AD_COMPLETED.
            BlazeIMAHandlerEventType.AD_COMPLETED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_COMPLETED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // AD_LOADED is reported apart from AD_REQUESTED at the end, so a request and its load
            // produce two events.
            BlazeIMAHandlerEventType.AD_LOADED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_LOADED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Pause and resume are posted as two separate actions, each carrying the ad props
            // built above.
            BlazeIMAHandlerEventType.AD_PAUSED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_PAUSED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Resume mirrors the pause branch and differs only in its action name.
            BlazeIMAHandlerEventType.AD_RESUMED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_RESUMED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // The ad props for a skip also carry isAdSkippable and skipTimeOffset from adInfo, or
            // null when adInfo is absent.
            BlazeIMAHandlerEventType.AD_SKIPPED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_SKIPPED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Playback start maps one-to-one to its own action, like every other type.
            BlazeIMAHandlerEventType.AD_STARTED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_STARTED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // AD_TAPPED maps to its own action and is never folded into IMA_AD_CLICKED.
            BlazeIMAHandlerEventType.AD_TAPPED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_TAPPED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // The three progress points, first quartile, midpoint and third quartile, each post
            // their own action.
            BlazeIMAHandlerEventType.AD_FIRST_QUARTILE ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_FIRST_QUARTILE,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // For a midpoint event, adDuration in the props comes from adInfo when present.
            BlazeIMAHandlerEventType.AD_MIDPOINT ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_MIDPOINT,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Third quartile is the last of the three progress actions.
            BlazeIMAHandlerEventType.AD_THIRD_QUARTILE ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_THIRD_QUARTILE,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )

            // Requests are listed last but post like the rest, under their own action.
            BlazeIMAHandlerEventType.AD_REQUESTED ->
                AnalyticsManager.postEvent(
                    action = EventActionName.IMA_AD_REQUESTED,
                    category = EventCategoryType.AD,
                    props = AnalyticsPropsReferring(
                        referrerId = presenter.referringId,
                        widgetType = presenter.widgetType?.value,
                        referrerType = presenter.referringType,
                    ),
                    ad = ad
                )
        }
    }
}
