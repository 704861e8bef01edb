package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersusStatsExtendedDTO(
    @SerialName("type")
    val type: String? = null,
    @SerialName("team1")
    val team1: VersusStatsItemDTO? = null,
    @SerialName("team2")
    val team2: VersusStatsItemDTO? = null,
    @SerialName("total")
    val total: VersusStatsItemDTO? = null,
    // Must be present in the serialized form, even though it has a default
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
