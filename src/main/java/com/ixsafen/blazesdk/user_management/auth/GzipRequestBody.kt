/*
 * Gzip-compresses a wrapped request body as it streams. Its length stays unknown (-1), so OkHttp
 * sends it chunked.
 */
package com.ixsafen.blazesdk.user_management.auth

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

internal class GzipRequestBody(private val delegate: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        // use closes the gzip sink, which writes the gzip trailer.
        GzipSink(sink).buffer().use { gzipSink ->
            delegate.writeTo(gzipSink)
        }
    }
}
