/*
 * Provides the default image gallery composition lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.imagegallery;

import kotlin.jvm.functions.Function0;

public final class SRDxpImageGalleryContentCompositionProvider implements Function0 {
    public SRDxpImageGalleryContentCompositionProvider() {
    }

    @Override
    public final Object invoke() {
        // Each invocation builds a new default gallery composition.
        return SRDxpImageGalleryContentCompositionKt.createDefaultImageGalleryComposition();
    }

    public SRDxpImageGalleryContentCompositionProvider(int unused) {
    }
}
