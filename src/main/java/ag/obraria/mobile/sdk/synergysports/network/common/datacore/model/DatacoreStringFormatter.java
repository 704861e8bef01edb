/*
 * Appends id, version, carry-over parameter and access token key, in that order, to the caller's
 * builder, with no separators.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model;

public final class DatacoreStringFormatter {
    public static void formatIdUrlPlaceholdersForId(StringBuilder urlBuilder, String id, Long version, String carryOverQueryParam, String accessTokenKey) {
        urlBuilder.append(id).append(version).append(carryOverQueryParam).append(accessTokenKey);
    }
}
