/*
 * Same helper delegation as LinearButtonControl, but built on the sealed ViewGroupControl base.
 * The helper receives the layout, skin, optional view and text color, and each track update passes
 * it the listener current at that moment.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.Track
import android.view.View
import android.widget.LinearLayout

internal class LinearTracksControl(linearLayout: LinearLayout,
                                   skin: Skin?,
                                   view: View?,
                                   txtColor: Int)
    : ViewGroupControl<LinearLayout>(linearLayout, skin) {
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
