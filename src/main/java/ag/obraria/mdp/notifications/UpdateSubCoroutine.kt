/*
 * Sends one subscription update to the server as an authorised JSON PUT and reports the outcome
 * through the given callback.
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

internal class UpdateSubCoroutine(
    private val update: SubscriptionUpdate,
    private val requests: MDPNotificationRequests,
    private val subscriptionId: String,
    private val callback: Callback<Boolean>,
) {
    suspend operator fun invoke(callbackImpl: CancellableCallbackImpl<Boolean>, scope: p2) {
        try {
            // Serialisation sits inside the try block, so an encoding error reaches
            // callback.onFailure just like a request error.
            val json = Serializer.json.encodeToString(SubscriptionUpdate.serializer(), update)
            requests.sdk.api.authorizedJsonPut(
                baseUrl = SRSDK.MDP_BASE_URL,
                path = MDPRouter(requests.sdk).apply {
                    // Segments are appended in call order, giving the subscriptions path followed
                    // by this subscription's id.
                    addSubscriptionsPath()
                    addIdPath(subscriptionId)
                }.getPath(),
                jsonData = json
            )

            successLog("PUT sub: success $subscriptionId")
            // Success is reported only after the PUT returns without throwing.
            callback.onSuccess(true)
        } catch (e: Throwable) {
            errorLog("PUT sub: ${object {}}: $e")
            callback.onFailure(e)
        }
    }
}
