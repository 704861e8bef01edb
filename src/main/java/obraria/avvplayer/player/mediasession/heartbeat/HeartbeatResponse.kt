/*
 * Holds one parsed heartbeat reply, derives success from its status text, and exposes data as the
 * ticket value used by the manager.
 */
package obraria.avvplayer.player.mediasession.heartbeat

data class HeartbeatResponse(
    val status: String,
    val message: String,
    val data: String,
    val code: Int
) {
    /**
     * A case-insensitive prefix match, so "Success" and "SUCCESS_OK" both count.
     */
    val isSuccess: Boolean
        get() = status.startsWith("success", true)

    val dataValue: String
        get() = data

    override fun toString(): String {
        return buildString {
            append("HeartbeatResponse: \n")
            append("status: ").append(status).append("\n")
            append("message: ").append(message).append("\n")
            append("data: ").append(data)
            append("\ncode: ").append(code).append("\n")
        }
    }
}
