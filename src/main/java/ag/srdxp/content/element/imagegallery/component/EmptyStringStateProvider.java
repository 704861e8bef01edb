/*
 * Supplies the empty string state lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.imagegallery.component;

import kotlin.jvm.functions.Function0;

public final class EmptyStringStateProvider implements Function0 {
    public EmptyStringStateProvider() {
    }

    @Override
    public final Object invoke() {
        // Each call creates a new state object.
        return DefaultImageGalleryComponentKt.createEmptyStringState();
    }

    public EmptyStringStateProvider(int unused) {
    }
}
