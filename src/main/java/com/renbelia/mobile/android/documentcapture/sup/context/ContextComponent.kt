package com.renbelia.mobile.android.documentcapture.sup.context

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Checks that a chosen document is not too big to be sent: [validate] gives its uri back when it
 * is at most [MAX_FILE_SIZE_BYTES], null when it is bigger or cannot be read.
 */
class ContextComponent(private val context: Context) {

    fun validate(uri: Uri): Uri? {
        val size = sizeOf(uri) ?: return null
        // The accepted range is 1 byte to 10,485,760 bytes. An empty file, or an unknown size of
        // -1, gives null.
        return uri.takeIf { size in 1..MAX_FILE_SIZE_BYTES }
    }

    private fun sizeOf(uri: Uri): Long? {
        // A file uri is measured straight from disk; a path that is not a regular file gives null.
        if (uri.scheme == "file") return uri.path?.let { File(it) }?.takeIf { it.isFile }?.length()
        val reported = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
            ?.use { cursor: Cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null }
        // A provider may leave SIZE null, so the descriptor's statSize is the fallback.
        if (reported != null) return reported
        return try {
            // A null descriptor or a missing file gives null, so the uri is rejected.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize }
        } catch (e: FileNotFoundException) {
            null
        }
    }

    companion object {
        /** The biggest document the server takes: 10 MB. */
        const val MAX_FILE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
