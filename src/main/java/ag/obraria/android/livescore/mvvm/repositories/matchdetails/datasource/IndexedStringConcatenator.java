/*
 * Builds title + index + method, e.g. "a", 3, "b" gives "a3b"; null title throws.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource;

public final class IndexedStringConcatenator {
    public static String concatWithIndex(String title, int index, String method){ return new StringBuilder(title).append(index).append(method).toString(); }

}
