/*
 * Drives HeartbeatManager against a local HTTP server. Its /init endpoint returns a ticket, and
 * its /validate endpoint answers from the validations queue in order. A config parsed from
 * heartbeat JSON with a 30 s interval points at both endpoints, and a TestScheduler advances
 * virtual time so validations happen on demand. The tests check the emitted state sequence and the
 * error raised when a validation is refused. They also check that cancel stops validation while a
 * later start on the same manager begins again from Initializing.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.player.error.PlayerError
import android.app.Application
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * The concurrent-stream heartbeat: a ticket from the initialize request, then a validation per
 * interval; a refused validation ends the heartbeat with error 501.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartbeatManagerTest {
    /**
     * Each /validate request removes and returns the head of this list, so its order is the order
     * of the server's answers. It is a var so a test can replace the queue.
     */
    private var validations = mutableListOf("""{"status":"success"}""", """{"status":"error","message":"other device","code":201}""")
    /**
     * Created with the test instance, and JUnit makes a new instance per test method, so each test
     * gets its own server on a free port; stop() shuts it down.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/init") { it.reply("""{"status":"success","data":"ticket-1"}""") }
        createContext("/validate") { it.reply(validations.removeAt(0)) }
        start()
    }

    /**
     * Sends a 200 with an exact content length, then closes the body so the response completes.
     */
    private fun com.sun.net.httpserver.HttpExchange.reply(body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun ticketThenBeatsUntilTheServerRefuses() {
        val base = "http://127.0.0.1:${server.address.port}"
        val config = HeartbeatConfigParser().parse(
            JSONObject("""{"heartbeat":{"enabled":true,"time":30,"url":"$base/validate","initializeUrl":"$base/init"}}""")
        )
        val scheduler = TestScheduler()
        val states = HeartbeatManager(config).start(scheduler).test()
        // Sixty seconds covers two 30 s intervals, which consume both queued answers: first a
        // success, then the refusal.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)

        states.assertValues(HeartbeatState.Initializing, HeartbeatState.Active, HeartbeatState.Beating)
        // The 201 from the refusal body becomes externalErrorCode, while the internal code
        // identifies a heartbeat validation error.
        states.assertError {
            it is PlayerError && it.externalErrorCode == 201 &&
                it.internalErrorCode == PlayerError.ErrorCode.HeartbeatValidationError.errorCode
        }
    }

    @Test
    fun cancelStopsValidationAndALaterStartValidatesAgain() {
        // Two successes: one consumed by each start's first beat.
        validations = mutableListOf("""{"status":"success"}""", """{"status":"success"}""")
        val base = "http://127.0.0.1:${server.address.port}"
        val config = HeartbeatConfigParser().parse(
            JSONObject("""{"heartbeat":{"enabled":true,"time":30,"url":"$base/validate","initializeUrl":"$base/init"}}""")
        )
        val scheduler = TestScheduler()
        val manager = HeartbeatManager(config)
        val first = manager.start(scheduler).test()
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        // cancel returns its own stream, which emits Inactive.
        manager.cancel().test().assertValues(HeartbeatState.Inactive)
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)

        // No validation with the cancelled ticket; the one left is used by the next start.
        first.assertValues(HeartbeatState.Initializing, HeartbeatState.Active, HeartbeatState.Beating)
        val second = manager.start(scheduler).test()
        // The second start fetches a new ticket and uses the success answer left over from the
        // first run.
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        second.assertValues(HeartbeatState.Initializing, HeartbeatState.Active, HeartbeatState.Beating)
    }
}
