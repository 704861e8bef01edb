/*
 * Sets a URL builder's path to a base route plus extra segments, then returns its query-parameter
 * builder.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids;

import io.ktor.http.ParametersBuilder;
import io.ktor.http.URLBuilder;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class IdParameters {
    public static ParametersBuilder buildParameters(Collection baseRoute, Iterable routeSegments, URLBuilder builder) {
        // Replaces existing segments, not appends: [v1, ids] plus [42] gives v1/ids/42.
        builder.setPathSegments(CollectionsKt.plus(baseRoute, routeSegments));
        return builder.getParameters();
    }
}
