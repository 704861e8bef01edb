/*
 * Joins five strings in order in a new builder; only first must be non-null, while later nulls
 * append "null".
 */
package ag.obraria.android.livescore.mvvm.models;

public final class StringQuintConcat {
    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }
}
