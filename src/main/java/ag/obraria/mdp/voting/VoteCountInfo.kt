/*
 * Serializable record pairing a value id and optional extra with an integer count.
 */
package ag.obraria.mdp.voting

import kotlinx.serialization.Serializable

@Serializable
data class VoteCountInfo(
    val valueId: Long,
    val extra: String? = null,
    val count: Int
)
