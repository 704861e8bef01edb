/*
 * Wraps GetFrontendUseCaseImpl.retrieve as a Kotlin no-argument function, calling it each time
 * invoke runs.
 */
package ag.srdxp.domain.frontend;

import kotlin.jvm.functions.Function0;

public final class FrontendProviderB implements Function0 {
    public FrontendProviderB() {}

    @Override
    public final Object invoke() {
        return GetFrontendUseCaseImpl.retrieve();
    }

    public FrontendProviderB(int i) {}
}
