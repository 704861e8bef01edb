/*
 * Wraps one ad's id, break type and lifecycle status as player state info, and reports them as a
 * short message.
 */
package ag.obraria.avvplayer.player.advertisement

import ag.obraria.avvplayer.player.states.PlayerStateInfo

class AdStateInfo(
    val adId: String,
    val group: AdBreakType,
    val state: AdStatus
) : PlayerStateInfo {

    override fun message(): String {
        return "AdState for $adId: $state"
    }

    enum class AdStatus {
        STARTED,
        FINISHED,
        ERROR
    }
}
