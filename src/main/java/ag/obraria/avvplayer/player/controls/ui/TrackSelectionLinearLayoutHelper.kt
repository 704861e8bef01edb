/*
 * Rebuilds a LinearLayout of track rows from a list of Track and shows or hides it together with
 * an optional title view. onUpdateTracks clears the layout, inflates viewResource once per track,
 * styles its text through prepareTextView and sends clicks to a TrackSelectedListener. Each row's
 * look depends only on that Track's isSelected flag and name.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.AppResources
import ag.obraria.avvplayer.player.controls.listeners.TrackSelectedListener
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.Track
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class TrackSelectionLinearLayoutHelper(
    val linearLayout: LinearLayout,
    val skin: Skin?,
    val titleView: View?,
    val viewResource: Int,
) {

    fun hide() {
        linearLayout.visibility = View.GONE
        titleView?.visibility = View.GONE
    }

    fun show() {
        linearLayout.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
    }

    fun onUpdateTracks(trackList: List<Track>, listener: TrackSelectedListener?) {
        // Clearing first makes each call replace the rows instead of adding to them; an empty list
        // leaves the layout empty.
        linearLayout.removeAllViews()
        trackList.forEach { track ->
            val view = LayoutInflater.from(linearLayout.context).inflate(viewResource, linearLayout, false)
            // A root that is neither a TextView nor a LinearLayout gets no text, only the click
            // handler below.
            when (view) {
                is TextView -> prepareTextView(view, track)
                is LinearLayout -> for (i in 0 until view.childCount) {
                    val innerView = view.getChildAt(i)
                    if (innerView is TextView) {
                        prepareTextView(innerView, track)
                    }
                    // The image marks the currently selected track
                    if (innerView is ImageView) {
                        innerView.visibility = if (track.isSelected) View.VISIBLE else View.INVISIBLE
                    }
                }
            }

            // The listener passed to this call is captured per row; if it is null, clicks do
            // nothing.
            view.setOnClickListener { listener?.onTrackSelected(track) }
            linearLayout.addView(view)
        }
    }

    private fun prepareTextView(textView: TextView, track: Track) {
        // With no skin, the text keeps the color from the inflated layout.
        skin?.colors?.run {
            textView.setTextColor(
                if (track.isSelected) {
                    label.toAndroidColor()
                } else {
                    ContextCompat.getColor(linearLayout.context, AppResources.ColorIds.emgDarkColor)
                },
            )
        }

        val trackName = track.name
        // Names that are empty or only whitespace are shown as "Unknown".
        textView.text = trackName.ifBlank { "Unknown" }
    }
}
