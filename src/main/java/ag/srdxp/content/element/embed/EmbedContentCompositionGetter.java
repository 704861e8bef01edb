/*
 * A no-argument function whose invoke calls
 * SRDxpEmbedContentCompositionKt.createDefaultEmbedContentComposition each time and returns its
 * result; the int constructor ignores its argument.
 */
package ag.srdxp.content.element.embed;

import kotlin.jvm.functions.Function0;

public final class EmbedContentCompositionGetter implements Function0 {
    public EmbedContentCompositionGetter() {
    }

    @Override
    public final Object invoke() {
        return SRDxpEmbedContentCompositionKt.createDefaultEmbedContentComposition();
    }

    public EmbedContentCompositionGetter(int i) {
    }
}
