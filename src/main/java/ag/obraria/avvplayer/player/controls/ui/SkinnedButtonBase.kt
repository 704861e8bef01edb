/*
 * Abstract base binding a view to a StopClickListener and keeping an optional skin for subclasses
 * to read.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.StopClickListener
import ag.obraria.avvplayer.player.skin.Skin
import android.view.View

abstract class SkinnedButtonBase<T : View>(buttonView: T, val skin: Skin?) :
    BaseViewControl<T, StopClickListener>(buttonView)
