/*
 * Registers a push token by posting a one-field JSON object to the MDP push token route, then
 * emits true. Any encoding or request failure propagates to the caller, and true is emitted only
 * after the post returns.
 */
package ag.obraria.mdp.notifications

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class SetPushTokenFlow(private val token: String, private val requests: MDPNotificationRequests) {
    suspend operator fun invoke(flow: FlowCollector<Boolean>) {
        // A token "abc" becomes the body {"pushToken":"abc"}.
        val jsonMap = mapOf("pushToken" to token)
        val jsonData = Serializer.json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()), jsonMap)
        requests.sdk.api.authorizedJsonPost(SRSDK.MDP_BASE_URL,
            MDPRouter(requests.sdk).apply { pushToken() }.build(),
            jsonData
        )
        successLog("Set push token: success")
        flow.emit(true)
    }
}
