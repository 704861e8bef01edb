/*
 * Adapts TimelineWithCommentaryFetcher.timeSortKey to a Kotlin Function1: invoke casts its
 * argument to Identifiable, so any other type throws ClassCastException.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.model.match.event.Identifiable;

import kotlin.jvm.functions.Function1;

public final class MatchEventTimeSortKeyMapper implements Function1 {
    public MatchEventTimeSortKeyMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return TimelineWithCommentaryFetcher.timeSortKey((Identifiable) obj);
    }

    /**
     * Ignores its int argument; the mapper holds no state.
     */
    public MatchEventTimeSortKeyMapper(int i) {}
}
