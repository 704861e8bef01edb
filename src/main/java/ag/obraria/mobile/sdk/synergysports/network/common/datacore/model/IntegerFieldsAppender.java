/*
 * Appends a label, a number, a label and a number to the caller's builder, in that order and with
 * no separators.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class IntegerFieldsAppender {

    /**
     * For example, labels a= and , b= with values 1 and 2 add a=1, b=2; a null Integer prints as
     * null.
     */
    public static void appendFields(StringBuilder stringBuilder, String message1, Integer firstValue, String message2, Integer secondValue) {
        stringBuilder.append(message1);
        stringBuilder.append(firstValue);
        stringBuilder.append(message2);
        stringBuilder.append(secondValue);
    }
}
