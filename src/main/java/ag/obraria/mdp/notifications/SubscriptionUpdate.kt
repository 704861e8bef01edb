/*
 * Serializable update whose muted and delay fields are each nullable and default to null when
 * omitted.
 */
package ag.obraria.mdp.notifications

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUpdate(
    val muted: Boolean? = null,
    val delay: Int? = null,
)
