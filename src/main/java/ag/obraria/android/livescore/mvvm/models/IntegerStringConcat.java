/*
 * Appends number and suffix to the caller's builder; a null number appends "null", and the
 * builder's full text is returned.
 */
package ag.obraria.android.livescore.mvvm.models;

public final class IntegerStringConcat {
    public static String appendIntegerAndString(java.lang.StringBuilder builder, Integer number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}
