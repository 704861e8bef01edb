/*
 * Model bundling an optional contest, optional statistics lists keyed by team, and match stat
 * items that default to an empty list.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.statistics.Statistics

class MatchStatisticsModel(
    val match: Contest? = null,
    val statistics: Map<Team, List<Statistics>>? = null,
    val matchStats: List<StatisticItemData> = emptyList()
) : BaseModel()
