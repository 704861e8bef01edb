package com.ixsafen.blazesdk.players.models

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger

/**
 * There is no else branch, so any new PageChangeReason has to be mapped here before this compiles.
 */
fun PageChangeReason.toExitTrigger(): EventExitTrigger {
	return when (this) {
		PageChangeReason.Swipe2ndStory -> EventExitTrigger.SWIPE
		PageChangeReason.SwipeDown -> EventExitTrigger.SWIPE_DOWN
		PageChangeReason.UserSwipeToDismiss -> EventExitTrigger.USER_SWIPE_TO_DISMISS
		PageChangeReason.Skip -> EventExitTrigger.SKIP
		PageChangeReason.UserClickSkipRight -> EventExitTrigger.USER_SKIP_NEXT
		PageChangeReason.UserClickSkipLeft -> EventExitTrigger.USER_SKIP_PREVIOUS
		PageChangeReason.VideoFinished -> EventExitTrigger.VIDEO_FINISHED
		PageChangeReason.NativeClose -> EventExitTrigger.CLOSE_BUTTON
		PageChangeReason.AppClose -> EventExitTrigger.APP_CLOSE
		PageChangeReason.BackButtonClick -> EventExitTrigger.BACK_BUTTON
		PageChangeReason.Skip1stStory -> EventExitTrigger.STORIES_COMPLETED
		PageChangeReason.ExpirationDatePassed -> EventExitTrigger.ASSETS_EXPIRY
		// An unknown reason is reported as the app going to the background.
		PageChangeReason.Unknown -> EventExitTrigger.APP_BACKGROUND
		PageChangeReason.Event -> EventExitTrigger.INLINE
		PageChangeReason.ViewingModeTransition -> EventExitTrigger.VIEWING_MODE_TRANSITION
	}
}

fun NamedPlaybackState.toStartTrigger(): EventStartTrigger {
	return when (this) {
		is NamedPlaybackState.Source -> {
			when (type) {
				PlaybackStateType.VIEW -> EventStartTrigger.WIDGET
				PlaybackStateType.FIRST_RUN -> EventStartTrigger.WIDGET_AUTO_PLAY
				PlaybackStateType.DEEPLINK -> EventStartTrigger.DEEPLINK
				PlaybackStateType.ENTRYPOINT -> EventStartTrigger.ENTRYPOINT
				PlaybackStateType.NOTIFICATION -> EventStartTrigger.NOTIFICATION
				// Rule-engine starts are reported as INLINE, the same value that Event uses for
				// exits.
				PlaybackStateType.RULE_ENGINE -> EventStartTrigger.INLINE
			}
		}

		// These are single objects, so the match is on identity rather than on type.
		ViewingModeTransitionState -> EventStartTrigger.VIEWING_MODE_TRANSITION
		SkipState -> EventStartTrigger.SKIP
		AppForegroundState -> EventStartTrigger.APP_FOREGROUND
	}
}
