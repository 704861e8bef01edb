/*
 * Adapts NoAppKeyPlatformMessages.jsMessage to a no-argument Kotlin function, which serves as the
 * initializer of jsDelegate.
 */
package obraria.sdk;

import kotlin.jvm.functions.Function0;

public final class JsMessageSupplier implements Function0 {
    public JsMessageSupplier() {
    }

    @Override
    public final Object invoke() {
        return NoAppKeyPlatformMessages.jsMessage();
    }

    public JsMessageSupplier(int i) {
    }
}
