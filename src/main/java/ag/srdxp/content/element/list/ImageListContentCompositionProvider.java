/*
 * Provides the image list composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.list;

import kotlin.jvm.functions.Function0;

public final class ImageListContentCompositionProvider implements Function0 {
    public ImageListContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Returns a freshly built image list composition on each call.
        return SRDxpListContentCompositionKt.imageListContentComposition();
    }

    public ImageListContentCompositionProvider(int unused) {
    }
}
