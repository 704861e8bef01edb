/*
 * Base for view controls that also keep a Context, using the plain BaseControlListener type.
 */
package ag.obraria.avvplayer.player.controls.ui

import ag.obraria.avvplayer.player.controls.listeners.BaseControlListener
import android.content.Context
import android.view.View

abstract class ContextViewControl<T : View>(val context: Context, buttonView: T)
    : BaseViewControl<T, BaseControlListener>(buttonView)
