package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.notifications.SubscriptionModel

/**
 * Class that combines two subscription lists
 *
 */
class SubscriptionsCombiner {
    /**
     * Keeps order, first list then second; duplicates are not removed.
     */
    suspend fun combine(first: List<SubscriptionModel>, second: List<SubscriptionModel>) = first + second
}
