/*
 * Appends prefix, first, separator, second and suffix in order, so "(", 3, "-", 5, ")" gives
 * "(3-5)". The result is returned as an open StringBuilder.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails;

public final class RosterTextBuilder {
    public static StringBuilder buildRosterText(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix)
                .append(first)
                .append(separator)
                .append(second)
                .append(suffix);
    }
}
