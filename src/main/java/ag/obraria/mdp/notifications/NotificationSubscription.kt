package ag.obraria.mdp.notifications

import ag.obraria.sdk.model.SportType

/**
 * Subscription model which contains details about current subscribable which is applied.
 */
data class NotificationSubscription(
    /**
     * Identifier of the subscription.
     */
    val id: Long,
    /**
     * How object is tagged. It may be [SubscriptionTag.STAGE] (tournament), [SubscriptionTag.TOURNAMENT] (uniq tournament), [SubscriptionTag.TEAM] or [SubscriptionTag.MATCH].
     */
    val tag: SubscriptionTag,
    /**
     * Sport information about this subscription.
     */
    val sportType: SportType?,
) {
    /**
     * All three fields take part, so the same id under a different tag or sport is a different
     * subscription.
     */
    override fun equals(other: Any?): Boolean =
        other is NotificationSubscription && other.id == id && other.tag == tag && other.sportType == sportType

    /**
     * Hashes the same fields as equals, so the two stay consistent.
     */
    override fun hashCode(): Int = listOf(id, tag, sportType).hashCode()
}
