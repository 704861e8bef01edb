/*
 * Three-argument composable function object that forwards the row scope, composer and change flags
 * to ComposableSingletons.renderButtonLabel.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowScopeBodyContent implements Function3 {
    public RowScopeBodyContent() {
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Fails with ClassCastException when the arguments are of other types.
        return ComposableSingletons.renderButtonLabel((RowScope) scope, (Composer) composer, (Integer) changed);
    }

    public RowScopeBodyContent(int i) {
    }
}
