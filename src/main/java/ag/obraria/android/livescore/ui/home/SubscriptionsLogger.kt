/*
 * Writes the whole subscription list to the debug log through Timber, using the list's string
 * form.
 */
package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.notifications.SubscriptionModel
import timber.log.Timber

/**
 * Class for subscriptions logging
 *
 */
class SubscriptionsLogger {
    suspend fun log(list: List<SubscriptionModel>) {
        Timber.d("Subscriptions: $list")
    }
}
