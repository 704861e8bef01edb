/*
 * A list row pairing an untyped player with statistics and an optional Team, where only type is
 * required.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.ui.BaseListItem
import ag.obraria.sdk.model.core.Team

class HandballDataItem(
    val player: Any? = null,
    var stats: List<HandballStatisticsData> = emptyList(),
    val type: Int,
    val team: Team? = null,
) : BaseListItem(0)
