package ag.obraria.mdp.notifications

import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val id: String,
    val delay: Long,
) {
    companion object {
        /**
         * Creates a subscription key from the event, the subscribed model and the sport.
         * Format: "event:{event id}:{tag key}:{model id}:sport:{sport id}"
         */
        fun buildSubscriptionKey(
            event: NotificationEventType,
            model: NotificationSubscribable,
            sportId: Long,
        ): String {
            // Example: event id 3, tag key "team", model id 42 and sport 1 give
            // "event:3:team:42:sport:1".
            return "event:${event.id}:${model.tag.getApiName()}:${model.id}:sport:$sportId"
        }
    }
}
