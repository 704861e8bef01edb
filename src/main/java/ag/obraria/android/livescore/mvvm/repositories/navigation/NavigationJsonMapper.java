/*
 * Lets GetHblNavigationUseCaseImpl's static configureJson be passed where a one-argument Kotlin
 * lambda is expected.
 */
package ag.obraria.android.livescore.mvvm.repositories.navigation;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.f;

// Exposes GetHblNavigationUseCaseImpl.configureJson as a Function1.
public final class NavigationJsonMapper implements Function1 {
    public NavigationJsonMapper() {}

    @Override
    public final Object invoke(Object builder) {
        // Unchecked cast: an argument that is not an f throws ClassCastException.
        return GetHblNavigationUseCaseImpl.configureJson((f) builder);
    }

    /**
     * The int parameter is ignored.
     */
    public NavigationJsonMapper(int i) {}
}
