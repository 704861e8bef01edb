/*
 * Holds one statistic type's home and away values, with sub-values that default to empty and
 * progress percentages whose sub-parts stay null unless given.
 */
package ag.obraria.android.livescore.mvvm.models

import obraria.mobile.sdk.synergysports.model.common.StatisticType

data class MatchTeamsStatistic(
    val statsType: StatisticType,
    val homeValue: String,
    val homeSubValue: String = "",
    val awayValue: String,
    val awaySubValue: String = "",
    val progressPercent: Float = 0f,
    val progressSubHomePercent: Float? = null,
    val progressSubAwayPercent: Float? = null
)
