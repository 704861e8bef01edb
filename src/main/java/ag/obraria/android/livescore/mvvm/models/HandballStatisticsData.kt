/*
 * Pairs a StatType with its value, held as mutable text.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.statistics.StatType

data class HandballStatisticsData(
    val statType: StatType,
    var value: String
)
