/*
 * Appends endpoint, sportId and channel to sb with no separators and returns the builder's whole
 * content; a null sportId becomes the text null.
 */
package ag.obraria.sdk.model.internal;

public final class StringBuilderConcat {
    public static String appendAndBuild(StringBuilder sb, String endpoint, Integer sportId, String channel) {
        sb.append(endpoint);
        sb.append(sportId);
        sb.append(channel);
        return sb.toString();
    }
}
