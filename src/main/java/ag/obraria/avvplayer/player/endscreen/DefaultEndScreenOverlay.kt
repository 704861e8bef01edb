/*
 * Default end-screen overlay that chooses a layout from the parent's width in dp and keeps it for
 * later countdown updates and hiding. It also turns a related video's config link into a config
 * source for loading. hide and updateCountdown act on the stored layout and do nothing until
 * createView has run. Each createView call replaces the stored layout.
 */
package ag.obraria.avvplayer.player.endscreen

import android.view.View
import android.view.ViewGroup
import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.config.AVVConfigUrl
import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.config.ConfigSource
import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import ag.obraria.avvplayer.player.ui.DensityUtils

class DefaultEndScreenOverlay : EndScreenOverlay {

    private var endScreenInflater: EndScreenLayout? = null

    override fun hide() {
        endScreenInflater?.countdownContainer?.visibility = View.GONE
    }

    override fun dispose() {}

    override fun updateCountdown(millisUntilFinished: Long) {
        endScreenInflater?.countdownTextView?.apply {
            // Integer division drops the fraction, so 9,999 ms shows 9 and 999 ms shows 0.
            text = context.getString(R.string.end_screen_countdown, (millisUntilFinished / 1000L).toInt().toString())
        }
    }

    override val countDownIntervalMs: Long = 1000L

    /**
     * Null when the related video has no config link.
     */
    override fun createRelatedConfig(relatedVideo: AVVRelatedVideo): ConfigSource? {
        return relatedVideo.configLink?.let {
            AVVConfigUrl(it)
        }
    }

    override fun createView(
        parent: ViewGroup,
        avvConfig: AvvConfig,
        callback: EndScreenCallback
    ): View {
        val dpWidth = DensityUtils.pxToDp(parent.width)
        // Pick the layout that fits the available width
        val endScreenInflater = when {
            // Exactly 300 dp and exactly 900 dp both fall to the full layout; for example, a 320
            // dp parent gets FullEndScreenLayout.
            dpWidth < 300 -> ImageEndScreenLayout()
            dpWidth > 900 -> LargeEndScreenInflater()
            else -> FullEndScreenLayout()
        }
        this.endScreenInflater = endScreenInflater
        return endScreenInflater.createView(parent, avvConfig, callback)
    }
}
