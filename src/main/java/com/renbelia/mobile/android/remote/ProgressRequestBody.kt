/*
 * Wraps an OkHttp request body so that writing it reports upload progress. writeTo sends the
 * wrapped body's bytes through a CountingSink, which adds each chunk's size to a running total and
 * passes that total and the wrapped body's length to the listener. Each writeTo call makes a new
 * counter, so a retried write starts again from zero.
 */
package com.renbelia.mobile.android.remote

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class ProgressRequestBody(
        private val delegate: RequestBody,
        val listener: (bytesWritten: Long, contentLength: Long) -> Unit)
    : RequestBody() {

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = Okio.buffer(countingSink)
        delegate.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through CountingSink, so the final count reaches
        // the listener before writeTo returns.
        bufferedSink.flush()
    }

    // Reports the running byte count to the listener after each write.
    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            bytesWritten += byteCount
            // contentLength() can be -1 when the wrapped body's length is unknown.
            listener(bytesWritten, contentLength())
        }
    }
}
