/*
 * Wraps ContestController.changedStatistics as a Kotlin two-argument function. Both arguments are
 * cast to MatchStatistics, and the controller's result is returned unchanged.
 */
package ag.obraria.sdk.controllers;

import ag.obraria.sdk.model.statistics.MatchStatistics;

import kotlin.jvm.functions.Function2;

public final class MatchStatisticsComparator implements Function2 {
    public MatchStatisticsComparator() {}

    @Override
    public final Object invoke(Object matchStatistics, Object matchStatistics2) {
        return ContestController.changedStatistics((MatchStatistics) matchStatistics, (MatchStatistics) matchStatistics2);
    }

    public MatchStatisticsComparator(int i) {}
}
