/*
 * Wraps ImageType.getEntries() as a stateless Kotlin Function0 and calls it again on each invoke.
 */
package obraria.mobile.sdk.synergysports.model.common;

import kotlin.jvm.functions.Function0;

public final class ImageTypeEntriesSupplier implements Function0 {
    public ImageTypeEntriesSupplier() {
    }

    public ImageTypeEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return ImageType.getEntries();
    }
}
