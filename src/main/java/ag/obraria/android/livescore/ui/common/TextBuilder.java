/*
 * Starts a StringBuilder holding the label, the decimal count and the suffix, for callers to
 * extend.
 */
package ag.obraria.android.livescore.ui.common;

public final class TextBuilder {
    public static StringBuilder buildLabelled(String label, long count, String suffix) {
        return new StringBuilder(label).append(count).append(suffix);
    }
}
