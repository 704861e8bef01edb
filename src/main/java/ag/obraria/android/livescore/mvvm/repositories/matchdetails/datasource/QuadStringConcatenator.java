/*
 * Joins four strings in argument order; null later arguments appear as "null", a null first
 * throws.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.datasource;

public final class QuadStringConcatenator {
    public static String concatFour(String sourceName, String groupName, String method, String input){ return new StringBuilder(sourceName).append(groupName).append(method).append(input).toString(); }

}
