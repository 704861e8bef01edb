/*
 * Polls a status endpoint on a fixed interval and emits each parsed StreamStatus. Each tick builds
 * a fresh HttpRequest from the shared definition, its response is parsed by StreamStatusParser,
 * and the stream completes right after emitting POST.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.util.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StreamStatusRequest(private val intervalMs: Long, private val statusUpdateRequest: HttpRequestDefinition) {
    fun start(scheduler: Scheduler = Schedulers.computation()): Observable<StreamStatus> {
        // The initial delay of 0 makes the first poll fire at once, then every intervalMs on the
        // given scheduler.
        return  Observable
            .interval(0, intervalMs, TimeUnit.MILLISECONDS, scheduler)
            .flatMap {
                val httpRequest = HttpRequest(statusUpdateRequest)
                Logger.debug(this::class.java.simpleName, httpRequest.toString())
                httpRequest.toObservable()
            }
            .flatMap {
                Logger.debug(javaClass.simpleName, it.toString())
                it.toObservable(StreamStatusParser())

            }
            .takeUntil(PostStatusFilter) // stop polling once the POST status is reached
    }
}
