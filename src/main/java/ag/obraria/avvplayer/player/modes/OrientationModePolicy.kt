package ag.obraria.avvplayer.player.modes

import ag.obraria.avvplayer.AppResources
import android.content.Context

/**
 * Policy that handles will hide the player view if orientation mode is application controlled
 */
class OrientationModePolicy: ModeLifecycle {

    override fun attach(context: Context, modeControllable: ModeController) {
        // Only when the controller is not presentation-only and LOCK_ORIENTATION is false does
        // attach switch to presentation. Detach reverses it under the same condition.
        if(!modeControllable.isShowing() && !context.resources.getBoolean(AppResources.Bool.LOCK_ORIENTATION)) modeControllable.hide()
    }

    override fun detach(context: Context, modeControllable: ModeController) {
        if(!modeControllable.isShowing() && !context.resources.getBoolean(AppResources.Bool.LOCK_ORIENTATION)) modeControllable.show()
    }
}
