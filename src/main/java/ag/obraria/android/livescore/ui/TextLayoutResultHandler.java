/*
 * One-argument function object that hands a TextLayoutResult to
 * ComposeExtensionsKt.ignoreTextLayout and returns whatever that call gives back.
 */
package ag.obraria.android.livescore.ui;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class TextLayoutResultHandler implements Function1 {
    public TextLayoutResultHandler() {
    }

    @Override
    public final Object invoke(Object layoutResult) {
        // Any argument that is not a TextLayoutResult throws ClassCastException here.
        return ComposeExtensionsKt.ignoreTextLayout((TextLayoutResult) layoutResult);
    }

    public TextLayoutResultHandler(int i) {
    }
}
