/*
 * Bundles TournamentStatistics keyed by string with a list of a pages, a StatisticsType and a b.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.ui.statistics.a
import ag.obraria.android.livescore.ui.statistics.b

data class Stat(
    val data: Map<String, TournamentStatistics>,
    val pages: List<a>,
    val statsType: StatisticsType,
    val statsEntityType: b
)
