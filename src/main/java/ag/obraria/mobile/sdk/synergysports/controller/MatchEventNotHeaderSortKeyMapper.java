/*
 * Lets Kotlin code pass TimelineWithCommentaryFetcher.isNotHeaderSortKey as a one-argument
 * function over timeline items, such as a filter or mapping lambda.
 */
package ag.obraria.mobile.sdk.synergysports.controller;

import ag.obraria.mobile.sdk.synergysports.model.match.event.Identifiable;

import kotlin.jvm.functions.Function1;

public final class MatchEventNotHeaderSortKeyMapper implements Function1 {
    public MatchEventNotHeaderSortKeyMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Identifiable, or the cast throws ClassCastException.
        return TimelineWithCommentaryFetcher.isNotHeaderSortKey((Identifiable) obj);
    }

    public MatchEventNotHeaderSortKeyMapper(int i) {}
}
