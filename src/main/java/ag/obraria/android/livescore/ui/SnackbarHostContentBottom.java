/*
 * Three-argument composable function object that forwards a SnackbarHostState, the composer and
 * change flags to ComposableSingletons.renderSnackbarAction.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SnackbarHostContentBottom implements Function3 {
    public SnackbarHostContentBottom() {
    }

    @Override
    public final Object invoke(Object hostState, Object composer, Object changed) {
        return ComposableSingletons.renderSnackbarAction((SnackbarHostState) hostState, (Composer) composer, (Integer) changed);
    }

    /**
     * Ignores its int argument, giving the same stateless instance as the no-argument constructor.
     */
    public SnackbarHostContentBottom(int i) {
    }
}
