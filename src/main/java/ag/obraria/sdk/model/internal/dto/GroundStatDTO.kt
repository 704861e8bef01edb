/*
 * Holds per-ground match statistics for kotlinx protobuf encoding, where every field is nullable
 * and defaults to null when absent, except the required hash at field 99.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Field numbers run 1 to 6 and then jump to 99, so any new field can take a number from 7 to 98
 * without clashing with hash.
 */
@Serializable
data class GroundStatDTO(
    @ProtoNumber(1)
    val groundId: Long? = null,
    @ProtoNumber(2)
    val total: Int? = null,
    @ProtoNumber(3)
    val matchesWon: Int? = null,
    @ProtoNumber(4)
    val matchesWonPercent: Double? = null,
    @ProtoNumber(5)
    val matchesLost: Int? = null,
    @ProtoNumber(6)
    val matchesLostPercent: Double? = null,
    // Always encoded and must be present when decoding.
    @Required
    @ProtoNumber(99)
    val hash: Int? = 0,
)
