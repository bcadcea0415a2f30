/*
 * Turns a picked file into a one-shot navigation event for the supplementary document scan screen.
 * setResourceConfig must be called before onFileSelected, because emitReviewEvent reads the
 * lateinit config. The file URI goes through the injected validator. A non-null result becomes a
 * review event that carries the config plus that URI, and null becomes a file-size error message
 * event. Events are sent through a SingleLiveDataEvent that is exposed as read-only LiveData.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.GenericMessageFragmentArgs
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import com.renbelia.mobile.android.documentcapture.sup.R
import com.renbelia.mobile.android.documentcapture.sup.context.ContextComponent
import javax.inject.Inject

class SupDocumentScanViewModel @Inject constructor(
    private val fileSizeValidator: ContextComponent
) : ViewModel() {

    /**
     * Reading this before setResourceConfig throws UninitializedPropertyAccessException.
     */
    private lateinit var resourceConfig: SupDocumentScanConfigurationViewData

    private val mutableEvents = SingleLiveDataEvent<ViewEvent>()
    val events: LiveData<ViewEvent>
        get() = mutableEvents

    fun setResourceConfig(resConfig: SupDocumentScanConfigurationViewData) {
        resourceConfig = resConfig
    }

    fun onFileSelected(uri: Uri) {
        // The validator returns the URI to use, or null for the file-size error path. The review
        // data gets the returned URI, not the input.
        val validatedUri = fileSizeValidator.validate(uri)
        if (validatedUri != null) {
            emitReviewEvent(validatedUri)
        } else {
            emitFileSizeError()
        }
    }

    private fun emitReviewEvent(uri: Uri) {
        val data = SupplementaryDocumentViewData(
            resourceId = resourceConfig.resourceId,
            countryIso3Code = resourceConfig.countryIso3Code,
            documentType = resourceConfig.documentType,
            uri = uri
        )
        mutableEvents.value = ViewEvent.NavigateToReview(data)
    }

    private fun emitFileSizeError() {
        val args = GenericMessageFragmentArgs(
            iconRes = R.drawable.ic_error,
            titleRes = R.string.ios_android_yds_invalid_file_size_header,
            textRes = R.string.ios_android_yds_invalid_file_size_description,
            primaryCtaLabelRes = R.string.yds_common_try_again,
            primaryCtaDrawableEnd = R.drawable.ico_retry
        )
        mutableEvents.value = ViewEvent.NavigateToFileSizeError(args)
    }

    sealed class ViewEvent {
        data class NavigateToReview(val reviewData: SupplementaryDocumentViewData) : ViewEvent()
        data class NavigateToFileSizeError(val args: GenericMessageFragmentArgs) : ViewEvent()
    }
}
