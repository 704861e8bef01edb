/*
 * Translates player page-change reasons and session start states into the analytics enums for exit
 * and start events. Both conversions are exhaustive when expressions without an else branch, so a
 * new PageChangeReason, PlaybackStateType or start state fails to compile until it is mapped here.
 * TriggerMapper only forwards to the extension functions.
 */
package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger

internal fun PageChangeReason.toExitTrigger(): EventExitTrigger {
	return when (this) {
		PageChangeReason.SWIPE -> EventExitTrigger.SWIPE
		PageChangeReason.SWIPE_DOWN -> EventExitTrigger.SWIPE_DOWN
		PageChangeReason.SKIP -> EventExitTrigger.SKIP
		// Automatic page changes are reported as the video having finished.
		PageChangeReason.AUTO -> EventExitTrigger.VIDEO_FINISHED
		PageChangeReason.CLOSE_BUTTON -> EventExitTrigger.CLOSE_BUTTON
		PageChangeReason.BACK_BUTTON -> EventExitTrigger.BACK_BUTTON
		PageChangeReason.ASSETS_EXPIRY -> EventExitTrigger.ASSETS_EXPIRY
		PageChangeReason.APP_BACKGROUND -> EventExitTrigger.APP_BACKGROUND
		// Exits caused from outside the player's own controls.
		PageChangeReason.DEEPLINK,
		PageChangeReason.NOTIFICATION,
		PageChangeReason.ADBANNER,
		PageChangeReason.OVERLAYITEMTAP,
		PageChangeReason.OVERLAYITEMFORCETAP -> EventExitTrigger.INLINE
	}
}

internal fun PlayerSessionTracker.toStartTrigger(): EventStartTrigger {
	return when (this) {
		is PlayerSessionTracker.NamedPlaybackState.Source -> {
			// A Source state is split further by its playback type; a first-run start counts as
			// widget auto-play.
			when (type) {
				PlaybackStateType.VIEW -> EventStartTrigger.WIDGET
				PlaybackStateType.FIRST_RUN -> EventStartTrigger.WIDGET_AUTO_PLAY
				PlaybackStateType.DEEPLINK -> EventStartTrigger.DEEPLINK
				PlaybackStateType.ENTRYPOINT -> EventStartTrigger.ENTRYPOINT
				PlaybackStateType.NOTIFICATION -> EventStartTrigger.NOTIFICATION
				// Rule-engine starts are reported as INLINE, the same value that exits caused from
				// outside the player use.
				PlaybackStateType.RULE_ENGINE -> EventStartTrigger.INLINE
			}
		}

		// These three start states are matched by value rather than by type, unlike Source, which
		// carries a type.
		ViewingModeTransitionState -> EventStartTrigger.VIEWING_MODE_TRANSITION
		SkipState -> EventStartTrigger.SKIP
		AppForegroundState -> EventStartTrigger.APP_FOREGROUND
	}
}

/** The analytics triggers of the players' exit reasons and start states. */
internal object TriggerMapper {
	fun toExitTrigger(reason: PageChangeReason): EventExitTrigger = reason.toExitTrigger()

	fun toStartTrigger(state: PlayerSessionTracker): EventStartTrigger = state.toStartTrigger()
}
