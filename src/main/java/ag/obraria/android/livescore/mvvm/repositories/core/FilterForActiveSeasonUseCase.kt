package ag.obraria.android.livescore.mvvm.repositories.core

import obraria.mobile.sdk.synergysports.model.competition.Season
import obraria.mobile.sdk.synergysports.model.competition.SeasonStatus

/**
 * Selects the active season for display from a list of seasons.
 *
 * Selection rules (in priority order):
 * 1. Exclude seasons with [SeasonStatus.DRAFT] or [SeasonStatus.PENDING].
 * 2. Among remaining [SeasonStatus.ACTIVE] seasons pick the most recent (highest startDate).
 * 3. If no ACTIVE season exists, pick the most recent non-DRAFT, non-PENDING season (highest startDate).
 *
 * No side effects.
 */
class FilterForActiveSeasonUseCase(
    private val seasons: List<Season>
) {
    /**
     * Returns null when the list is empty or every season is DRAFT or PENDING.
     */
    operator fun invoke(): Season? {
        val candidates = seasons.filter {
            it.status != SeasonStatus.DRAFT && it.status != SeasonStatus.PENDING
        }
        // maxByOrNull keeps the first of equal startDates, so list order decides ties.
        return candidates.filter { it.status == SeasonStatus.ACTIVE }
            .maxByOrNull { it.startDate }
            ?: candidates.maxByOrNull { it.startDate }
    }
}
