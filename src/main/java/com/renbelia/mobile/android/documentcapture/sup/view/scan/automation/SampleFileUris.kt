package com.renbelia.mobile.android.documentcapture.sup.view.scan.automation

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Copies bundled sample assets to the cache directory and returns file [Uri]s for them.
 */
object SampleFileUris {

    /** Returns a URI for the bundled sample.jpg image. */
    fun getSampleImageUri(context: Context): Uri = copyAssetToCache(context, "sample.jpg")

    /** Returns a URI for the bundled sample.pdf PDF. */
    fun getSamplePdfUri(context: Context): Uri = copyAssetToCache(context, "sample.pdf")

    private fun copyAssetToCache(context: Context, fileName: String): Uri {
        val file = File(context.cacheDir, fileName)
        // An existing cached copy is reused and never refreshed, so a changed asset needs the
        // cache cleared.
        if (!file.exists()) {
            val input = context.assets.open(fileName)
            val output = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at end of stream; only bytesRead bytes of each 1024-byte chunk are
            // written.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
            input.close()
            output.close()
        }
        return Uri.fromFile(file)
    }

}
