/*
 * Returns a copy of the multipart parameters with "ticket" set, leaving the input map unchanged
 * and overwriting any ticket entry already present.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.task.http.PostRequestData

class TicketParamAdder(private val ticket: String) : PostRequestData.MultipartParamsTransformer {
    override fun transform(params: Map<String, String>): MutableMap<String, String> {
        val postParams = params.toMutableMap()
            postParams["ticket"] = ticket
        return postParams
    }
}
