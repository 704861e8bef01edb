/*
 * Serializable record holding a subscription id, an integer delay and a muted flag.
 */
package ag.obraria.mdp.notifications

import kotlinx.serialization.Serializable

@Serializable
data class MDPSubscriptionInfo(
    val id: String,
    val delay: Int,
    val muted: Boolean,
)
