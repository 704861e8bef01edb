/*
 * Finishes a caller's builder by adding an id and a trailing tag, then returns the whole builder
 * text.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class LongTextBuilder {

    /**
     * The returned string includes earlier content, so a builder holding Season( with id 7 and tag
     * ) yields Season(7).
     */
    public static String buildLongText(StringBuilder stringBuilder, long id, String nameTag) {
        stringBuilder.append(id);
        stringBuilder.append(nameTag);
        return stringBuilder.toString();
    }
}
