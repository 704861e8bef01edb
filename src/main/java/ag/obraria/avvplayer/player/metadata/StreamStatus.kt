/*
 * Four lifecycle states of a stream, derived from its isLive and isDelivered flags.
 */
package ag.obraria.avvplayer.player.metadata

enum class StreamStatus {
    PRE,
    LIVE,
    RELIVE,
    POST;

    companion object {
        /**
         * Example: isLive=false with isDelivered=true falls through to POST, while both true gives
         * RELIVE.
         */
        fun fromLiveFlags(isLive: Boolean, isDelivered: Boolean): StreamStatus {
            return if (!isLive && !isDelivered){
                PRE
            }else if (isLive && !isDelivered){
                LIVE
            }else if (isDelivered && isLive){
                RELIVE
            }else{
                POST
            }
        }
    }
}
