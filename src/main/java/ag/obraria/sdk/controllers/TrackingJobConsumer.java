/*
 * Adapts BaseTrackingController.isTrackingJobCompleted into a Kotlin one-argument function. The
 * argument is cast to p2 before the call.
 */
package ag.obraria.sdk.controllers;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.p2;

public final class TrackingJobConsumer implements Function1 {
    public TrackingJobConsumer() {}

    @Override
    public final Object invoke(Object p2Var) {
        return BaseTrackingController.isTrackingJobCompleted((p2) p2Var);
    }

    public TrackingJobConsumer(int i) {}
}
