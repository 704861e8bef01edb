/*
 * Appends the list's toString form, such as [1, 2], then suffix, and returns the builder's full
 * text.
 */
package ag.obraria.android.livescore.mvvm.models;

import java.util.List;

public final class ListStringAppender {
    public static String appendListAndString(java.lang.StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }
}
