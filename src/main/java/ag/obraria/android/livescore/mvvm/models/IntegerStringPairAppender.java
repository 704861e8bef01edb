/*
 * Appends first, separator, second and suffix in that order to the caller's builder and returns
 * nothing; e.g. 3, "-", 1, ")" adds "3-1)".
 */
package ag.obraria.android.livescore.mvvm.models;

public final class IntegerStringPairAppender {
    public static void appendTwoIntegersAndStrings(java.lang.StringBuilder builder, Integer first, String separator, Integer second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }
}
