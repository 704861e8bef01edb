/*
 * Each invoke calls SRDxpContentUiCompositionLocals.themeColorsOrThrow afresh and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.appearance.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeLocalAGetter implements Function0 {
    public ThemeLocalAGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContentUiCompositionLocals.themeColorsOrThrow();
    }

    public ThemeLocalAGetter(int i) {
    }
}
