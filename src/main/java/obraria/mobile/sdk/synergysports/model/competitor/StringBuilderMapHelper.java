/*
 * Appends the map's string form and then str to the caller's builder, changing that builder, and
 * returns its full contents.
 */
package obraria.mobile.sdk.synergysports.model.competitor;

import java.util.Map;

public final class StringBuilderMapHelper {
    public static String appendMapAndString(StringBuilder sb, Map map, String str) {
        sb.append(map);
        sb.append(str);
        return sb.toString();
    }
}
