/*
 * Function1 adapter that casts its argument to Throwable and returns
 * SRSDKInitProvider.logTokenUpdateFailure's result for it.
 */
package ag.obraria.sdk.utils;

import kotlin.jvm.functions.Function1;

public final class InitProviderErrorMapper implements Function1 {
    public InitProviderErrorMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        return SRSDKInitProvider.logTokenUpdateFailure((Throwable) p0);
    }

    public InitProviderErrorMapper(int i) {
    }
}
