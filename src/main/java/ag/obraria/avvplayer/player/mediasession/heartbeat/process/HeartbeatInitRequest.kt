/*
 * Fetches a heartbeat ticket with one HTTP call and exposes it as an Observable<String>. start
 * runs inside Observable.create: loadRequest executes and logs the request,
 * HeartbeatResponseParser parses the response, and its dataText becomes the emitted ticket. Every
 * emission goes through the emit helpers, which skip the call once the emitter is disposed, so
 * later events after a terminal one are dropped.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.process

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.error.PlayerError.ErrorCode
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponseParser
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.HttpResponse
import ag.obraria.avvplayer.util.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.IOException

internal class HeartbeatInitRequest(val initRequest: HttpRequestDefinition) {

    private fun ObservableEmitter<String>.isDisposed() = this.isDisposed

    private fun ObservableEmitter<String>.emitError(error: PlayerError) {
        if (!isDisposed()) {
            this.onError(error)
        }
    }

    private fun ObservableEmitter<String>.emitComplete() {
        if (!isDisposed()) {
            this.onComplete()
        }
    }

    private fun ObservableEmitter<String>.emitNext(t: String) {
        if (!isDisposed()) {
            this.onNext(t)
        }
    }

    /**
     * Returns the response even when its status is not a success, so start must still check
     * isSuccess; only an IOException leads to a null result.
     */
    private fun loadRequest(initRequest: HttpRequestDefinition, emitter: ObservableEmitter<String>): HttpResponse? {
        val request = HttpRequest(initRequest)
        Logger.debug("HeartbeatInit", request.toString())
        try {
            val response = request.execute()
            if (response.isSuccess) {
                Logger.debug("HeartbeatInit", response.toString())
            } else {
                Logger.error("HeartbeatInit", response.toString())
            }
            return response
        } catch (e: IOException) {
            // This error terminates the emitter, so the HeartbeatInitError that start then tries
            // to send is skipped.
            emitter.emitError(PlayerError.fromType(ErrorCode.HeartbeatIOError))
        }
        return null
    }

    fun start(): Observable<String> {
        return Observable.create { emitter ->
            val response = loadRequest(initRequest, emitter)
            val parsedContent = response?.parse(HeartbeatResponseParser())
            val ticket = parsedContent?.dataText

            // All four checks must hold; a successful response with an empty ticket still counts
            // as a failure, reported with resultCode -1 when nothing was parsed.
            if (response != null && response.isSuccess && parsedContent != null && !ticket.isNullOrEmpty()) {
                emitter.emitNext(ticket)
            } else {
                emitter.emitError(
                    PlayerError.fromTypeWithDescription(
                        ErrorCode.HeartbeatInitError,
                        parsedContent?.messageText.orEmpty(),
                        parsedContent?.resultCode ?: -1
                    )
                )
            }
            // After a ticket this ends the stream; after an error the emitter is already
            // terminated, so the call does nothing.
            emitter.emitComplete()
        }
    }
}
