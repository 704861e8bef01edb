/*
 * Sends an authorized JSON DELETE carrying a list of subscription ids to the MDP bulk
 * subscriptions route and emits true once the call returns. Nothing here catches errors, so any
 * encoding or request failure propagates to the caller and nothing is emitted.
 */
package ag.obraria.mdp.notifications

import ag.obraria.mdp.MDPRouter
import obraria.sdk.SRSDK
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.successLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class DeleteBulkSubsFlow(private val ids: List<String>, private val requests: MDPNotificationRequests) {
    suspend operator fun invoke(flow: FlowCollector<Boolean>) {
        // The ids encode as a JSON string array, e.g. ["a","b"]; an empty list sends [].
        val jsonData = Serializer.json.encodeToString(ListSerializer(String.serializer()), ids)
        requests.sdk.api.authorizedJsonDelete(
            SRSDK.MDP_BASE_URL,
            MDPRouter(requests.sdk).apply {
                notifications()
                subscriptions()
                bulk()
            }.build(),
            jsonData
        )
        successLog("DELETE bulk subs: success")
        flow.emit(true)
    }
}
