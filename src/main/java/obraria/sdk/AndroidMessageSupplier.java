/*
 * Adapts NoAppKeyPlatformMessages.androidMessage to a no-argument Kotlin function, which serves as
 * the initializer of androidDelegate.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class AndroidMessageSupplier implements Function0 {
    public AndroidMessageSupplier() {
    }

    @Override
    public final Object invoke() {
        return NoAppKeyPlatformMessages.androidMessage();
    }

    public AndroidMessageSupplier(int i) {
    }
}
