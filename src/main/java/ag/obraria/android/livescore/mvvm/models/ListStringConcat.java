/*
 * Builds prefix + list + suffix in a fresh builder; a null prefix throws NullPointerException.
 */
package ag.obraria.android.livescore.mvvm.models;

import java.util.List;

public final class ListStringConcat {
    public static String concatListWithStrings(String prefix, List list, String suffix) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }
}
