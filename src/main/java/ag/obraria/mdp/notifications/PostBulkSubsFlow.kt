/*
 * Posts a list of subscriptions as JSON to the MDP bulk subscriptions route, decodes the reply as
 * a list of MDPSubscriptionInfo and emits it as SubscriptionInfo values. Failures are logged and
 * then rethrown, so the caller still receives the original exception.
 */
package ag.obraria.mdp.notifications

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.errorLog
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

internal class PostBulkSubsFlow(private val subscriptions: List<Subscription>, private val requests: MDPNotificationRequests) {
    suspend operator fun invoke(flow: FlowCollector<List<SubscriptionInfo>>) {
        try {
            val jsonData = Serializer.json.encodeToString(ListSerializer(Subscription.serializer()), subscriptions)
            val result = requests.sdk.api.authorizedJsonPost(
                SRSDK.MDP_BASE_URL,
                MDPRouter(requests.sdk).apply {
                    notifications()
                    subscriptions()
                    bulk()
                }.build(),
                jsonData
            )
            val resultInternal =
                Serializer.json.decodeFromString(ListSerializer(MDPSubscriptionInfo.serializer()), result)
            // The mapping keeps the server's order and count; two returned entries give a two-item
            // list with the same id, subscription and status.
            val internalSubscriptionsInfo = resultInternal.map { SubscriptionInfo(it.id, it.subscription, it.status) }
            successLog("POST bulk subs: success $subscriptions")
            flow.emit(internalSubscriptionsInfo)
        } catch (e: Throwable) {
            errorLog("POST bulk subs: ${PostBulkSubsFailureDetails()}: $e")
            throw e
        }
    }
}
