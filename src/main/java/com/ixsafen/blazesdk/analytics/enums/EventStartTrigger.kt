package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** What started the viewing of a story, moment or video. [value] is the text sent with the event. */
@Keep
internal enum class EventStartTrigger(override val value: String) : EnumWithValue {
    APP_FOREGROUND("App Foreground"),
    DEEPLINK("Deeplink"),
    ENTRYPOINT("Entrypoint"),
    INLINE("Inline"),
    NOTIFICATION("Notification"),
    SKIP("Skip"),
    VIEWING_MODE_TRANSITION("Viewing Mode Transition"),
    WIDGET("Widget"),
    WIDGET_AUTO_PLAY("Widget Auto Play");
}
