package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import android.view.View

class FastForwardClickListener(
    val mediaControllable: PlaybackController
    ) : SeekClickListener {

    /**
     * The time (in milliseconds) that a fast forward button click operation shall fast forward.
     */
    var fastForwardMs = 0L

    /**
     * Skips by the current fastForwardMs, which stays 0 ms until the owner sets it.
     */
    override fun onClick(v: View) = mediaControllable.skipForward(fastForwardMs)
}
