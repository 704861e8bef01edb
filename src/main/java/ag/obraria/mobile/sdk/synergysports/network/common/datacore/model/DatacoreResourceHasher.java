/*
 * Adds offset to resource.hashCode() and multiplies the sum by multiplier in wrapping int
 * arithmetic, so (5 + 3) * 31 gives 248; a null resource throws.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class DatacoreResourceHasher {
    public static int combineHash(DatacoreResource resource, int offset, int multiplier) {
        return (resource.hashCode() + offset) * multiplier;
    }
}
