/*
 * Joins three strings in order; a null first throws, while later nulls become "null".
 */
package ag.obraria.android.livescore.mvvm.models;

public final class StringTripleConcat {
    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
}
