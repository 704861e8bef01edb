/*
 * Runs a heartbeat session over HTTP and reports its progress as a stream of HeartbeatState
 * values. start returns a cold Observable. On subscription it gets a ticket, either from the
 * initialize request or from the config, and then sends the validation request at a fixed
 * interval. Each valid reply emits Beating, and the first failed one ends the stream with an
 * error. The ticket and token headers are mutable fields shared between calls. start stores the
 * headers at once and the ticket on subscription. cancel reads the ticket, sends the optional
 * cancel request and clears it, so cancel only contacts the server after a started session has
 * obtained a ticket.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.HttpResponse
import ag.obraria.avvplayer.task.http.PostRequestData
import ag.obraria.avvplayer.util.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class HeartbeatManager(private val heartbeatConfig: HeartbeatConfig) {

    private val tag = "HeartbeatManager"

    /**
     * Read once at construction and used both as the initial delay and as the period of the
     * validation interval.
     */
    private val validateIntervalMs = heartbeatConfig.validationIntervalMs
    /**
     * An empty value means no session holds a ticket, and cancel then only completes.
     */
    private var ticket: String = ""
    /**
     * Replaced by each prepareValidation call and disposed by cancel or when validation fails or
     * the subscriber has gone.
     */
    private var intervalDisposable: Disposable? = null
    /**
     * Holds the headers from the latest start call; they are merged into every request that gets
     * the ticket added.
     */
    private var tokenHeader: Map<String, String> = emptyMap()

    /**
     * Starts heartbeat excecution
     *
     * @param scheduler Scheduler for async execution of heartbeat interval subscription
     * @return Observable emitting HeartbeatState variables in response to requests results
     */
    fun start(
        scheduler: Scheduler = Schedulers.computation(),
        tokenHeader: Map<String, String> = mapOf()
    ): Observable<HeartbeatState> {
        // Stored before subscription, so a later cancel sends these headers even if the returned
        // Observable was never subscribed.
        this.tokenHeader = tokenHeader

        // Runs on the subscribing thread, and the initialize request blocks that thread until it
        // returns; only validations move to the scheduler.
        return Observable.create { emitter ->

            if (!heartbeatConfig.enabled) {
                emitNext(emitter, HeartbeatState.Inactive)
                emitComplete(emitter)
                return@create
            }

            emitNext(emitter, HeartbeatState.Initializing)

            when (heartbeatConfig.type) {
                // initialize request generates the ticket; on success emit ACTIVE and start the validation
                // interval using that ticket.
                ValidationMode.DEFAULT -> {
                    // Modifies the shared config request in place; putAll replaces values of keys
                    // already present, so repeated starts do not stack headers. DEFAULT mode needs
                    // a non-null initializeRequest, and a null one throws inside create, which
                    // RxJava delivers as onError.
                    heartbeatConfig.initializeRequest!!.requestData.headers.putAll(tokenHeader)

                    if (isDisposed(emitter)) return@create
                    val response = loadRequest(heartbeatConfig.initializeRequest!!, emitter)
                    val dto = response?.parseBody(HeartbeatResponseParser())
                    // Needs both HTTP success and non-empty data: a body of {"success":true}
                    // parses with empty data and so ends in HeartbeatInitError with code 0.
                    if (response?.isSuccess == true && dto?.data?.isNotEmpty() == true) {
                        emitNext(emitter, HeartbeatState.Active)
                        ticket = dto.dataValue
                        prepareValidation(emitter, ticket, scheduler)
                    } else {
                        // After an IOException, loadRequest has already errored the emitter, which
                        // then reports disposed, so this call is skipped.
                        emitError(
                            emitter,
                            PlayerError.fromTypeWithDescription(
                                PlayerError.ErrorCode.HeartbeatInitError,
                                dto?.message.orEmpty(),
                                dto?.code ?: -1
                            )
                        )
                    }
                }// ticket extracted from heartbeatConfig -> start validation interval without initialization step
                ValidationMode.VALIDATE_ONLY -> {
                    emitNext(emitter, HeartbeatState.Active)
                    // VALIDATE_ONLY requires the config to carry a non-null ticket.
                    ticket = heartbeatConfig.ticket!!
                    prepareValidation(emitter, ticket, scheduler)
                }
            }
        }
    }

    /**
     * Sends the cancel request if one is configured, clears the ticket and emits Inactive before completing.
     * Without a ticket the stream only completes.
     *
     * @return Observable with Inactive status and completion
     */
    fun cancel(): Observable<HeartbeatState> {
        // Stops validation first so no tick sends the ticket that is about to be cleared.
        intervalDisposable?.dispose()
        // Evaluated when cancel is called, not when the returned Observable is subscribed.
        return if (ticket.isEmpty()) {
            Observable.create<HeartbeatState> { it.onComplete() }
        } else if (heartbeatConfig.cancelRequest != null) {
            val cancelHeartbeat = heartbeatConfig.cancelRequest!!
            Observable.create { emitter ->
                addTicketToPostBody(cancelHeartbeat, ticket)
                // The HTTP result is ignored, so Inactive is emitted even when the server rejects
                // the cancel; only an IOException errors the stream first, after which the guarded
                // emit below is skipped.
                loadRequest(cancelHeartbeat, emitter)
                ticket = ""
                emitHeartbeatInactiveAndComplete(emitter)
            }
        } else {
            Observable.create<HeartbeatState> { emitter ->
                ticket = ""
                emitHeartbeatInactiveAndComplete(emitter)
            }
        }
    }

    private fun emitHeartbeatInactiveAndComplete(emitter: ObservableEmitter<HeartbeatState>) {
        if (isDisposed(emitter)) return
        emitter.onNext(HeartbeatState.Inactive)
        emitter.onComplete()
    }

    /**
     * Adds the ticket to the validation request and executes it at the defined time interval.
     */
    private fun prepareValidation(
        emitter: ObservableEmitter<HeartbeatState>,
        ticket: String,
        executionScheduler: Scheduler
    ) {
        // The ticket is added once, and every tick resends this same prepared request.
        addTicketToPostBody(heartbeatConfig.validationRequest, ticket)

        // With 30000 ms the first validation runs 30 s after activation and then every 30 s, each
        // on executionScheduler.
        intervalDisposable = Observable.interval(validateIntervalMs,
            validateIntervalMs,
            TimeUnit.MILLISECONDS,
            executionScheduler)
            .subscribe({ validate(emitter) }, Functions.ON_ERROR_MISSING)
    }

    private fun addTicketToPostBody(
        httpRequest: HttpRequestDefinition,
        ticket: String
    ) {
        // Headers are merged for every request; the ticket goes only into POST bodies of MULTIPART
        // or JSON type, so other requests carry the headers alone.
        httpRequest.requestData.headers.putAll(this.tokenHeader)
        (httpRequest.requestData as? PostRequestData)
            ?.let { requestData ->
                when (requestData.bodyType) {
                    PostRequestData.BodyType.MULTIPART -> requestData.transformMultipartParams(
                        TicketParamAdder(ticket))

                    PostRequestData.BodyType.JSON -> requestData.transformJsonBody(
                        TicketBodyAdder(ticket))

                    else -> {
                    }
                }
            }
    }

    /**
     * executes validation request. If request success emits beating status
     * otherwise emits ValidationError including code if available.
     */
    private fun validate(emitter: ObservableEmitter<HeartbeatState>) {
        // The interval has no link to the downstream subscription, so this check is what stops
        // ticking once the subscriber disposes.
        if (emitter.isDisposed) {
            intervalDisposable?.dispose()
            return
        }

        val response = loadRequest(heartbeatConfig.validationRequest, emitter)
        val dto = response?.parseBody(HeartbeatResponseParser())

        // The HTTP status and the parsed reply status must both succeed.
        if (response?.isSuccess == true && dto?.isSuccess == true) {
            emitNext(emitter, HeartbeatState.Beating)
        } else {
            emitError(
                emitter,
                PlayerError.fromTypeWithDescription(
                    PlayerError.ErrorCode.HeartbeatValidationError,
                    dto?.message.orEmpty(),
                    dto?.code ?: -1
                )
            )

            intervalDisposable?.dispose()
            emitter.onComplete()
        }
    }

    /**
     * Returns the response even on HTTP failure and leaves the judgement to callers. On
     * IOException it emits HeartbeatIOError and returns null; other exceptions propagate.
     */
    private fun loadRequest(
        httpRequest: HttpRequestDefinition,
        emitter: ObservableEmitter<HeartbeatState>
    ): HttpResponse? {
        val request = HttpRequest(httpRequest)
        Logger.debug(tag, request.toString())

        try {
            val response = request.execute()

            if (response.isSuccess) {
                Logger.debug(tag, response.toString())
            } else {
                Logger.error(tag, response.toString())
            }

            return response
        } catch (ioException: IOException) {
            emitError(
                emitter,
                PlayerError.fromType(PlayerError.ErrorCode.HeartbeatIOError)
            )
        }

        return null
    }

    private fun emitNext(
        emitter: ObservableEmitter<HeartbeatState>,
        state: HeartbeatState
    ) {
        if (!isDisposed(emitter)) emitter.onNext(state)
    }

    private fun emitComplete(emitter: ObservableEmitter<HeartbeatState>) {
        if (!isDisposed(emitter)) emitter.onComplete()
    }

    private fun emitError(emitter: ObservableEmitter<HeartbeatState>, error: PlayerError) {
        if (!isDisposed(emitter)) emitter.onError(error)
    }

    private fun isDisposed(emitter: ObservableEmitter<HeartbeatState>): Boolean {
        return emitter.isDisposed
    }
}
