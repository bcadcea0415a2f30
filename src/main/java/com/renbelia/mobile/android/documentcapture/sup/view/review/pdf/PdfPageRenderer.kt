/*
 * Renders individual pages of a PDF, opened from a content URI, into bitmaps on a background
 * dispatcher. The file descriptor and PdfRenderer open lazily on first use by getPageCount or
 * renderPage. close releases only what was actually opened, so closing an unused instance never
 * touches the file.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.review.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.renbelia.mobile.android.yotidocs.common.di.dispatchers.DispatcherIO
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class PdfPageRenderer(
    private val context: Context,
    private val filePath: Uri,
    @DispatcherIO private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PdfPageSource {

    private val fileDescriptorLazy = lazy { openFileDescriptor()!! }
    private val fileDescriptor by fileDescriptorLazy
    private val rendererLazy = lazy { PdfRenderer(fileDescriptor) }
    private val renderer by rendererLazy

    override fun getPageCount(): Int {
        return try {
            renderer.pageCount
        } catch (exception: FileNotFoundException) {
            0
        }
    }

    override suspend fun renderPage(pageIndex: Int, navigationEvent: PdfPageSource.NavigationEvent): Bitmap? =
        withContext(dispatcher) {
            if (!isActive) return@withContext null

            // use closes the page even when the coroutine is cancelled, and PdfRenderer needs that
            // before it can open another page.
            renderer.openPage(pageIndex).use { page ->
                val bitmapWidth: Int = page.width
                val bitmapHeight: Int = page.height
                val renderingMode: Int = PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                // The bitmap matches the page size in points, so an A4 page of 595 by 842 gives
                // about 2 MB at four bytes per pixel.
                val bitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

                // A cancelled call can stop here, before the costly render.
                yield()

                page.render(bitmap, null, null, renderingMode)
                bitmap
            }
        }

    override fun close() {
        if (fileDescriptorLazy.isInitialized()) fileDescriptor.close()
        if (rendererLazy.isInitialized()) renderer.close()
    }

    private fun openFileDescriptor(): ParcelFileDescriptor? =
        context.contentResolver.openFileDescriptor(filePath, "r")
}
