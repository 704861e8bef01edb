package ag.obraria.avvplayer.player.mediasession

import ag.obraria.avvplayer.player.states.PlayerStateInfo

/**
 * Life of the media session: local ExoPlayer or cast receiver.
 */
enum class MediaSessionProvider : PlayerStateInfo {
    CREATING,
    INITIALIZED,
    PREPARED,
    RELEASED,
    SWITCHING_TO_CAST,
    SWITCHING_TO_LOCAL;

    override fun message(): String = "${MediaSessionProvider::class.java.simpleName}: $name"
}
