/*
 * Checks that cancelling a coroutine blocked in OkHttp's executeSuspend cancels the underlying
 * call and leaves no call running on the client's dispatcher.
 */
package com.callara.displaysdk.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

class OkHttpCallExtensionTest {
    /** The caller stops waiting for a server that never answers: the call is cancelled and its callback returns. */
    @Test
    fun cancellingTheWaitCancelsTheCallAndFreesItsThread() {
        val client = OkHttpClient()
        ServerSocket(0).use { server ->
            val call = client.newCall(Request.Builder().url("http://127.0.0.1:${server.localPort}/").build())
            runBlocking {
                val job = launch(Dispatchers.IO) { call.executeSuspend() }
                // accept() returns once the request connects, so the cancellation happens
                // mid-call; the socket is never answered.
                server.accept().use { job.cancelAndJoin() }
            }
            assertTrue(call.isCanceled())
            // Polls up to 100 times at 50 ms each, about five seconds, for the dispatcher to drop
            // the call.
            repeat(100) { if (client.dispatcher.runningCallsCount() > 0) Thread.sleep(50) }
            assertEquals(0, client.dispatcher.runningCallsCount())
        }
    }
}
