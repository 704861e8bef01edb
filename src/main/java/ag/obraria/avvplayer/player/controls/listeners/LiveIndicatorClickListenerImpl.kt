/*
 * Moves playback to a stored live-edge position when the live indicator is clicked.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import android.view.View

class LiveIndicatorClickListenerImpl(
    val mediaControllable: PlaybackController
): DurationClickListener {

    /**
     * Stays null until a caller assigns it; while it is null, clicks are ignored.
     */
    var liveEdgePosition: PlayPosition? = null

    override fun onClick(v: View) {
        liveEdgePosition?.let {
            mediaControllable.setPlaybackOptions(it)
        }
    }
}
