package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** What ended the viewing of a page, story, moment or video. [value] is the text sent with the event. */
@Keep
internal enum class EventExitTrigger(override val value: String) : EnumWithValue {
    APP_BACKGROUND("App Background"),
    APP_CLOSE("App Close"),
    ASSETS_EXPIRY("Assets Expiry"),
    BACK_BUTTON("Back Button"),
    CLOSE_BUTTON("Close Button"),
    INLINE("Inline"),
    SKIP("Skip"),
    STORIES_COMPLETED("Stories Completed"),
    SWIPE("Swipe"),
    SWIPE_DOWN("Swipe Down"),
    USER_SKIP_NEXT("User Skip Next"),
    USER_SKIP_PREVIOUS("User Skip Previous"),
    USER_SWIPE_TO_DISMISS("User Swipe To Dismiss"),
    VIDEO_FINISHED("Video Finished"),
    VIEWING_MODE_TRANSITION("Viewing Mode Transition");
}
