/*
 * Five playback phases; message() names each one with its class, e.g. "PlaybackState: PAUSED".
 */
package ag.obraria.avvplayer.player.mediasession

import ag.obraria.avvplayer.player.states.PlayerStateInfo

enum class PlaybackState : PlayerStateInfo {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ENDED;

    override fun message(): String = "${PlaybackState::class.java.simpleName}: $name"
}
