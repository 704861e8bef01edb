/*
 * Defines the player's error value: an Error whose message is the localized description, two code
 * enums, and companion factories that build it. fromType and its variants start from an ErrorCode,
 * create takes raw values, and fromThrowable maps any exception, sending ExoPlaybackException
 * types to ExoPlayerErrorCode values. The private constructor defaults both descriptions to empty
 * and the external code to -1. ErrorMessageResolver later treats a negative external code as unset
 * and fills in empty descriptions.
 */
package ag.obraria.avvplayer.player.error

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlaybackException

/**
 * # PlayerError
 * Represents an error of the player
 */
@OptIn(UnstableApi::class)
class PlayerError private constructor(
    val internalErrorCode: Int,
    val localizedDescription: String = "",
    val technicalDescription: String = "",
    val externalErrorCode: Int = -1
) :
    Error(localizedDescription) {

    /**
     * ## ErrorCode
     * Represents error codes for PlayerError
     */
    enum class ErrorCode(val errorCode: Int) {
        /**
         * Each errorCode becomes internalErrorCode. ErrorMessageResolver builds resource names
         * from it, so ConfigError looks up avv_error_101 and avv_error_technical_101.
         */
        ConfigLoadError(100),
        ConfigError(101),
        NoValidLicence(103),
        StreamAccessLoadError(200),
        StreamNotAllowedOnMultipleDevices(201),
        StreamNotAllowedOnMobile(202),
        StreamAccessError(203),
        StreamAccessResourceNotFound(204),
        StreamAccessMethodNotAllowed(205),
        StreamAccessApplicationError(206),
        StreamAccessBadRequest(207),
        StreamAccessStreamNotAvailable(208),
        StreamAccessGeoBlock(209),
        StreamAccessStreamNotFound(210),
        StreamAccessConfigInputError(220),
        AkamaiStreamAccessStreamDataLoadError(300),
        AkamaiStreamAccessGeoBlockError(301),
        AkamaiStreamAccessTokenNotValidError(302),
        AkamaiStreamAccessStreamNotAvailableError(303),
        AkamaiStreamAccessTokenExpiredError(304),
        AkamaiStreamAccessStreamRemovedError(306),
        AkamaiStreamAccessStreamDataError(307),
        AkamaiStreamAccessUnknownError(308),
        HeartbeatInitError(500),
        HeartbeatValidationError(501),
        HeartbeatCancelError(502),
        HeartbeatIOError(505),
        ChromecastCredentialsNotLoaded(604),
        ChromecastError(605),
        /**
         * fromThrowable uses this code as the internal code for every ExoPlaybackException. The
         * specific cause goes into the external code instead.
         */
        ExoplayerError(600),
        /**
         * fromThrowable uses this code for any throwable that is not an ExoPlaybackException.
         */
        UnknownError(6001),
    }

    /**
     * ## ExoPlayerErrorCode
     * Represents error codes for Exoplayer
     */
    enum class ExoPlayerErrorCode(val errorCode: Int) {
        /**
         * These values only ever become externalErrorCode in fromThrowable. ExoPlayerUnknownError
         * marks an exception type that none of the four handled types match.
         */
        ExoPlayerUnknownError(2000),
        ExoPlayerSourceError(2001),
        ExoPlayerRendererError(2002),
        ExoPlayerUnexpectedError(2003),
        ExoPlayerRemoteError(2004),
    }

    companion object {
        /**
         * Creates PlayerError with given parameters
         *
         * @param type Error code.
         * @return Returns [PlayerError].
         */
        fun fromType(type: ErrorCode): PlayerError {
            // Both descriptions stay empty and the external code stays -1, so the resolver fills
            // in the texts and reports the internal code as the external one.
            return PlayerError(type.errorCode)
        }

        /**
         * Creates PlayerError with given parameters
         *
         * @param type Error code.
         * @param externalErrorCode external error code
         * @return Returns [PlayerError].
         */
        fun fromTypeWithCode(type: ErrorCode, externalErrorCode: Int): PlayerError {
            return PlayerError(type.errorCode, externalErrorCode = externalErrorCode)
        }

        /**
         * Creates PlayerError with provided parameters
         *
         * @param type              Error code.
         * @param errorLocalized    Localized error description.
         * @param externalErrorCode external error code
         * @return Returns [PlayerError].
         */
        fun fromTypeWithDescription(
            type: ErrorCode, errorLocalized: String,
            externalErrorCode: Int
        ): PlayerError {
            // The technical description stays empty. The resolver keeps this localized text unless
            // a non-empty custom message exists for the code.
            return PlayerError(type.errorCode, errorLocalized, externalErrorCode = externalErrorCode)
        }

        /**
         * Creates [PlayerError] with provided parameters
         *
         * @param errorInternalCode Internal error code
         * @param errorLocalized    Localized error description.
         * @param errorTechnical    Technical description of error.
         * @param externalErrorCode external error code
         * @return Returns [PlayerError].
         */

        fun create(
            errorInternalCode: Int,
            errorLocalized: String,
            errorTechnical: String,
            externalErrorCode: Int
        ): PlayerError {
            // All four values are passed through unchanged. ErrorMessageResolver uses this to
            // return its filled-in copy.
            return PlayerError(
                errorInternalCode,
                errorLocalized,
                errorTechnical,
                externalErrorCode
            )
        }

        /**
         * Creates PlayerError with provided parameters
         *
         * @param t thrown exception
         * @return Returns [PlayerError].
         */
        fun fromThrowable(t: Throwable): PlayerError {
            if (t is ExoPlaybackException) {
                val errorType = ErrorCode.ExoplayerError.errorCode
                // Every handled branch assigns this value, and the else branch returns early, so
                // it is always set before the final constructor call.
                val externalErrorCode: Int
                // The deprecation suppression covers the type-based accessors used in the branches
                // below.
                @Suppress("deprecation") val message =
                    when (t.type) {
                        ExoPlaybackException.TYPE_SOURCE -> {
                            externalErrorCode = ExoPlayerErrorCode.ExoPlayerSourceError.errorCode
                            // The fallback chain goes from localizedMessage to message to a fixed
                            // text, so the message is never null.
                            t.sourceException.localizedMessage
                                ?: t.sourceException.message
                                ?: "Unknown TYPE_SOURCE error"
                        }

                        ExoPlaybackException.TYPE_RENDERER -> {
                            externalErrorCode = ExoPlayerErrorCode.ExoPlayerRendererError.errorCode
                            t.rendererException.localizedMessage
                                ?: t.rendererException.message
                                ?: "Unknown TYPE_RENDERER error"
                        }

                        ExoPlaybackException.TYPE_UNEXPECTED -> {
                            externalErrorCode = ExoPlayerErrorCode.ExoPlayerUnexpectedError.errorCode
                            t.unexpectedException.localizedMessage
                                ?: t.unexpectedException.message
                                ?: "Unknown TYPE_UNEXPECTED error"
                        }

                        ExoPlaybackException.TYPE_REMOTE -> {
                            externalErrorCode = ExoPlayerErrorCode.ExoPlayerRemoteError.errorCode
                            // For remote errors, the text comes from the ExoPlaybackException
                            // itself rather than from a wrapped cause.
                            t.localizedMessage
                                ?: t.message
                                ?: "Unknown TYPE_REMOTE error"
                        }
                        else -> {
                            // Returns right away with both descriptions filled and
                            // ExoPlayerUnknownError (2000) as the external code.
                            return PlayerError(
                                errorType,
                                "Unknown error",
                                "Unknown ExoPlayer error",
                                ExoPlayerErrorCode.ExoPlayerUnknownError.errorCode
                            )
                        }
                    }
                // The message goes into technicalDescription, and the localized text is left empty
                // for the resolver to fill. For example, TYPE_RENDERER with the message "decoder
                // failed" gives internal code 600, external code 2002 and technical text "decoder
                // failed".
                return PlayerError(errorType, "", message, externalErrorCode)
            }

            val errorType = ErrorCode.UnknownError.errorCode
            // This becomes an empty string when the throwable has no message.
            val message = t.localizedMessage ?: t.message ?: ""
            // Here the message becomes the localized description and the technical one stays
            // empty. The external code stays -1, so the resolver reports 6001 for it.
            return PlayerError(errorType, message)
        }

    }
}
