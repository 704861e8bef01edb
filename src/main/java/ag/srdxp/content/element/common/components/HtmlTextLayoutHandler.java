/*
 * A one-argument function that casts its argument to TextLayoutResult, passes it to
 * HtmlTextComposeKt.handleTextLayout and returns the result; any other type throws
 * ClassCastException.
 */
package ag.srdxp.content.element.common.components;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class HtmlTextLayoutHandler implements Function1 {
    public HtmlTextLayoutHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        return HtmlTextComposeKt.handleTextLayout((TextLayoutResult) obj);
    }

    public HtmlTextLayoutHandler(int i) {
    }
}
