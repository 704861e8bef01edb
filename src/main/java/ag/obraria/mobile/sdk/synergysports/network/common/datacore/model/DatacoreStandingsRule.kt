package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.common.StandingsRuleType
import obraria.mobile.sdk.synergysports.model.common.StandingsRuleValue
import kotlinx.serialization.Serializable

/**
 * Standing rule entity for DataCore.
 *
 * @property position Position in the table.
 * @property ruleType Rule type.
 * @property value Rule value.
 */
@Serializable
data class DatacoreStandingsRule(
    val position: Int,
    val ruleType: StandingsRuleType = StandingsRuleType.UNKNOWN,
    val value: StandingsRuleValue = StandingsRuleValue.UNKNOWN,
)
