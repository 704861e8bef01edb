/*
 * Maps integer codes to subscription states.
 */
package ag.obraria.android.livescore.mvvm.models

enum class SubscriptionEnum(val type: Int) {
    Muted(0), Subscribed(1), Unsubscribed(2);

    companion object {
        fun getSubscriptionType(type: Int): SubscriptionEnum {
            // Unknown codes fall back to Muted, so 5 yields Muted while 1 yields Subscribed.
            return entries.find { it.type == type } ?: Muted
        }
    }
}
