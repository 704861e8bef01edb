/*
 * A no-argument function whose invoke calls DefaultContentTableEntryComponentKt.emptyAction each
 * time and returns its result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.contenttable.component;

import kotlin.jvm.functions.Function0;

public final class ContentTableEntryComponentGetter implements Function0 {
    public ContentTableEntryComponentGetter() {
    }

    @Override
    public final Object invoke() {
        return DefaultContentTableEntryComponentKt.emptyAction();
    }

    public ContentTableEntryComponentGetter(int i) {
    }
}
