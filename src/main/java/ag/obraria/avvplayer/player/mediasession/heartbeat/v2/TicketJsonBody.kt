/*
 * Puts the ticket under the "ticket" key of a JSON POST body, replacing any existing value, and
 * returns the serialized body text.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.task.http.PostRequestData
import org.json.JSONObject

internal class TicketJsonBody(private val ticket: String) : PostRequestData.JsonBodyTransformer {
    override fun transform(postBody: JSONObject): String {
        postBody.put("ticket", ticket)
        return postBody.toString()
    }
}
