package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.player.states.PlayerStateInfo

/**
 * State of the concurrent-stream heartbeat of one playback.
 */
enum class HeartbeatState : PlayerStateInfo {
    Inactive,
    Initializing,
    Active,
    Beating;

    override fun message(): String = "${HeartbeatState::class.java.simpleName}: $name"
}
