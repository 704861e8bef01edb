/*
 * Sealed TimeSkipButtonBase; direct subclasses must stay in this package and module.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

sealed class ViewButtonControl<T : View> : TimeSkipButtonBase<T> {
    constructor(buttonView: T, skin: Skin?) : super(buttonView, skin)
}
