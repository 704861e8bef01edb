/*
 * Adds the map's hash code to hash, then multiplies: map hash 5, hash 2, multiplier 31 give 217.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import java.util.Map;

public final class HashCombineKt {
    public static int combineHash(Map map, int hash, int multiplier) {
        return (map.hashCode() + hash) * multiplier;
    }
}
