/*
 * Adapts NoAppKeyPlatformMessages.iosMessage to a no-argument Kotlin function, which serves as the
 * initializer of iosDelegate.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class IosMessageSupplier implements Function0 {
    public IosMessageSupplier() {
    }

    @Override
    public final Object invoke() {
        return NoAppKeyPlatformMessages.iosMessage();
    }

    public IosMessageSupplier(int i) {
    }
}
