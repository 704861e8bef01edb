/*
 * Chains ticket retrieval into ticket validation for a heartbeat session and keeps the ticket so
 * stop can cancel it.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class HeartbeatTicketManager(
    private val getHeartbeatTicketUseCase: TokenProvider,
    private val validateHeartbeatTicketUseCase: ValidateHeartbeatTicketUseCase,
    private val cancelHeartbeatTicketUseCase: HeartbeatValidator
): HeartbeatSession {
    /**
     * Stays empty until the ticket Single emits, so calling stop before that passes an empty
     * ticket to the cancel step.
     */
    private var ticket: String = ""
    override fun start(): Observable<String> {
        return getHeartbeatTicketUseCase()
            .flatMapObservable { ticket ->
                this.ticket = ticket
                validateHeartbeatTicketUseCase(ticket)
            }
    }

    override fun stop(): Completable {
        return cancelHeartbeatTicketUseCase(ticket)
            .flatMapCompletable { Completable.complete() }
    }
}
