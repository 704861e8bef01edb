/*
 * Fills in a PlayerError's user-facing and technical texts, looking up string resources by the
 * error's internal code and also checking optional custom messages. It returns a new PlayerError
 * built with create and leaves the input untouched.
 */
package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.player.customMessage.CustomUserMessages
import android.content.Context
import android.content.res.Resources

/**
 * Default implementation of ErrorMessageProvider which uses string resources to get messages
 */
class ErrorMessageResolver : ErrorMessageProvider {

    /**
     * getIdentifier finds a resource by name and returns 0 when none exists. For example, code 204
     * looks up "avv_error_204".
     */
    private fun getLocalizedResId(res: Resources, code: Int, packageName: String): Int {
        return res.getIdentifier(
            "avv_error_$code",
            "string", packageName
        )
    }

    private fun getTechnicalResId(res: Resources, code: Int, packageName: String): Int {
        return res.getIdentifier(
            "avv_error_technical_$code",
            "string", packageName
        )
    }

    override fun resolve(
        context: Context,
        error: PlayerError,
        customUserMessages: CustomUserMessages?
    ): PlayerError {
        var technicalDescription = ""
        val res = context.resources
        val packageName = context.packageName
        // A technical description already on the error is kept. The resource is used only when
        // that description is empty, and the result stays empty if neither exists.
        if (error.technicalDescription.isEmpty()) {
            val technicalResId = getTechnicalResId(res, error.internalErrorCode, packageName)
            if (technicalResId > 0) {
                technicalDescription = res.getString(technicalResId)
            }
        } else {
            technicalDescription = error.technicalDescription
        }

        var localizedDescription: String
        val localizedResId = getLocalizedResId(res, error.internalErrorCode, packageName)
        // The order of preference is a non-empty custom message for the code, then the error's own
        // localized text, then the resource, then the original value.
        if (customUserMessages != null && customUserMessages.getErrorMessage(error.internalErrorCode)
                ?.isNotEmpty() == true
        ) {
            localizedDescription = customUserMessages.getErrorMessage(error.internalErrorCode) ?: ""
        } else if (error.localizedDescription.isNotEmpty()) {
            localizedDescription = error.localizedDescription
        } else if (localizedResId > 0) {
            localizedDescription = res.getString(localizedResId)
        } else {
            // This branch is reached only when the error's localized text is empty, so the result
            // is an empty string.
            localizedDescription = error.localizedDescription
        }

        val finalErrorCode = error.internalErrorCode
        // A negative external code means it was never set, since the constructor default is -1. It
        // is then replaced by the internal code, so fromType(ConfigError) resolves with external
        // code 101.
        val externalErrorCode =
            if (error.externalErrorCode >= 0) error.externalErrorCode else finalErrorCode

        return PlayerError.create(
            finalErrorCode,
            localizedDescription,
            technicalDescription,
            externalErrorCode
        )
    }
}
