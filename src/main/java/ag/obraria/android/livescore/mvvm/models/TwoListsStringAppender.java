/*
 * Writes first, separator, second and suffix into the caller's builder and returns nothing; e.g.
 * [1], " vs ", [2], "." adds "[1] vs [2].".
 */
package ag.obraria.android.livescore.mvvm.models;

import java.util.List;

public final class TwoListsStringAppender {
    public static void appendTwoListsAndStrings(java.lang.StringBuilder builder, List first, String separator, List second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }
}
