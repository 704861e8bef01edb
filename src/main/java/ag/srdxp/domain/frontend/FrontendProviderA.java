/*
 * Wraps GetFrontendUseCaseImpl.setupClient as a Kotlin no-argument function, calling it each time
 * invoke runs.
 */
package ag.srdxp.domain.frontend;

import kotlin.jvm.functions.Function0;

public final class FrontendProviderA implements Function0 {
    public FrontendProviderA() {}

    @Override
    public final Object invoke() {
        return GetFrontendUseCaseImpl.setupClient();
    }

    public FrontendProviderA(int i) {}
}
