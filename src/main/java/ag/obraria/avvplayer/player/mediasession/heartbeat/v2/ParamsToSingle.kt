/*
 * Wraps a header map in an Observable that emits it once and completes.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import io.reactivex.rxjava3.core.Observable

internal object ParamsToSingle {
    fun justParams(params: Map<String, String>) = Observable.just(params)
}
