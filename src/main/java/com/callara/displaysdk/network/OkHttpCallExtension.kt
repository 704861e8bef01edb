package com.callara.displaysdk.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

suspend fun Call.executeSuspend(): String {
  var responseString = ""
  var ioException: IOException? = null
  // Signals that the call has completed, either way. Its one slot keeps send from waiting when
  // nobody receives any more.
  val channel = Channel<Unit>(1)

  // The callbacks run outside any coroutine, so runBlocking is used to reach the suspending send.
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

  try {
    channel.receive()
  } catch (e: CancellationException) {
    // The caller stopped waiting, so the request is dropped too.
    cancel()
    throw e
  }

  if (ioException != null) {
    throw ioException as IOException
  }

  return responseString
}
