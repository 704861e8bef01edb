package ag.obraria.mobile.sdk.synergysports.network.common;

import java.util.List;

import kotlin.collections.h0;
import org.jetbrains.annotations.NotNull;

public final class ApiRouteConstants {

    @NotNull
    private static final List<String> hblApiBaseRoute = h0.y("api", "synergy", "app");

    @NotNull
    public static List<String> getHblApiBaseRoute() {
        return hblApiBaseRoute;
    }

}
