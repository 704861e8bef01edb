/*
 * Posts one subscription as JSON to the MDP subscriptions route and reports the outcome through a
 * Callback rather than by throwing. The reply is decoded into MDPSubscriptionInfo and copied into
 * a SubscriptionInfo for onSuccess; any Throwable is logged and handed to onFailure.
 */
package ag.obraria.mdp.notifications

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CancellableCallbackImpl
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.p2

internal class PostSubCallbackBlock(
    private val subscription: Subscription,
    private val requests: MDPNotificationRequests,
    private val callback: Callback<SubscriptionInfo>
) {
    /**
     * Declared as an operator extension on CancellableCallbackImpl, so callers invoke it with such
     * a receiver in scope.
     */
    suspend operator fun CancellableCallbackImpl<SubscriptionInfo>.invoke(scope: p2) {
        try {
            val jsonData = Serializer.json.encodeToString(Subscription.serializer(), subscription)
            val result = requests.sdk.api.authorizedJsonPost(
                SRSDK.MDP_BASE_URL,
                MDPRouter(requests.sdk).apply {
                    notifications()
                    subscriptions()
                }.build(),
                jsonData
            )
            val resultInternal = Serializer.json.decodeFromString(MDPSubscriptionInfo.serializer(), result)
            val internalSubscriptionInfo = SubscriptionInfo(resultInternal.id, resultInternal.subscription, resultInternal.status)
            successLog("POST sub: success $subscription")
            // onSuccess sits inside the try, so an exception it throws is also passed to
            // onFailure.
            callback.onSuccess(internalSubscriptionInfo)
        } catch (e: Throwable) {
            errorLog("POST sub: ${PostSubFailureDetails()}: $e")
            callback.onFailure(e)
        }
    }
}
