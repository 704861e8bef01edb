/*
 * Abstract base binding a view to a SeekClickListener and keeping an optional skin for subclasses.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.SeekClickListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class SkipControlBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, SeekClickListener>(buttonView)
