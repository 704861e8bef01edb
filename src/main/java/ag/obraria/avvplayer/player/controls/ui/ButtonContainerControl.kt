/*
 * Sealed ButtonContainerBase for ViewGroups; direct subclasses such as LinearButtonControl stay in
 * this package and module.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.view.ViewGroup

sealed class ButtonContainerControl<T : ViewGroup> : ButtonContainerBase<T> {
    constructor(buttonContainer: T, skin: Skin?) : super(buttonContainer, skin)
}
