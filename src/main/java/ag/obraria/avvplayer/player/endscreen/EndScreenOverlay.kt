package ag.obraria.avvplayer.player.endscreen

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.config.ConfigSource
import ag.obraria.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import ag.obraria.avvplayer.player.ui.PlayerUi
import android.view.View
import android.view.ViewGroup

/**
 * Builds the end screen shown when a video ends, with its countdown to the next video.
 */
interface EndScreenOverlay : PlayerUi {
    val countDownIntervalMs: Long

    fun createView(parent: ViewGroup, avvConfig: AvvConfig, callback: EndScreenCallback): View

    fun updateCountdown(millisUntilFinished: Long)

    fun createRelatedConfig(relatedVideo: AVVRelatedVideo): ConfigSource?

    fun hide()

    fun dispose()
}
