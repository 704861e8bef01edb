/*
 * Sets the ticket as the "ticket" field of multipart POST parameters, replacing any earlier value,
 * and returns the same map it changed.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.task.http.PostRequestData

internal class TicketFormParams(private val ticket: String) :
    PostRequestData.MultipartParamsTransformer {
    override fun transform(postParams: MutableMap<String, String>): MutableMap<String, String> {
        postParams["ticket"] = ticket
        return postParams
    }
}
