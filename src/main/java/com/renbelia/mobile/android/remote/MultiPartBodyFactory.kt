package com.renbelia.mobile.android.remote

import android.content.Context
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Wraps a file as the multipart part "file" of an upload, reporting (bytes written, total bytes)
 * to the listener while it is sent.
 */
class MultiPartBodyFactory @Inject constructor(
    private val context: Context,
    private val mimeTypeProvider: MimeTypeProvider
) {

    fun create(file: File, listener: (bytesWritten: Long, contentLength: Long) -> Unit): MultipartBody.Part {
        // A File has no content resolver, so the type comes from its extension only. An unknown or
        // missing extension is sent as application/octet-stream.
        val body = RequestBody.create(MediaType.parse(mimeTypeProvider.getMimeType(file)), file)
        return MultipartBody.Part.createFormData(PART_NAME, file.name, ProgressRequestBody(body, listener))
    }

    private companion object {
        const val PART_NAME = "file"
    }
}
