/*
 * Each invoke calls SRDxpContentUiCompositionLocals.defaultWebViewComposition afresh and returns
 * its result; the int constructor ignores its argument.
 */
package ag.srdxp.content.appearance.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeLocalDGetter implements Function0 {
    public ThemeLocalDGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContentUiCompositionLocals.defaultWebViewComposition();
    }

    public ThemeLocalDGetter(int i) {
    }
}
