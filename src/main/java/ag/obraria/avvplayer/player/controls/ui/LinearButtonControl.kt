/*
 * Track list control on a LinearLayout under ButtonContainerControl. Hide, show and track updates
 * go to a TrackSelectionLinearLayoutHelper built from the same layout, skin, view and text color.
 * Each updateTrackList passes the current listener, so a listener assigned after construction is
 * used.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.Track
import android.view.View
import android.widget.LinearLayout

internal class LinearButtonControl(linearLayout: LinearLayout,
                                   skin: Skin?,
                                   view: View?,
                                   txtColor: Int)
    : ButtonContainerControl<LinearLayout>(linearLayout, skin) {

    val helper = TrackSelectionLinearLayoutHelper(linearLayout, skin, view, txtColor)

    override fun hide() {
        helper.hide()
    }

    override fun show() {
        helper.show()
    }

    override fun updateTrackList(trackList: List<Track>) {
        helper.onUpdateTracks(trackList, listener)
    }
}
