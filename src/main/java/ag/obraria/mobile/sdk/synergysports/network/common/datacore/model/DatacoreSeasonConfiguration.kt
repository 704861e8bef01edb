package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Season configuration data from datacore.
 *
 * @property halfTimeDuration Half time duration.
 * @property periodBreakDuration Break between periods.
 */
@Serializable
data class DatacoreSeasonConfiguration(
    @SerialName("halfTimeDuration")
    val halfTimeDuration: Int,
    @SerialName("periodBreakDuration")
    val periodBreakDuration: Int,
)
