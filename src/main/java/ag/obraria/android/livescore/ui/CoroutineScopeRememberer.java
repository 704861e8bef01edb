/*
 * Wraps a coroutine scope in a Compose canceller, stores it as the composer's remembered value and
 * returns that same instance.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeRememberer {
    public static CompositionScopedCoroutineScopeCanceller rememberCoroutineCanceller(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(scope);
        // Being remembered lets the composition cancel the scope once this value is forgotten.
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }
}
