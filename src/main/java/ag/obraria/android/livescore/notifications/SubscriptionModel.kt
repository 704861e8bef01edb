package ag.obraria.android.livescore.notifications

/**
 * A model class representing a subscription.
 *
 * @property obrariaId The Obraria identifier.
 * @property isSubscribed Indicates whether it is subscribed.
 * @property isMuteEnabled Indicates whether mute is enabled.
 * @property types The list of notification types associated with the subscription.
 */
data class SubscriptionModel(
    val obrariaId: Long,
    val isSubscribed: Boolean,
    val isMuteEnabled: Boolean,
    val types: List<NotificationType>
)
