/*
 * Joins values into one string by appending each to a fresh StringBuilder in argument order;
 * concatTwo and concatFour only forward to concat.
 */
package ag.obraria.android.livescore.config;

public final class StringConcatenator {
    /**
     * Joins the parts with no separator; a null part becomes "null".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Zero parts leave the builder empty, so the result is an empty string.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatTwo(String first, String second) {
        return concat(first, second);
    }

    public static String concatFour(Object first, Object second, Object third, Object fourth) {
        return concat(first, second, third, fourth);
    }
}
