/*
 * Acts as a HeartbeatValidator that ignores the ticket and cancelRequest and emits one true, then
 * completes.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import io.reactivex.rxjava3.core.Observable

/**
 * Does not cancel active tickets
 * */
class NoopHeartbeatCancel(val cancelRequest: HttpRequestDefinition?): HeartbeatValidator {
    override fun invoke(ticket: String): Observable<Boolean> {
        return Observable.just(true)
    }
}
