/*
 * Appends the decimal timestamp to prefix, e.g. "t" and 42 give "t42".
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails;

public final class TimestampConcatenator {
    public static String concatWithTimestamp(String prefix, long timestamp){ return new StringBuilder(prefix).append(timestamp).toString(); }

}
