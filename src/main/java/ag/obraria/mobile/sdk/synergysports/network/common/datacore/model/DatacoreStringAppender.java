/*
 * Writes prefix1, the resource's string form, prefix2 and suffix into the caller's builder in that
 * order, returning nothing; StringBuilder writes any null argument as the text "null".
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class DatacoreStringAppender {
    public static void appendAll(StringBuilder stringBuilder, String prefix1, DatacoreResource resource, String prefix2, String suffix) {
        stringBuilder.append(prefix1);
        stringBuilder.append(resource);
        stringBuilder.append(prefix2);
        stringBuilder.append(suffix);
    }
}
