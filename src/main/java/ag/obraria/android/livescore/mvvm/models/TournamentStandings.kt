/*
 * One named table of ranking rows; both fields default to empty.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.RankingTableItem

class TournamentStandings (
    val name: String = "",
    val items: List<RankingTableItem> = emptyList()
): BaseModel()
