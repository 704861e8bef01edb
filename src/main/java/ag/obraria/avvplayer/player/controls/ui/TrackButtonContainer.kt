/*
 * Presents a track list inside a linear layout by handing all work to a
 * TrackSelectionLinearLayoutHelper built from the layout, skin, optional title view and item
 * resource.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.Track
import android.view.View
import android.widget.LinearLayout

class TrackButtonContainer(
    linearLayout: LinearLayout,
    skin: Skin?,
    titleView: View?,
    viewResource: Int
) : ButtonContainerBase<LinearLayout>(linearLayout, skin) {

    val helper: TrackSelectionLinearLayoutHelper =
        TrackSelectionLinearLayoutHelper(linearLayout = linearLayout, skin = skin, titleView = titleView, viewResource = viewResource)

    /**
     * Each update hands over the listener as it is at that moment.
     */
    override fun updateTrackList(trackList: List<Track>) {
        helper.onUpdateTracks(trackList, listener)
    }

    override fun hide() {
        helper.hide()
    }

    override fun show() {
        helper.show()
    }
}
