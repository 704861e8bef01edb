/*
 * Gives two static defaults: createEngine returns a fixed object from Ktor's okhttp engine
 * package, and createLogging returns a Ktor logging helper's result for one constant.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import org.jetbrains.annotations.l;

public final class HttpClientDefaults {
    @l
    public static final io.ktor.client.engine.l<?> createEngine() {
        return io.ktor.client.engine.okhttp.a.a;
    }

    @l
    public static final io.ktor.client.plugins.logging.f createLogging() {
        return io.ktor.client.plugins.logging.h.b(io.ktor.client.plugins.logging.f.a_4);
    }
}
