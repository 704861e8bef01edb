/*
 * Builds a label by appending an integer to a prefix, so "Round " and 3 give "Round 3".
 */
package ag.obraria.android.livescore.ui.matchdetails.sectionedtab.views;

public final class TabLabelKt {
    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
