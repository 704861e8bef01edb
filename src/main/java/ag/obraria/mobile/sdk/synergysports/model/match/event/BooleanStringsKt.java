/*
 * Appends first, separator, second and suffix to builder in that order; a null Boolean appends
 * "null".
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

public final class BooleanStringsKt {
    public static void appendBooleanPair(StringBuilder builder, Boolean first, String separator, Boolean second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}
