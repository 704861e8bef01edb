/*
 * Function2 that casts its arguments to Composer and Integer change flags and returns the result
 * of CommonSnackbar.snackbarPreviewContent. The int constructor ignores its value.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public ContentLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CommonSnackbar.snackbarPreviewContent((Composer) composer, (Integer) changed);
    }

    public ContentLambda(int i) {
    }
}
