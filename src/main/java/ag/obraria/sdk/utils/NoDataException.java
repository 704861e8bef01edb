package ag.obraria.sdk.utils;

/**
 * Signals that expected data is unavailable.
 */
public final class NoDataException extends Throwable {
}
