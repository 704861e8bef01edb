/*
 * Collects a Contest and its two teams with goalkeeper, lineup and officials lists of
 * HandballDataItem rows for each team. The six lists are var, so they can be filled after
 * construction. All six start empty, and the match and teams may be null.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Team

class HandballMatchLineupsModel(val match: Contest? = null,
                                val team1: Team? = null,
                                val team2: Team? = null,
                                var team1GoalkeeperLineup: List<HandballDataItem> = emptyList(),
                                var team2GoalkeeperLineup: List<HandballDataItem> = emptyList(),
                                var team1lineup: List<HandballDataItem> = emptyList(),
                                var team2lineup: List<HandballDataItem> = emptyList(),
                                var team1Officials: List<HandballDataItem> = emptyList(),
                                var team2Officials: List<HandballDataItem> = emptyList()
) : BaseModel()
