/*
 * Base for scrubber controls. Subclasses push position, buffer and duration into the view and use
 * valuesAvailable to set its enabled state. Scrub gestures go to a ScrubListener.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.ScrubListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

/**
 * Progress bar(scrubber) widget controller
 */
abstract class ScrubberBaseControl<T: View>(view: T, val skin: Skin?) : BaseViewControl<T, ScrubListener>(view) {

    abstract fun updateScrubber(position: Long, bufferedPosition: Long, duration: Long, valuesAvailable: Boolean)

    var allowUpdates = true
}
