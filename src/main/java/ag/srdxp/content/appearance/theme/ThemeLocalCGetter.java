/*
 * Each invoke calls SRDxpContentUiCompositionLocals.defaultFontsTextStyles afresh and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.appearance.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeLocalCGetter implements Function0 {
    public ThemeLocalCGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContentUiCompositionLocals.defaultFontsTextStyles();
    }

    public ThemeLocalCGetter(int i) {
    }
}
