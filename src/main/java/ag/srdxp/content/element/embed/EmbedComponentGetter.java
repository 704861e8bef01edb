/*
 * Each invoke calls DefaultEmbedComponentKt.defaultEmbedComponent afresh and returns its result;
 * the int constructor ignores its argument.
 */
package ag.srdxp.content.element.embed;

import kotlin.jvm.functions.Function0;

public final class EmbedComponentGetter implements Function0 {
    public EmbedComponentGetter() {
    }

    @Override
    public final Object invoke() {
        return DefaultEmbedComponentKt.defaultEmbedComponent();
    }

    public EmbedComponentGetter(int i) {
    }
}
