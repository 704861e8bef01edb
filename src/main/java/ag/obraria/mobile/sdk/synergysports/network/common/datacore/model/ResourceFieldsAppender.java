/*
 * Appends three text prefixes and then a resource to the caller's builder, with no separators
 * between them.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class ResourceFieldsAppender {

    /**
     * The resource goes in through its toString, and a null resource prints as null; nothing is
     * returned, only the builder changes.
     */
    public static void appendFields(StringBuilder sb, String prefix1, String prefix2, String prefix3, DatacoreResource resource) {
        sb.append(prefix1);
        sb.append(prefix2);
        sb.append(prefix3);
        sb.append(resource);
    }
}
