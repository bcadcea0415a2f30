package com.renbelia.mobile.android.remote

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import javax.inject.Inject

/**
 * Tells the media type of a file to upload: from the content resolver for content uris, else from
 * the file extension.
 */
class MimeTypeProvider @Inject constructor(private val context: Context) {

    fun getMimeType(file: File): String = fromExtension(file.extension) ?: DEFAULT_MIME_TYPE

    /**
     * Content uris often have no extension, so the resolver is asked; when it returns null, the
     * binary default is used.
     */
    fun getMimeType(uri: Uri): String =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri) ?: DEFAULT_MIME_TYPE
        } else {
            fromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())) ?: DEFAULT_MIME_TYPE
        }

    private fun fromExtension(extension: String?): String? =
        when (extension?.lowercase()) {
            // A name with no extension gives an empty string here, and it falls to the default
            // type like null does.
            null, "" -> null
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "pdf" -> "application/pdf"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }

    private companion object {
        const val DEFAULT_MIME_TYPE = "application/octet-stream"
    }
}
