/*
 * Runs the liveness upload on top of a shared upload base view model. A capture is mapped to an
 * entity and passed to the upload use case together with an observer that reports back through the
 * base class. Saved state lets a recreated model avoid uploading again: a recorded finished flag
 * leads straight to success or to an inconsistency error. The use case is cleared before each run
 * and when the model is cleared.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload

import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadViewModel
import com.renbelia.mobile.android.zoomliveness.entity.UploadLivenessCaptureUseCase
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureError
import com.renbelia.mobile.android.zoomliveness.view.capture.ConnectivityHelper
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import javax.inject.Inject

class LivenessUploadViewModel @Inject constructor(
                                                   private val uploadZoomLivenessCaptureInteractor: UploadLivenessCaptureUseCase,
                                                   private val zoomLivenessViewDataToEntityMapper: LivenessCaptureViewDataMapper,
                                                   sessionStatus: SessionStatus,
                                                   errorToSessionStatusTypeMapper: LivenessErrorToSessionStatusTypeMapper,
                                                   errorToFailureMapper: ConnectivityHelper
) : UploadViewModel<LivenessCaptureViewData>(sessionStatus, errorToSessionStatusTypeMapper, errorToFailureMapper) {

    override fun executeUpload(uploadableData: LivenessCaptureViewData) {
        // Called before every execute, matching the clear in onCleared.
        uploadZoomLivenessCaptureInteractor.clear()
        uploadZoomLivenessCaptureInteractor.execute(zoomLivenessViewDataToEntityMapper.map(uploadableData), LivenessUploadObserver())
    }

    override fun upload(viewData: LivenessCaptureViewData) =
        when {
            // If the key exists, true marks success without uploading again and any other value
            // shows the inconsistency error. Without the key, the base class does the upload.
            savedStateHandle.contains("KEY_IS_UPLOAD_FINISHED") ->
                if (savedStateHandle.get<Boolean>("KEY_IS_UPLOAD_FINISHED") == true) {
                    setUploadAsSuccess()
                } else {
                    showInconsistencyError()
                }

            else -> super.upload(viewData)
        }

    override fun onCleared() {
        uploadZoomLivenessCaptureInteractor.clear()
        super.onCleared()
    }

    private fun showInconsistencyError() {
        // Writes the base class's mutable status directly, so observers see an error without any
        // upload being attempted.
        _uploadStatus.value = Status.Error(Failure.InconsistencyError)
    }

    private inner class LivenessUploadObserver : UploadObserver() {

        // A validation error with no retries left still ends the upload as completed
        override fun onError(throwable: Throwable) {
            // If retries remain, the base error path runs. Any other throwable type also takes the
            // base error path.
            when (throwable) {
                is ZoomLivenessCaptureError.ValidationError ->
                    if (!throwable.hasRetriesRemaining()) super.onComplete() else super.onError(throwable)
                else -> super.onError(throwable)
            }
        }
    }
}
