/*
 * Joins prefix, token and suffix into a fallback text and returns the HttpError's message, or that
 * fallback when it has none.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError;

public final class ErrorMessages {
    public static String buildErrorMessage(String prefix, String token, String suffix, HttpError error) {
        return error.getMessageOrDefault(prefix + token + suffix);
    }
}
