package ag.obraria.mobile.sdk.synergysports.network.ids;

import io.ktor.http.l2;
import io.ktor.http.z1;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class IdParameters {
    /**
     * pagesQueried precedes params in the single list given to builder.z; builder.j() is returned.
     */
    public static z1 buildParameters(Collection pagesQueried, Iterable params, l2 builder) {
        builder.z(CollectionsKt.plus(pagesQueried, params));
        return builder.j();
    }
}
