/*
 * A stop click is handled by calling load on the playback controller; nothing else is done.
 */
package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.mediasession.PlaybackController
import android.view.View

/**
 * Stop button functionality.
 */
class StopClickListenerImpl(val mediaControllable: PlaybackController) : StopClickListener {

    override fun onClick(v: View) = mediaControllable.load()
}
