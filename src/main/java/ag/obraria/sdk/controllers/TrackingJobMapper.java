/*
 * Adapts BaseTrackingController.isJobCompleted into a Kotlin one-argument function. The argument
 * is cast to p2 before delegating to it.
 */
package ag.obraria.sdk.controllers;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.p2;

public final class TrackingJobMapper implements Function1 {
    public TrackingJobMapper() {}

    @Override
    public final Object invoke(Object completedJob) {
        return BaseTrackingController.isJobCompleted((p2) completedJob);
    }

    public TrackingJobMapper(int i) {}
}
