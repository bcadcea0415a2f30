package com.renbelia.mobile.android.documentcapture.sup.view.review.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.renbelia.mobile.android.remote.MimeTypeProvider
import java.io.File
import java.io.FileNotFoundException

/**
 * Copies a chosen document into the app's own storage, as a file named after its type (so it can
 * be shown and sent), and opens the copy as a picture or as PDF pages.
 */
class MimeTypeExporter(
    private val context: Context,
    private val mimeTypeProvider: MimeTypeProvider
) {

    fun export(uri: Uri): File {
        // Any type that is neither PDF nor PNG is saved with a jpg extension, including an unknown
        // type.
        val extension = when (mimeTypeProvider.getMimeType(uri)) {
            PDF -> "pdf"
            "image/png" -> "png"
            else -> "jpg"
        }
        val dir = File(context.cacheDir, EXPORT_DIR).apply { mkdirs() }
        // The millisecond timestamp in the name keeps an earlier export from being overwritten by
        // the next one.
        val file = File(dir, "document_${System.currentTimeMillis()}.$extension")
        // openInputStream returns null when the provider gives no stream; this is reported as
        // FileNotFoundException naming the uri.
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        // Both streams are closed whether or not the copy succeeds.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    fun isPdf(file: File): Boolean = mimeTypeProvider.getMimeType(file) == PDF

    fun pdfPageSource(file: File): PdfPageSource = PdfPageRenderer(context, Uri.fromFile(file))

    /**
     * Returns null when the file can't be decoded as a picture.
     */
    fun loadImage(file: File): Bitmap? = BitmapFactory.decodeFile(file.path)

    private companion object {
        const val PDF = "application/pdf"
        const val EXPORT_DIR = "sup_documents"
    }
}
