package ag.obraria.mobile.sdk.synergysports.network.common;

import io.ktor.http.g3;
import io.ktor.http.l2;
import io.ktor.http.o2;
import io.ktor.http.z1;

public final class RequestUrlBuilder {
    /**
     * The same builder is handed to o2.r and then read by d(); nothing is copied here.
     */
    public static z1 buildUrl(g3 route, l2 urlBuilderInit) {
        o2.r(urlBuilderInit, route.j());
        return urlBuilderInit.d();
    }
}
