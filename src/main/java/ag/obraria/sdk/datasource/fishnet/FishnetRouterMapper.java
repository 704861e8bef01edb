/*
 * Exposes FishnetDataSource.languageRouter as a Kotlin one-argument function. Its argument is cast
 * to FishnetRouter before delegating.
 */
package ag.obraria.sdk.datasource.fishnet;

import kotlin.jvm.functions.Function1;

public final class FishnetRouterMapper implements Function1 {
    public FishnetRouterMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.languageRouter((FishnetRouter) obj);
    }

    public FishnetRouterMapper(int i) {}
}
