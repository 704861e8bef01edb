/*
 * Adds offset to element.hashCode() and multiplies by multiplier, wrapping on int overflow; for
 * example (10 + 1) * 31 = 341, and a null element throws.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

import kotlinx.serialization.json.JsonElement;

public final class JsonElementHasher {
    public static int combineHash(JsonElement element, int offset, int multiplier) {
        return (element.hashCode() + offset) * multiplier;
    }
}
