package ag.obraria.avvplayer.player.controls.listeners

import ag.obraria.avvplayer.player.modes.ModeController
import android.view.View

/**
 * Forwards user action specifically into the mode related logic. Namely the [ModeController].
 *
 * @see [ModeClickListener]
 */
class ModeToggleClickListener(
    val modeControllable: ModeController
): ModeClickListener {

    /**
     * Refreshes only while the mode view is not showing; a click while it is showing is ignored.
     */
    override fun onClick(v: View) {
        if (modeControllable.isShowing.not()) {
            modeControllable.refresh()
        }
    }
}
