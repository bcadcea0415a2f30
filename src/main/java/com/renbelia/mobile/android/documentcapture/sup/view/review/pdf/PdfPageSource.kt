package com.renbelia.mobile.android.documentcapture.sup.view.review.pdf

import android.graphics.Bitmap

/**
 * The pages of a PDF document, drawn one at a time.
 */
interface PdfPageSource {

    /**
     * The number of pages that renderPage can draw. It stays valid only until close is called.
     */
    fun getPageCount(): Int

    /** Draws the page at [pageIndex], reached by [navigationEvent]; null when drawing was cancelled. */
    suspend fun renderPage(pageIndex: Int, navigationEvent: NavigationEvent): Bitmap?

    fun close()

    /** How the page to draw was reached. */
    enum class NavigationEvent { FIRST, NEXT, PREVIOUS }
}
