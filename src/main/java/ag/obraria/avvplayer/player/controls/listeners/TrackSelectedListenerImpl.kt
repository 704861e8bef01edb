/*
 * Routes a selected track to the controller's selector for its kind: audio, text or video.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import ag.obraria.avvplayer.player.tracks.AudioTrack
import ag.obraria.avvplayer.player.tracks.TextTrack
import ag.obraria.avvplayer.player.tracks.Track
import ag.obraria.avvplayer.player.tracks.VideoTrack

class TrackSelectedListenerImpl(val mediaControllable: PlaybackController) : TrackSelectedListener {

    /**
     * The checks run in the order audio, text, video. A track matching none of them is ignored,
     * and one matching several goes to the first match.
     */
    override fun onTrackSelected(track: Track) {
        if (track is AudioTrack) {
            mediaControllable.selectAudioTrack(track)
        } else if (track is TextTrack) {
            mediaControllable.selectTextTrack(track)
        } else if (track is VideoTrack) {
            mediaControllable.selectVideoTrack(track)
        }
    }
}
