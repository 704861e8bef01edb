/*
 * Supplies BaseTrackingController.createJobQueue as a Kotlin no-argument function. The method runs
 * again on every invoke call.
 */
package ag.obraria.sdk.controllers;

import kotlin.jvm.functions.Function0;

public final class TrackingSupplier implements Function0 {
    public TrackingSupplier() {}

    @Override
    public final Object invoke() {
        return BaseTrackingController.createJobQueue();
    }

    public TrackingSupplier(int i) {}
}
