package ag.obraria.avvplayer.player.debug

import ag.obraria.avvplayer.player.ui.PlayerUi
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer

/**
 * Builds the debug layer shown over the video.
 */
interface DebugOverlay : PlayerUi {
    fun createView(parent: ViewGroup, player: ExoPlayer): View
}
