/*
 * Adapts FishnetDataSource.mapStageCalendar into a Kotlin one-argument function. Its argument is
 * cast to FishnetStageCalendar, so other types throw ClassCastException.
 */
package ag.obraria.sdk.datasource.fishnet;

import ag.obraria.sdk.model.internal.feed.FishnetStageCalendar;

import kotlin.jvm.functions.Function1;

public final class FishnetStageCalendarMapper implements Function1 {
    public FishnetStageCalendarMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return FishnetDataSource.mapStageCalendar((FishnetStageCalendar) obj);
    }

    public FishnetStageCalendarMapper(int i) {}
}
