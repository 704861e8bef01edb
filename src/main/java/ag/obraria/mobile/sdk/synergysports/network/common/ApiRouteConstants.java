/*
 * Holds the fixed base path segments api, synergy and app as one shared list, returned as is by
 * the static getter.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class ApiRouteConstants {

    @NotNull
    private static final List<String> hblApiBaseRoute = CollectionsKt.listOf("api", "synergy", "app");

    @NotNull
    public static List<String> getHblApiBaseRoute() {
        return hblApiBaseRoute;
    }

}
