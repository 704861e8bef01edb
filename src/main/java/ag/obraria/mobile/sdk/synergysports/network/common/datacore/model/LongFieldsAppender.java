/*
 * Writes two label and Long pairs into the caller's builder with no separators, so a null value
 * prints as null.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class LongFieldsAppender {

    /**
     * For example, prefixes id= and / with 5 and 9 add id=5/9 to whatever the builder already
     * holds.
     */
    public static void appendFields(StringBuilder stringBuilder, String prefix1, Long value1, String prefix2, Long value2) {
        stringBuilder.append(prefix1);
        stringBuilder.append(value1);
        stringBuilder.append(prefix2);
        stringBuilder.append(value2);
    }
}
