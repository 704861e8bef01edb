/*
 * Function1 adapter that casts its argument to Throwable and returns
 * SRSDKInitProvider.reportInitError's result for it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

public final class InitProviderErrorLogger implements Function1 {
    public InitProviderErrorLogger() {
    }

    @Override
    public final Object invoke(Object p0) {
        return SRSDKInitProvider.reportInitError((Throwable) p0);
    }

    public InitProviderErrorLogger(int i) {
    }
}
