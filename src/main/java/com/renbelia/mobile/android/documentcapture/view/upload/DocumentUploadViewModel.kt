/*
 * Uploads captured document data. The view data is mapped to an IDocumentEntity and handed to
 * UploadDocumentInteractor together with an UploadObserver, while session status and error mapping
 * go to the UploadViewModel base. The interactor is cleared before every new execution and again
 * when the ViewModel itself is cleared.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentInteractor
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadViewModel
import javax.inject.Inject

class DocumentUploadViewModel @Inject constructor(
    private val uploadDocumentInteractor: UploadDocumentInteractor,
    private val documentScanResultViewDataToEntityMapper: Mapper<IDocumentViewData, IDocumentEntity>,
    sessionStatus: SessionStatus,
    errorToSessionStatusTypeMapper: ErrorToSessionStatusTypeMapper,
    errorToFailureMapper: ExceptionToFailureMapper
) : UploadViewModel<IDocumentViewData>(
    sessionStatus,
    errorToSessionStatusTypeMapper,
    errorToFailureMapper
) {

    override fun onCleared() {
        uploadDocumentInteractor.clear()
        super.onCleared()
    }

    override fun executeUpload(
        uploadableData: IDocumentViewData
    ) {
        uploadDocumentInteractor.clear()
        uploadDocumentInteractor.execute(documentScanResultViewDataToEntityMapper.map(uploadableData), UploadObserver())
    }

    override fun upload(viewData: IDocumentViewData) {
        // If the saved state holds true for KEY_IS_UPLOAD_FINISHED, the upload is marked as a
        // success without running again. False or a missing value (null) falls through to the base
        // class's upload.
        if (savedStateHandle.get<Boolean>("KEY_IS_UPLOAD_FINISHED") == true) {
            setUploadAsSuccess()
        } else {
            super.upload(viewData)
        }
    }
}
