package ag.obraria.mobile.sdk.synergysports.network.common;

import io.ktor.http.ParametersBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLBuilderKt;
import io.ktor.http.Url;

public final class RequestUrlBuilder {
    /**
     * The route's port and path go onto the same builder, which is then read by getParameters.
     */
    public static ParametersBuilder buildUrl(Url route, URLBuilder builder) {
        builder.setPort(route.getPort());
        URLBuilderKt.setEncodedPath(builder, route.getEncodedPath());
        return builder.getParameters();
    }
}
