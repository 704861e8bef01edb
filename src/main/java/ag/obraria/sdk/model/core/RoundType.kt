/*
 * Builds a table or cup round from a type string, keeping a sub-status id used to resolve a
 * specific type.
 */
package ag.obraria.sdk.model.core

import kotlinx.serialization.Serializable

@Serializable
sealed class RoundType(private val subStatusId: Long?) {

    fun getSpecificType(): SpecificRoundType? = SpecificRoundType.getFrom(subStatusId)

    class TableRound(subStatusId: Long?) : RoundType(subStatusId)
    class CupRound(subStatusId: Long?) : RoundType(subStatusId)

    companion object {
        fun getFrom(type: String?, subStatusId: Long?): RoundType? {
            // The match is exact and case-sensitive; any other string or null yields null.
            return when (type) {
                "tableround" -> TableRound(subStatusId)
                "cupround" -> CupRound(subStatusId)
                else -> null
            }
        }
    }
}
