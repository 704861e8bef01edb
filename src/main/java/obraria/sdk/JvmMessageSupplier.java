/*
 * Adapts NoAppKeyPlatformMessages.jvmMessage to a no-argument Kotlin function, which serves as the
 * initializer of jvmDelegate.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class JvmMessageSupplier implements Function0 {
    public JvmMessageSupplier() {
    }

    @Override
    public final Object invoke() {
        return NoAppKeyPlatformMessages.jvmMessage();
    }

    public JvmMessageSupplier(int i) {
    }
}
