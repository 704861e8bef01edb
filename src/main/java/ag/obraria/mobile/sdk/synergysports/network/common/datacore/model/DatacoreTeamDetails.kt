/*
 * Two optional numeric team fields, each null when absent from the input.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
public data class DatacoreTeamDetails(
    val founded: Double? = null,
    val squadValue: Double? = null
)
