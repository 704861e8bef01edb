package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.tracks.Track

/**
 * Receives the track (audio, subtitle or quality) that the user picked.
 */
interface TrackSelectedListener : BaseControlListener {
    fun onTrackSelected(track: Track)
}
