/*
 * Function3 that casts its arguments to SnackbarHostState, Composer and Integer flags and returns
 * the result of CommonSnackbar.snackbarHostContent. Wrong types throw ClassCastException, and the
 * int constructor ignores its value.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SnackbarLambda implements Function3 {
    public SnackbarLambda() {
    }

    @Override
    public final Object invoke(Object hostState, Object composer, Object changed) {
        return CommonSnackbar.snackbarHostContent((SnackbarHostState) hostState, (Composer) composer, (Integer) changed);
    }

    public SnackbarLambda(int i) {
    }
}
