/*
 * Serializable record of one driver's DRS flags; each flag may be null and defaults to null when
 * absent, while @Required still makes hash mandatory in decoded input.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class DRSDriverDTO(
    val id: Long,
    val drsActivationEnabled: Boolean? = null,
    val drsButtonPressed: Boolean? = null,
    val wingActive: Boolean? = null,
    val drsAllowed: Boolean? = null,
    @Required val hash: Int? = 0,
)
