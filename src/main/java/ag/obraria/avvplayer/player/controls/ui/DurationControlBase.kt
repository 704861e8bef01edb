/*
 * Base for controls that display the duration, keeping an optional skin and sending clicks to a
 * DurationClickListener. Subclasses render the text and live state in onDurationUpdate.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.DurationClickListener
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class DurationControlBase<T: View>(view: T, val skin: Skin?) : BaseViewControl<T, DurationClickListener>(view) {

    abstract fun onDurationUpdate(durationText: String,
                                  liveIndicatorState: DvrState)
}
