/*
 * Abstract base for a view group that lists tracks and reports to a TrackSelectedListener, holding
 * an optional skin; subclasses rebuild their contents in updateTrackList.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.TrackSelectedListener
import ag.obraria.avvplayer.player.skin.Skin
import ag.obraria.avvplayer.player.tracks.Track
import android.view.ViewGroup

abstract class TrackListContainerBase<T : ViewGroup>(
    buttonContainer: T,
    val skin: Skin?
) : BaseViewControl<T, TrackSelectedListener>(buttonContainer) {

    abstract fun updateTrackList(trackList: List<Track>)
}
