/*
 * Appends first, separator, second and suffix to builder in that order; a null Long appends
 * "null".
 */
package ag.obraria.mobile.sdk.synergysports.model.match;

public final class LongStringsKt {
    public static void appendLongPair(StringBuilder builder, Long first, String separator, Long second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}
