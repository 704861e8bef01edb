/*
 * Joins its four parts with no separators, so callers must put spacing in the parts; a null
 * errorType throws, while other nulls print as null.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

public final class ErrorMessageFormatter {
    public static String formatMessage(String errorType, String route, String responseBody, Throwable error) {
        return new StringBuilder(errorType)
                .append(route)
                .append(responseBody)
                .append(error)
                .toString();
    }
}
