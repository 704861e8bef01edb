/*
 * TextView control that shows either the duration text or a live label. If the skin has colors,
 * its label color is applied once, at construction.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.player.controls.progress.DvrState
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View
import android.widget.TextView

internal class DurationTextControl(textView: TextView, skin: Skin?) : DurationControlBase<TextView>(textView, skin) {

    init {
        skin?.colors?.let {
            view.setTextColor(it.label.toAndroidColor())
        }
    }

    override fun hide() {
        view.visibility = View.GONE
    }

    override fun show() {
        view.visibility = View.VISIBLE
    }

    override fun onDurationUpdate(durationText: String, liveIndicatorState: DvrState) {

        // Only DISABLED shows the given text and removes the click handler. Any other DvrState
        // shows the LIVE string and makes the view clickable. Clicks go to whatever listener is
        // set at click time.
        if(liveIndicatorState == DvrState.DISABLED) {
            view.text = durationText
            view.setOnClickListener(null)
        } else {
            view.text = view.context.getString(AppResources.StringIds.LIVE)
            view.setOnClickListener { listener?.onClick(view) }
        }

    }

}
