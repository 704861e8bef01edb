/*
 * Casts its argument to f.b.b_2 and returns the result of ImageKt.handleImageState; any other type
 * throws ClassCastException.
 */
package ag.srdxp.content.element.common.components;

import coil.compose.f;

import kotlin.jvm.functions.Function1;

public final class ImageStateHandler implements Function1 {
    public ImageStateHandler() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ImageKt.handleImageState((f.b.b_2) obj);
    }

    public ImageStateHandler(int i) {
    }
}
