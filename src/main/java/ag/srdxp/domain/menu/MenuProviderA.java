/*
 * Wraps GetMenuUseCaseImpl.menuRequestToMenuMapper as a Kotlin no-argument function, calling it
 * each time invoke runs.
 */
package ag.srdxp.domain.menu;

import kotlin.jvm.functions.Function0;

public final class MenuProviderA implements Function0 {
    public MenuProviderA() {}

    @Override
    public final Object invoke() {
        return GetMenuUseCaseImpl.menuRequestToMenuMapper();
    }

    public MenuProviderA(int i) {}
}
