/*
 * Appends number, sportName, defaultName and categoryName to the caller's builder in that order,
 * with no separators, and returns nothing.
 */
package ag.obraria.sdk.model.internal;

public final class StringBuilderAppender {

    public static void appendFields(StringBuilder sb, int number, String sportName, String defaultName, String categoryName) {
        sb.append(number);
        sb.append(sportName);
        sb.append(defaultName);
        sb.append(categoryName);
    }

}
