/*
 * Supplies a boolean state holding true lazily, as a no-argument Kotlin function.
 */
package ag.srdxp.content.element.imagegallery.component;

import kotlin.jvm.functions.Function0;

public final class TrueBooleanStateProvider implements Function0 {
    public TrueBooleanStateProvider() {
    }

    @Override
    public final Object invoke() {
        // A new state is created on every invocation.
        return DefaultImageGalleryComponentKt.createTrueBooleanState();
    }

    public TrueBooleanStateProvider(int unused) {
    }
}
