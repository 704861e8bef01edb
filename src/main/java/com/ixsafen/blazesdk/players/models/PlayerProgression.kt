package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

/** How a player's current content started: [startTrigger] is reported with the next start event. */
internal class PlayerProgression(
    var startTrigger: PlayerSessionTracker?,
) {
    /** What ended the current content, reported with its end event. */
    var endTrigger: EventExitTrigger? = null

    /** How the screen is held, and what turned the videos player last; reported with its events. */
    var physicalOrientation: BlazeVideoOrientation? = null
    var rotationTrigger: BlazeVideosPlayerOrientationChangeTrigger? = null
}

/** How the device is held while a videos player shows. */
internal enum class BlazeVideoOrientation {
    PORTRAIT,
    LANDSCAPE,
}

/** What turned a videos player: its opening request, the rotation button or the device itself. */
internal enum class BlazeVideosPlayerOrientationChangeTrigger {
    INITIAL_REQUEST,
    BUTTON,
    DEVICE_ROTATION,
}
