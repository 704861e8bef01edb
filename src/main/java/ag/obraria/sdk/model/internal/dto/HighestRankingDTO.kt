/*
 * Holds serializable best single and double rankings, each with an optional date, plus a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Only hash must appear in decoded input despite its 0 default; absent other fields become null.
 */
@Serializable
data class HighestRankingDTO(
    val singleRank: Int? = null,
    val singleDate: String? = null,
    val doubleRank: Int? = null,
    val doubleDate: String? = null,
    @Required val hash: Int? = 0,
)
