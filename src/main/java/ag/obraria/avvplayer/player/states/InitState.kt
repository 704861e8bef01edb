package ag.obraria.avvplayer.player.states

/**
 * Start-up steps of a player, in the order PlayerCore publishes them.
 */
enum class InitState : PlayerStateInfo {
    READY_TO_INITIALIZE,
    LOADING_CONFIG,
    CONFIG_LOADED,
    CONFIG_PREPARED,
    STREAM_URL_PROVIDED,
    PLAYER_DESTROYED;

    override fun message(): String = "${InitState::class.java.simpleName}: $name"
}
