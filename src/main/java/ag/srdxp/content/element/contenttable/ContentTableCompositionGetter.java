/*
 * A no-argument function whose invoke calls
 * SRDxpContentTableContentCompositionKt.defaultContentTableComposition on every call and returns
 * its result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.contenttable;

import kotlin.jvm.functions.Function0;

public final class ContentTableCompositionGetter implements Function0 {
    public ContentTableCompositionGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpContentTableContentCompositionKt.defaultContentTableComposition();
    }

    public ContentTableCompositionGetter(int i) {
    }
}
