/*
 * Listens for player state changes and keeps the stored play position of one media item in line
 * with them. Releasing the session saves its restorePosition, and reaching the end deletes the
 * stored entry. Nothing is written unless enabled is true and mediaId is positive.
 */
package ag.obraria.avvplayer.player.playbackoptions

import ag.obraria.avvplayer.player.mediasession.AVVMediaSession
import ag.obraria.avvplayer.player.mediasession.MediaSessionProvider
import ag.obraria.avvplayer.player.mediasession.PlaybackState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import android.content.Context

/**
 * Tracks the current {@link PlayPosition} of the provided {@link AVVMediaSession}'s active media.
 *
 * @param context used for persisting the {@link PlayPosition}
 * @param mediaSession the [AVVMediaSession] to track the position from
 */
internal class PlaybackPositionTracker(val context: Context, val mediaSession: AVVMediaSession) : PlayerStateListener {

    /**
     * Set on ENDED and cleared on PLAYING, so a release right after the end does not write back
     * the position that was just deleted.
     */
    private var ended: Boolean = false
    var enabled: Boolean = false
    var mediaId: Int = -1

    override fun onStateChanged(state: PlayerStateInfo) {
        when (state) {
            MediaSessionProvider.RELEASED -> {
                if (!ended) saveCurrentPositionAndStopIntervall()
            }
            PlaybackState.ENDED -> {
                ended = true
                deleteCurrentPosition()
            }
            PlaybackState.PLAYING -> {
                ended = false
            }
        }
    }

    private fun saveCurrentPositionAndStopIntervall() {
        // A mediaId of -1 (the default) or of 0 never reaches the preferences.
        if (mediaId > 0 && enabled) {
            PlayPositionPrefs.savePosition(context, mediaId, mediaSession.restorePosition)
        }
    }

    private fun deleteCurrentPosition() {
        if (mediaId > 0 && enabled) {
            PlayPositionPrefs.clearPosition(context, mediaId)
        }
    }
}
