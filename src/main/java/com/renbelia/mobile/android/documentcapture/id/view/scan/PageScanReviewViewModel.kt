/*
 * Drives the page scan review screen through a sealed set of states posted on an event LiveData.
 * onPageReviewDataLoaded must run before showReview, because it stores the review data that
 * showReview checks. The same data decides whether the loading state offers an upload option.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import javax.inject.Inject

class PageScanReviewViewModel @Inject constructor(
) : ViewModel() {
    private val stateEvent = SingleLiveDataEvent<PageScanReviewState>()
    val state = stateEvent as LiveData<PageScanReviewState>
    private lateinit var pageReviewData: PageScanReviewViewData

    fun showLoading() {
        stateEvent.value = PageScanReviewState.Loading
    }

    fun onDismiss() {
        stateEvent.value = PageScanReviewState.Dismissed
    }

    fun onRetry() {
        // Retry goes back to the same Loading state that showLoading sets.
        stateEvent.value = PageScanReviewState.Loading
    }

    fun showReview() {
        if (pageReviewData.isReviewable()) {
            stateEvent.value = PageScanReviewState.ReviewReady
        } else {
            stateEvent.value = PageScanReviewState.ReviewUnavailable
        }
    }

    fun onBack() {
        // Back resets the state to Idle unless the review is ready, in which case the state is
        // left unchanged.
        if (stateEvent.value != PageScanReviewState.ReviewReady) {
            stateEvent.value = PageScanReviewState.Idle
        }
    }

    fun reset() {
        stateEvent.value = PageScanReviewState.Idle
    }

    fun onPageReviewDataLoaded(pageScanReviewViewData: PageScanReviewViewData) {
        pageReviewData = pageScanReviewViewData
        // The upload option appears only when the data is reviewable and upload is not disabled.
        // For example, data that is reviewable but has upload disabled gives plain ScreenLoading.
        if (pageScanReviewViewData.isReviewable() && !pageScanReviewViewData.isUploadDisabled()) {
            stateEvent.value =
                PageScanReviewState.ScreenLoadingWithUploadOption(pageReviewData)
        } else {
            stateEvent.value = PageScanReviewState.ScreenLoading(pageReviewData)
        }
    }

    sealed class PageScanReviewState {
        object Idle : PageScanReviewState()
        object Loading : PageScanReviewState()
        object ReviewReady : PageScanReviewState()
        object ReviewUnavailable : PageScanReviewState()
        object Dismissed : PageScanReviewState()
        data class ScreenLoading(
            val screenData: PageScanReviewViewData
        ) : PageScanReviewState()

        data class ScreenLoadingWithUploadOption(
            val screenData: PageScanReviewViewData
        ) : PageScanReviewState()
    }
}
