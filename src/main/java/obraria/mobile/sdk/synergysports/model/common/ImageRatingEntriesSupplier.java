/*
 * Wraps ImageRating.getEntries() as a stateless Kotlin Function0, and each invoke call delegates
 * to it directly.
 */
package obraria.mobile.sdk.synergysports.model.common;

import kotlin.jvm.functions.Function0;

public final class ImageRatingEntriesSupplier implements Function0 {
    public ImageRatingEntriesSupplier() {
    }

    public ImageRatingEntriesSupplier(int i) {
    }

    @Override
    public final Object invoke() {
        return ImageRating.getEntries();
    }
}
