/*
 * Serializable record of a ranking table: a mandatory id, plus optional metadata and rows that
 * decode to null when absent.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RankingTableDTO(
    val id: Long,
    val parentTableId: Long? = null,
    val name: String? = null,
    val groupName: String? = null,
    val stageId: Long? = null,
    val tableRows: List<RankingTableItemDTO>? = null,
    val seasonTypeId: Long? = null,
    @Required
    val hash: Int? = 0
)
