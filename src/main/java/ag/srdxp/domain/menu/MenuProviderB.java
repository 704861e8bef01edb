/*
 * Wraps GetMenuUseCaseImpl.menuRepository as a Kotlin no-argument function, calling it each time
 * invoke runs.
 */
package ag.srdxp.domain.menu;

import kotlin.jvm.functions.Function0;

public final class MenuProviderB implements Function0 {
    public MenuProviderB() {}

    @Override
    public final Object invoke() {
        return GetMenuUseCaseImpl.menuRepository();
    }

    public MenuProviderB(int i) {}
}
