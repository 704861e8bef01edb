/*
 * Three-argument composable function object that forwards a SnackbarHostState, the composer and
 * change flags to ComposableSingletons.renderSnackbarPlaceholder.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SnackbarHostContentTop implements Function3 {
    public SnackbarHostContentTop() {
    }

    @Override
    public final Object invoke(Object hostState, Object composer, Object changed) {
        // The host state is passed on as is; any argument that is not a SnackbarHostState throws
        // ClassCastException.
        return ComposableSingletons.renderSnackbarPlaceholder((SnackbarHostState) hostState, (Composer) composer, (Integer) changed);
    }

    public SnackbarHostContentTop(int i) {
    }
}
