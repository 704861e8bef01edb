/*
 * Wraps SportVideoReviewAnyDetails.createSerializer() as a Kotlin Function0; each invoke() call
 * returns its result, and the int constructor ignores its argument.
 */
package ag.obraria.mobile.sdk.synergysports.model.match.event;

import kotlin.jvm.functions.Function0;

public final class SportVideoReviewAnyDetailsSupplier implements Function0 {
    public SportVideoReviewAnyDetailsSupplier() {
    }

    @Override
    public final Object invoke() {
        return SportVideoReviewAnyDetails.createSerializer();
    }

    public SportVideoReviewAnyDetailsSupplier(int i) {
    }
}
