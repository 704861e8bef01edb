/*
 * Parses an HTTP response with HeartbeatResponseParser into the heartbeat form that the validation
 * check reads.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponseParser
import ag.obraria.avvplayer.task.http.HttpResponse

internal object ResponseToHeartbeat {
    fun extractHeartbeat(response: HttpResponse) = response.parseWith(HeartbeatResponseParser(0))
}
