package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import android.view.View

class RewindClickListener(
    val mediaControllable: PlaybackController
    ) : SeekClickListener {

    /**
     * The time (in milliseconds) that a rewind button click operation shall rewind.
     */
    var rewindMs = 0L

    /**
     * Rewinds by the current rewindMs, which stays 0 ms until the owner sets it.
     */
    override fun onClick(v: View) = mediaControllable.seekRelative(rewindMs)
}
