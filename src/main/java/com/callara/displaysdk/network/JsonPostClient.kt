/*
 * Serializes a parameter map to one JSON string, posts it as a multipart form field, and returns
 * the result of the suspending call.
 */
package com.callara.displaysdk.network

import com.callara.displaysdk.util.HttpClientFactory
import okhttp3.MultipartBody
import okhttp3.Request
import org.json.JSONObject

internal class JsonPostClient : HttpRequestSender {

    private val httpClient = HttpClientFactory.createClient(true)

    override suspend fun sendRequest(url: String, postParameters: Map<String, Any>): String? {

        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)

        // org.json serializes the map here, so JSONArray or JSONObject values stay nested JSON
        // instead of becoming quoted text.
        val jsonMessage = JSONObject(postParameters).toString()
        multipartBodyBuilder.addFormDataPart("jsonMessage", jsonMessage)
        val requestBody = multipartBodyBuilder.build()

        val request =
            Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

        return httpClient
            .newCall(request).executeSuspend()
    }
}
