/*
 * Puts the ticket into the JSON request body under "ticket", modifying the passed object and
 * replacing any earlier value, and returns the serialized body.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.task.http.PostRequestData
import org.json.JSONObject

class TicketBodyAdder(private val ticket: String) : PostRequestData.JsonBodyTransformer {
    override fun transform(postBody: JSONObject): String {
        postBody.put("ticket", ticket)
        return postBody.toString()
    }

}
