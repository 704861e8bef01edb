/*
 * Passes the view and optional skin through to SkipControlBase unchanged.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class TimeSkipButtonBase<T : View>(buttonView: T, skin: Skin?) :
    SkipControlBase<T>(buttonView, skin)
