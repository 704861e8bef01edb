package ag.obraria.mdp.notifications

import ag.obraria.sdk.model.SportType

/**
 * Anything push notifications can be subscribed for: an id under a tag (match, team, stage,
 * tournament) in a sport.
 */
interface NotificationSubscribable {
    val id: Long

    val tag: SubscriptionTag

    val sportType: SportType?

    fun toSubscription(): NotificationSubscription = SubscriptionMapper.toSubscription(this)

    /**
     * Shared mapping that implementations can call from toSubscription.
     */
    object SubscriptionMapper {
        @JvmStatic
        fun toSubscription(subscribable: NotificationSubscribable): NotificationSubscription {
            // Copies id, tag and sport type; the sport type may be null and is passed on as is.
            return NotificationSubscription(subscribable.id, subscribable.tag, subscribable.sportType)
        }
    }
}
