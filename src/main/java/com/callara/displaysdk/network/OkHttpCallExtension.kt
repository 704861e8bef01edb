package com.callara.displaysdk.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

suspend fun Call.executeSuspend(): String {
  var responseString = ""
  var ioException: IOException? = null
  // Signals that the call has completed, either way.
  val channel = Channel<Unit>()

  // The callbacks run outside any coroutine, so runBlocking is used to reach the suspending send,
  // which waits until receive takes the signal.
  FirebasePerfOkHttpClient.enqueue(this, object : Callback {
    override fun onFailure(call: Call, e: IOException) {
      runBlocking {
        ioException = e
        channel.send(Unit)
      }
    }

    override fun onResponse(call: Call, response: Response) {
      runBlocking {
        response.use {
          // A missing body leaves the result as an empty string.
          try {
            it.body?.let { body ->
              responseString = body.string()
            }
          } catch (e: IOException) {
            ioException = e
          }
          channel.send(Unit)
        }
      }
    }
  })

  channel.receive()

  if (ioException != null) {
    throw ioException as IOException
  }

  return responseString
}
