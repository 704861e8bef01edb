/*
 * Combines paging parameters into a running hash: (paging hash + previous) × factor, for example
 * (5 + 2) × 31 = 217.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids;

import obraria.mobile.sdk.synergysports.model.common.PagingParams;

public final class IdHashing {
    public static int combineHash(PagingParams pagingParams, int previousHash, int hashCode) {
        return (pagingParams.hashCode() + previousHash) * hashCode;
    }
}
