/*
 * Appends flag as "true" or "false" plus suffix to the caller's builder, returning its whole text
 * including earlier content.
 */
package ag.obraria.android.livescore.mvvm.models;

public final class BooleanStringConcat {
    public static String appendBooleanAndString(java.lang.StringBuilder builder, boolean flag, String suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }
}
