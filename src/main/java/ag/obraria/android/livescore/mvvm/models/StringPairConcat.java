/*
 * Appends both strings to the shared builder and returns its whole text; a null argument appends
 * "null".
 */
package ag.obraria.android.livescore.mvvm.models;

public final class StringPairConcat {
    public static String appendTwoStrings(java.lang.StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
