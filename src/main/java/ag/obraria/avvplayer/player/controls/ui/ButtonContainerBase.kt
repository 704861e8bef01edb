/*
 * Adds nothing to TrackListContainerBase; it passes the view group and optional skin straight
 * through.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.view.ViewGroup

abstract class ButtonContainerBase<T : ViewGroup>(buttonContainer: T, skin: Skin?) :
    TrackListContainerBase<T>(buttonContainer, skin)
