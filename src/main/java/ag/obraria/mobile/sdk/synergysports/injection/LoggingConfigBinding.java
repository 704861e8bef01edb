/*
 * Kotlin Function1 that casts its argument to the type Koin.configureLogging takes and returns
 * that call's result; other types throw ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.injection;

import kotlin.jvm.functions.Function1;

public final class LoggingConfigBinding implements Function1 {
    public LoggingConfigBinding() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object Logging) {
        return Koin.configureLogging((io.ktor.client.plugins.logging.j) Logging);
    }

    public LoggingConfigBinding(int i) {}
}
