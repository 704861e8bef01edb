package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.tracks.AVVTracks

/**
 * Convenience base implementation of [PlaybackControlListener] that does nothing.
 *
 * Extend this class when you only care about a subset of the callbacks and
 * want to override just those methods.
 */

abstract class ControlEventAdapter: PlaybackControlListener {
    /**
     * Every callback is a no-op, including scrub start and stop. So, unlike BaseControlOverlay,
     * extending this class adds no auto-hide handling.
     */
    override fun onPlayClicked() {}
    override fun onPauseClicked() {}
    override fun onDVRState(visible: Boolean) {}
    override fun onChromeCastButtonAvailable(visible: Boolean) {}
    override fun onTimeBarUpdated(position: Long, duration: Long) {}
    override fun onControlVisibilityChanged(isVisible: Boolean) {}

    override fun onTimeBarScrubStart(position: Long) {}
    override fun onTimeBarScrubStop(position: Long) {}

    override fun onDVRStateUpdated(state: DvrState) {
    }

    override fun onTracksChanged(tracks: AVVTracks) {
    }
}
