/*
 * Binds an AVVTimebar to the scrubber contract. A skin colors the bar once, at construction.
 * Media3 TimeBar scrub start, move and stop events are forwarded to the ScrubListener as
 * onScrubStart, onScrubProgress and onScrubStop. updateScrubber writes position, buffer, duration
 * and enabled state on every call.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.ui.view.AVVTimebar
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.util.formatDuration
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

/**
 * Opt-in is required because media3 marks the TimeBar API as UnstableApi.
 */
@OptIn(markerClass = [UnstableApi::class])
internal class TimebarScrubberControl(timeBar: AVVTimebar, skin: Skin?) : ScrubberBaseControl<AVVTimebar>(timeBar, skin) {

    init {
        // A skin needs non-null colors here or the !! throws. Played and scrubber parts share the
        // slider color.
        skin?.let {
            timeBar.setBufferedColor(skin.colors!!.sliderSeekbarBuffer.toAndroidColor())
            timeBar.setUnplayedColor(skin.colors.sliderBackground.toAndroidColor())
            timeBar.setPlayedColor(skin.colors.slider.toAndroidColor())
            timeBar.setScrubberColor(skin.colors.slider.toAndroidColor())
        }

        // The listener is read when each event fires, so gestures made before a listener is set
        // are dropped.
        timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                listener?.onScrubStart(view, position)
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                listener?.onScrubProgress(view, position) }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) { listener?.onScrubStop(view, position, canceled) }
        })
    }

    override fun hide() {
        view.visibility = View.GONE
    }

    override fun show() {
        view.visibility = View.VISIBLE
    }

    override fun updateScrubber(position: Long, bufferedPosition: Long, duration: Long, valuesAvailable: Boolean) {
        Logger.debug("PositionScrubberTimeBar", "onScrubberUpdate = ".plus(formatDuration(position)))
        view.setPosition(position)
        view.setBufferedPosition(bufferedPosition)
        view.setDuration(duration)
        // With valuesAvailable false, the values are still written but the bar is disabled.
        view.setEnabled(valuesAvailable)
    }
}
