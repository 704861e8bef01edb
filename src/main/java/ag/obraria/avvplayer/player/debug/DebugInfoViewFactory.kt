/*
 * Inflates a debug overlay whose text view shows live ExoPlayer state through DebugTextViewHelper.
 * Each created view gets its own helper, which is started and stopped as the view is attached to
 * and detached from a window.
 */
package ag.obraria.avvplayer.player.debug

import ag.obraria.avvplayer.AppResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.DebugTextViewHelper

/**
 * The opt-in is required because DebugTextViewHelper is marked as unstable Media3 API.
 */
@OptIn(UnstableApi::class)
open class DebugInfoViewFactory : DebugOverlay {

    override fun createView(
        parent: ViewGroup,
        player: ExoPlayer,
    ): View =
        LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.debugInfo, parent, false).also {
            // Updates run while the view is attached to a window.
            val helper = DebugTextViewHelper(player, it.findViewById(AppResources.ViewIds.debugTextView))
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = helper.start()
                override fun onViewDetachedFromWindow(v: View) = helper.stop()
            })
        }
}
