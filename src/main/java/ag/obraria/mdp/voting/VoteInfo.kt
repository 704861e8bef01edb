/*
 * Serializable vote with its own id, value id, Long created field and optional extra.
 */
package ag.obraria.mdp.voting

import kotlinx.serialization.Serializable

@Serializable
data class VoteInfo(
    val id: Int,
    val valueId: Long,
    val created: Long,
    val extra: String? = null,
)
