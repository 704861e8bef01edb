/*
 * Appends m1, separator, m2 and suffix to the caller's builder in that order, using each map's
 * toString. A null map prints as "null".
 */
package ag.obraria.sdk.model.core;

import java.util.Map;

public final class MapPairAppender {
    public static void appendMaps(StringBuilder sb, Map m1, String separator, Map m2, String suffix) {
        sb.append(m1);
        sb.append(separator);
        sb.append(m2);
        sb.append(suffix);
    }
}
