/*
 * Gates a parsed heartbeat: a successful response yields an empty string, and any other is thrown
 * as a HeartbeatValidationError PlayerError carrying its message text and result code.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.player.error.PlayerError
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponse

internal object HeartbeatValidationCheck {
    fun checkHeartbeat(response: HeartbeatResponse): String {
        if (response.isSuccess) {
            return ""
        }

        throw PlayerError.create(
            PlayerError.ErrorCode.HeartbeatValidationError,
            response.messageText,
            response.resultCode
        )
    }
}
