/*
 * Parses a subscription id string into an event type, tag, object id and sport id when the data
 * class is built.
 */
package ag.obraria.mdp.notifications

import ag.obraria.sdk.utils.warningLog

data class SubscriptionInfo(
    val id: String,
    val delay: Int,
    val muted: Boolean,
) {
    val eventType: NotificationEventType?
    val tag: SubscriptionTag?
    val objectId: Long
    val sportId: Long?

    private val groups = Regex("event:([^:]+):([^:]+):(\\d+):sport:(-?\\d+)").find(id)?.groupValues

    /**
     * For "event:RED_CARD:team:42:sport:1" this yields RED_CARD, TEAM, 42 and 1, while an id that
     * fails the pattern gives a null type and tag and zero ids.
     */
    init {
        eventType = try {
            NotificationEventType.values().find { it.id.equals(groups?.get(1), true) }
        } catch (t: Throwable) {
            warningLog("No NotificationEventType found for value ${groups?.get(1)}")
            null
        }
        tag = SubscriptionTag.fromApiName(groups?.getOrNull(2))
        objectId = groups?.getOrNull(3)?.toLongOrNull() ?: 0L
        sportId = groups?.getOrNull(4)?.toLongOrNull() ?: 0L
    }
}
