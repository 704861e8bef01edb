package ag.obraria.avvplayer.player.modes

import ag.obraria.avvplayer.player.states.PlayerStateInfo

/**
 * Where the player is shown: INLINE inside the host's container, PRESENTATION in fullscreen.
 */
enum class PlayerMode : PlayerStateInfo {
    INLINE,
    PRESENTATION;

    override fun message(): String = "${PlayerMode::class.java.simpleName}: $name"
}
