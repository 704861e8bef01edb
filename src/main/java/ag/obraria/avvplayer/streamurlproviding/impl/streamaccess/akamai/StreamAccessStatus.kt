/*
 * Maps numeric stream access codes to statuses, each carrying the player error code to report, or
 * null for success.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai

import ag.obraria.avvplayer.player.error.PlayerError

/**
 * A null errorType marks SUCCESS as the only status that carries no error.
 */
internal enum class StreamAccessStatus(var errorType: PlayerError.ErrorCode?) {
    SUCCESS(null),
    ACCESS_DENIED(PlayerError.ErrorCode.AkamaiStreamAccessTokenNotValidError),
    RESTRICTED(PlayerError.ErrorCode.AkamaiStreamAccessGeoBlockError),
    BLOCKED(PlayerError.ErrorCode.AkamaiStreamAccessTokenNotValidError),
    ERROR(PlayerError.ErrorCode.AkamaiStreamAccessStreamNotAvailableError),
    TOKEN_MISMATCH(PlayerError.ErrorCode.AkamaiStreamAccessTokenExpiredError),
    STREAM_REMOVED(PlayerError.ErrorCode.AkamaiStreamAccessStreamRemovedError),
    UNKNOWN(PlayerError.ErrorCode.AkamaiStreamAccessUnknownError);

    companion object {
        /**
         * Translates the reply's numeric code. For example, -4 gives TOKEN_MISMATCH, while -5,
         * null or any unlisted value gives UNKNOWN; no code yields ACCESS_DENIED.
         */
        fun fromCode(code: Int?): StreamAccessStatus =
            when (code) {
                0 -> SUCCESS
                -1 -> RESTRICTED
                -2 -> BLOCKED
                -3 -> ERROR
                -4 -> TOKEN_MISMATCH
                -6 -> STREAM_REMOVED
                else -> UNKNOWN
            }
    }
}
