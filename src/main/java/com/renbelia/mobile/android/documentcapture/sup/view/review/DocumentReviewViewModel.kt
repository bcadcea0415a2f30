package com.renbelia.mobile.android.documentcapture.sup.view.review

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.sup.view.review.pdf.MimeTypeExporter
import com.renbelia.mobile.android.documentcapture.sup.view.review.pdf.PdfPageSource
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupplementaryDocumentViewData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Prepares a chosen document for its review: a local copy (which is what gets uploaded), shown as
 * a picture or page by page as a PDF.
 */
class DocumentReviewViewModel @Inject constructor(
    private val exporter: MimeTypeExporter
) : ViewModel() {

    private val mutableState = MutableLiveData<ReviewState>()
    val state: LiveData<ReviewState> = mutableState

    private var pages: PdfPageSource? = null
    private var pageIndex = 0

    fun load(reviewData: SupplementaryDocumentViewData) {
        // A state already exists when the view is recreated, so the export and the load do not run
        // again.
        if (mutableState.value != null) return
        mutableState.value = ReviewState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                val file = withContext(Dispatchers.IO) { exporter.export(reviewData.uri) }
                // The copy's path is what gets uploaded from here on.
                val uploadData = reviewData.copy(exportedFilePath = file.path)
                if (exporter.isPdf(file)) {
                    pdfReview(file, uploadData)
                } else {
                    val picture = withContext(Dispatchers.IO) { exporter.loadImage(file) }
                    picture?.let { ReviewState.Page(uploadData, it, 0, 1) } ?: ReviewState.Failed(uploadData)
                }
            } catch (e: IOException) {
                ReviewState.Unreadable
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                ReviewState.Unreadable
            }
        }
    }

    /**
     * The first page of a PDF; a PDF the platform cannot draw (no pages, or no PDF renderer) is not
     * shown but can still be sent.
     */
    private suspend fun pdfReview(file: File, uploadData: SupplementaryDocumentViewData): ReviewState = try {
        // The source is kept so pages can be turned and it can be closed in onCleared.
        val source = exporter.pdfPageSource(file).also { pages = it }
        val pageCount = withContext(Dispatchers.IO) { source.getPageCount() }
        if (pageCount == 0) {
            ReviewState.Failed(uploadData)
        } else {
            // The first page may render as null; Page accepts a missing picture.
            ReviewState.Page(uploadData, source.renderPage(0, PdfPageSource.NavigationEvent.FIRST), 0, pageCount)
        }
    } catch (e: IOException) {
        ReviewState.Failed(uploadData)
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        ReviewState.Failed(uploadData)
    } catch (e: LinkageError) {
        ReviewState.Failed(uploadData)
    }

    fun nextPage() = showPage(pageIndex + 1, PdfPageSource.NavigationEvent.NEXT)

    fun previousPage() = showPage(pageIndex - 1, PdfPageSource.NavigationEvent.PREVIOUS)

    private fun showPage(index: Int, event: PdfPageSource.NavigationEvent) {
        // Turning pages works only while a page is shown, so it is ignored during Loading, Failed
        // and Unreadable.
        val current = mutableState.value as? ReviewState.Page ?: return
        val source = pages ?: return
        // Out of range does nothing: previous on page 0, or next on the last page.
        if (index !in 0 until current.pageCount) return
        viewModelScope.launch {
            source.renderPage(index, event)?.let {
                // The index moves only when the page was rendered, so a failed render leaves the
                // current page.
                pageIndex = index
                mutableState.value = current.copy(picture = it, pageIndex = index)
            }
        }
    }

    override fun onCleared() {
        // Releases the PDF source; it stays null for pictures.
        pages?.close()
        super.onCleared()
    }

    sealed class ReviewState {
        object Loading : ReviewState()

        /** A page of the document (the picture itself, or a PDF page) is shown. */
        data class Page(
            val uploadData: SupplementaryDocumentViewData,
            val picture: Bitmap?,
            val pageIndex: Int,
            val pageCount: Int
        ) : ReviewState()

        /** The copy was made but cannot be shown; it can still be sent. */
        data class Failed(val uploadData: SupplementaryDocumentViewData) : ReviewState()

        /** The document could not be read at all. */
        object Unreadable : ReviewState()
    }
}
