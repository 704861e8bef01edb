/*
 * Maps each PeriodItem to its ScoreDiffItem list for one match; the defaults make an empty
 * instance.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Contest

data class ScoreDiffModel(
    val match: Contest? = null,
    val scoreDiffs: Map<PeriodItem, List<ScoreDiffItem>> = mapOf(),
    val periods: List<PeriodItem> = listOf()
) : BaseModel()
