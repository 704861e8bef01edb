package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding needs only hash; every other field may be absent and then stays null.
 */
@Serializable
data class SpeedDTO(
    val speedTrapId: String? = null,
    val value: String? = null,
    val personalFastest: Boolean? = null,
    val overallFastest: Boolean? = null,
    val differenceWithLastLap: String? = null,
    // Always encoded and must be present when decoding, despite the default.
    @Required
    val hash: Int? = 0,
)
