/*
 * Whatever its name suggests, invoke returns Networking's default user agent on each call; the int
 * constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.network.common;

import kotlin.jvm.functions.Function0;

public final class RouteSupplier implements Function0 {
    public RouteSupplier() {}

    @Override
    public final Object invoke() {
        return Networking.INSTANCE.getDefaultUserAgent();
    }

    public RouteSupplier(int i) {}
}
