/*
 * Three-argument composable function object that forwards the row scope, composer and change flags
 * to ComposableSingletons.renderAltButtonLabel.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowScopeContentLambda implements Function3 {
    public RowScopeContentLambda() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Each Object argument is cast to the type the target expects, so a mismatch throws
        // ClassCastException.
        return ComposableSingletons.renderAltButtonLabel((RowScope) scope, (Composer) composer, (Integer) changed);
    }

    public RowScopeContentLambda(int i) {
    }
}
