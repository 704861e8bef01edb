/*
 * Appends three strings to the caller's builder, changing it, then returns the builder's whole
 * content as a String, including any text it already held.
 */
package ag.obraria.android.livescore.mvvm.models.statistics;

public final class StatisticsTextBuilder {
    public static String joinParts(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
