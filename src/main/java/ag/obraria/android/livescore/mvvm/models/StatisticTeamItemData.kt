package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.statistics.StatType
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.statistics.ValueUnit

data class StatisticTeamItemData(
    var statType: StatType? = null,
    var name: Any? = null,
    var displayValue: String? = null,
    var displaySimpleValue: String? = null,
    var statValue: ValueUnit? = null,
    var valueUnit: ValueUnit? = null,
    var value: Float? = null,
    var percentageValue: Float? = null,
    var extendedShare: Float = 0f,
    var hasExtValue: Boolean = false,
    var statistics: Statistics? = null
) {

    // Adds the other item's value to this one; a technical fouls item takes over
    // the name and type of a joined technical faults item.
    fun joinStatValues(data: StatisticTeamItemData?) {
        // A missing value, or a null other item, counts as 0.
        val ownValue = value ?: 0F
        val otherValue = data?.value ?: 0F
        value = ownValue + otherValue
        // The display strings truncate the sum toward zero: 2.5 + 1.0 is stored as 3.5 but shown
        // as "3".
        displayValue = (ownValue + otherValue).toInt().toString()
        displaySimpleValue = (ownValue + otherValue).toInt().toString()

        if (statType == StatType.TECHNICAL_FOULS) {
            if (data?.statType == StatType.TECHNICAL_FAULTS) {
                name = data.name
                statType = StatType.TECHNICAL_FAULTS
            }
        }
    }
}
