/*
 * Wraps a PlayerError as a player state whose message joins the class name with the error's
 * localized description.
 */
package ag.obraria.avvplayer.player.states

import ag.obraria.avvplayer.player.error.ErrorRestoreData
import ag.obraria.avvplayer.player.error.PlayerError

class ErrorState(val error: PlayerError) : PlayerStateInfo {

    override fun message(): String {
        return "${ErrorState::class.java.simpleName}: ${error.localizedDescription}"
    }

    /**
     * PlayerStateStore.updateState sets this before storing the state, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var restorePlayer: ErrorRestoreData
}
