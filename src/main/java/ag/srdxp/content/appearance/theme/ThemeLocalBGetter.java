/*
 * Each invoke calls SRDxpContentUiCompositionLocals.defaultEndpointCredentials afresh and returns
 * its result; the int constructor ignores its argument.
 */
package ag.srdxp.content.appearance.theme;

import kotlin.jvm.functions.Function0;

public final class ThemeLocalBGetter implements Function0 {
    public ThemeLocalBGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContentUiCompositionLocals.defaultEndpointCredentials();
    }

    public ThemeLocalBGetter(int i) {
    }
}
