/*
 * Holds both team logos and the score difference points, which default to empty.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

import ag.obraria.android.livescore.mvvm.models.BaseModel

data class ScoreDiffModel(
    val homeTeamLogo: String,
    val awayTeamLogo: String,
    val scoreDiffItems: List<ScoreDifferentItem> = emptyList()
) : BaseModel()
