/*
 * Appends three strings and an Integer to the caller's builder in place, and a null Integer
 * appends "null".
 */
package ag.obraria.android.livescore.mvvm.models.standings;

public final class StandingsTextAppender {
    public static void appendValues(StringBuilder builder, String first, String second, String third, Integer value) {
        builder.append(first)
                .append(second)
                .append(third)
                .append(value);
    }
}
