/*
 * Wraps a protobuf list of SportDTO; sports stays null when field 1 is absent, while field 99 is
 * required.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class SportsResponse(
    @ProtoNumber(1) val sports: List<SportDTO>? = null,
    @Required @ProtoNumber(99) val hash: Int? = 0,
)
