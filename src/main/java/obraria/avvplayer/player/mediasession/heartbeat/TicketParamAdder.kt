package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.task.http.PostRequestData

class TicketParamAdder(private val ticket: String) : PostRequestData.MultipartParamsTransformer {
    /**
     * Overwrites any existing "ticket" param and returns the same map.
     */
    override fun transform(postParams: MutableMap<String, String>): MutableMap<String, String> {
            postParams["ticket"] = ticket
        return postParams
    }
}
