/*
 * Holds the state behind document selection. It loads a resource configuration holding the
 * selected country, the selected document and an objective, and lets the user change the country
 * and document. It then loads a scan configuration for that pair and emits navigation events
 * toward the educational or scan screens. Both configurations are written to a SavedStateHandle
 * and restored from it before any fetch, so setSavedStateHandle must run before the resource
 * LiveData or navigation is first touched. Rx observers deliver results into LiveData, and
 * failures also update the shared SessionStatus.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import com.renbelia.mobile.android.commonui.moreabout.MoreAboutFragmentArgs
import com.renbelia.mobile.android.documentcapture.domain.GetDocumentCaptureConfigurationInteractor
import com.renbelia.mobile.android.documentcapture.domain.GetScanConfigurationInteractor
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.domain.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

class DocumentSelectionViewModel @Inject internal constructor(
    private val documentCaptureConfigurationInteractor: GetDocumentCaptureConfigurationInteractor,
    private val featureConfiguration: DocumentCaptureConfiguration,
    private val scanConfigurationInteractor: GetScanConfigurationInteractor,
    private val sessionStatus: SessionStatus,
    private val errorToSessionStatusTypeMapper: ErrorToSessionStatusTypeMapper,
    private val scanConfigToEducationalViewDataMapper: ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>,
    private val scanConfigurationEntityToViewDataMapper: Mapper<IScanConfigurationEntity, IScanConfigurationViewData>,
    private val resourceConfEntityToViewDataMapper: Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>,
    private val documentTypeViewDataToEntityMapper: DocumentTypeViewDataToEntityMapper,
    private val errorToFailureMapper: ExceptionToFailureMapper
) :
    ViewModel(),
    SavedStateHandleHolder {

    /**
     * Set only through setSavedStateHandle; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var savedStateHandle: SavedStateHandle

    /**
     * The Lazy itself is kept so retrieveDocumentResourceConfiguration can ask isInitialized() and
     * either retry or let the first access do restore-or-fetch.
     */
    private val resourceConfLoadStatusLazy =
        lazy { createResourceConfLiveData() }
    private val resourceConfLoadStatusHolder by resourceConfLoadStatusLazy

    private val scanConfigLoadStatusLiveData = MutableLiveData<Status<IScanConfigurationViewData>>()
    private val scanConfigLoadStatus: LiveData<Status<IScanConfigurationViewData>> =
        scanConfigLoadStatusLiveData

    private val educationalLiveData = MutableLiveData<DocumentEducationalViewData>()
    private val educationalViewData: LiveData<DocumentEducationalViewData> =
        educationalLiveData

    /**
     * Public and mutable; saveScanConfiguration only emits automatic navigation while this is
     * DOCUMENT_SELECTION.
     */
    var documentSelectionScreen: DocumentSelectionScreen =
        DocumentSelectionScreen.DOCUMENT_SELECTION


    /**
     * A null argument is ignored, so a selection change made while the configuration is not
     * Success leaves everything unchanged; the handle is written before the LiveData so a restored
     * process sees the same value.
     */
    private fun saveResourceConfiguration(data: DocumentSelectionViewData?) {
        data?.let {
            savedStateHandle.set(KEY_SAVED_STATE_RESOURCE_CONFIGURATION, it)
            resourceConfLoadStatusHolder.value = Status.Success(it)
        }
    }

    /**
     * Yields null while Loading or Error, which makes the selected country and document getters
     * null too.
     */
    private fun getCurrentResourceConfiguration(): DocumentSelectionViewData? {
        return (resourceConfLoadStatusHolder.value as? Status.Success)?.data
    }

    /**
     * A saved configuration comes back as Success with no request; otherwise the fetch is started
     * and the LiveData begins as Loading.
     */
    private fun createResourceConfLiveData(): MutableLiveData<Status<DocumentSelectionViewData>> {
        return savedStateHandle.get<DocumentSelectionViewData>(KEY_SAVED_STATE_RESOURCE_CONFIGURATION)
            ?.let {
                MutableLiveData<Status<DocumentSelectionViewData>>(Status.Success(it))
            } ?: run {
            fetchResourceConfiguration()
            MutableLiveData<Status<DocumentSelectionViewData>>(Status.Loading)
        }
    }

    private fun fetchResourceConfiguration() {
        // Clearing first drops any earlier subscription so only the newest ResourceConfigObserver
        // reports.
        documentCaptureConfigurationInteractor.clear()
        documentCaptureConfigurationInteractor.execute(ResourceConfigObserver())
    }

    // Without document selection the flow opens directly on the educational screen
    private val navigationEventLazy = lazy {
        if (!isSelectableDocumentFlow()) {
            SingleLiveDataEvent<NavigationEvent>(
                NavigationEvent.NavigateToDocumentEducational(
                    isFirstScreen = true
                )
            )
        } else {
            // Selectable flows start with no pending event.
            SingleLiveDataEvent<NavigationEvent>()
        }
    }

    fun changeCountry() {
        getNavigationLiveData().value = NavigationEvent.NavigateToCountrySelection
    }

    fun getDocumentCaptureConfLoadStatus(): LiveData<Status<DocumentSelectionViewData>> {
        return resourceConfLoadStatusHolder
    }

    fun getDocumentEducationalViewData(): LiveData<DocumentEducationalViewData> =
        educationalViewData

    fun getNavigationEvent(): LiveData<NavigationEvent> = getNavigationLiveData()

    /**
     * CLOSE_BLACK only in a multi-step flow before any document is chosen, e.g. isSingleStepFlow()
     * false and selectedDocument null; every other case gets BACK_BLACK.
     */
    fun getNavigationIcon(): NavigationIcon {
        return if (!featureConfiguration.isSingleStepFlow() && getSelectedDocument() == null) {
            NavigationIcon.CLOSE_BLACK
        } else {
            NavigationIcon.BACK_BLACK
        }
    }

    fun getScanConfigurationLoadStatus(): LiveData<Status<IScanConfigurationViewData>> {
        return scanConfigLoadStatus
    }

    fun getSelectedCountry() = getCurrentResourceConfiguration()?.selectedCountry

    fun getSelectedDocument() = getCurrentResourceConfiguration()?.selectedDocument

    fun isSelectableDocumentFlow() = featureConfiguration.isSelectableDocumentFlow()

    /**
     * Does nothing until the resource configuration has loaded successfully.
     */
    fun moreAboutVerification() {
        getCurrentResourceConfiguration()?.let {
            getNavigationLiveData().value = NavigationEvent.NavigateToMoreAboutVerification(
                it.objective.getMoreAboutFragmentArgs(featureConfiguration.uiSessionConfiguration.logo)
            )
        }
    }

    /**
     * Clearing both interactors stops their observers from writing to LiveData after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        scanConfigurationInteractor.clear()
        documentCaptureConfigurationInteractor.clear()

        super.onCleared()
    }


    /**
     * Once the LiveData exists this acts as a retry: it shows Loading and fetches again. On first
     * use, reading the lazy performs the restore-or-fetch itself.
     */
    fun retrieveDocumentResourceConfiguration() {
        if (resourceConfLoadStatusLazy.isInitialized()) {
            resourceConfLoadStatusHolder.value = Status.Loading
            fetchResourceConfiguration()
        } else {
            resourceConfLoadStatusLazy.value
        }
    }

    fun retrieveScanConfiguration() {
        // Cancels any scan request still pending for an earlier selection.
        scanConfigurationInteractor.clear()

        // Both country and document must be chosen; otherwise the session is marked
        // UNEXPECTED_INTERNAL_ERROR and the scan status becomes a GenericError.
        if (getSelectedCountry() != null && getSelectedDocument() != null) {
            // A saved scan configuration is reused only if it matches the current document and
            // country. Because let returns Unit, the fetch branch runs only when nothing usable
            // was saved.
            savedStateHandle.get<IScanConfigurationViewData?>(KEY_SAVED_STATE_SCAN_CONFIGURATION)
                ?.takeIf { it.belongsTo(getCurrentResourceConfiguration()) }
                ?.let { saveScanConfiguration(it) } ?: run {
                scanConfigLoadStatusLiveData.value = Status.Loading
                // Both selections were checked non-null just above, so the !! operators hold
                // unless the configuration changes in between.
                scanConfigurationInteractor.execute(
                    ScanConfigObserver(),
                    ScanConfigurationRequestParams(
                        getSelectedCountry()!!.iso3Code,
                        documentTypeViewDataToEntityMapper.map(getSelectedDocument()!!)
                    )
                )
            }
        } else {
            sessionStatus.setSessionStatus(SessionStatusType.UNEXPECTED_INTERNAL_ERROR)
            scanConfigLoadStatusLiveData.value = Status.Error(Failure.GenericError)
        }
    }

    /**
     * The session is always marked NO_CAMERA_PERMISSION; navigation to the permissions screen
     * happens only when no rationale is to be shown.
     */
    fun setCameraPermissionsDenied(shouldShowRationale: Boolean) {
        sessionStatus.setSessionStatus(SessionStatusType.NO_CAMERA_PERMISSION)

        if (!shouldShowRationale) {
            getNavigationLiveData().value = NavigationEvent.NavigateToCameraPermissions
        }
    }

    /**
     * Clears the earlier permission status, then scanning needs a scan configuration already in
     * Success.
     */
    fun setCameraPermissionsGranted() {
        sessionStatus.resetSessionStatusType()
        startScan()
    }

    override fun setSavedStateHandle(handle: SavedStateHandle) {
        savedStateHandle = handle
    }

    /**
     * No-op for a null country or when no configuration is loaded; the copy keeps the other
     * fields.
     */
    fun setSelectedCountry(value: CountryViewData?) {
        value?.let {
            getCurrentResourceConfiguration()
                ?.copy(selectedCountry = it)
                .run(::saveResourceConfiguration)
        }
    }

    /**
     * Every non-null document choice also triggers retrieveScanConfiguration for the new pair.
     */
    fun setSelectedDocument(value: DocumentTypeViewData?) {
        value?.let {
            getCurrentResourceConfiguration()?.copy(selectedDocument = it)
                .run(::saveResourceConfiguration)

            retrieveScanConfiguration()
        }
    }

    /**
     * Navigates only with a loaded scan configuration; Loading or Error turn into a GenericError
     * plus UNEXPECTED_INTERNAL_ERROR.
     */
    fun startScan() {
        getCurrentScanConfiguration()?.let { data ->
            getNavigationLiveData().value = NavigationEvent.NavigateToDocumentScan(data)
        } ?: run {
            sessionStatus.setSessionStatus(SessionStatusType.UNEXPECTED_INTERNAL_ERROR)
            scanConfigLoadStatusLiveData.value = Status.Error(Failure.GenericError)
        }
    }

    private fun onScanConfigError(e: Throwable) {
        scanConfigLoadStatusLiveData.value = Status.Error(errorToFailureMapper.map(e))
        sessionStatus.setSessionStatus(errorToSessionStatusTypeMapper.map(e))
    }

    private fun getCurrentScanConfiguration(): IScanConfigurationViewData? {
        return (scanConfigLoadStatusLiveData.value as? Status.Success)?.data
    }

    /**
     * Order: persist, publish Success, build educational data, then navigate. The !! throws if the
     * resource configuration is not Success at this point.
     */
    private fun saveScanConfiguration(data: IScanConfigurationViewData) {
        savedStateHandle.set(KEY_SAVED_STATE_SCAN_CONFIGURATION, data)
        scanConfigLoadStatusLiveData.value = Status.Success(data)

        educationalLiveData.value =
            scanConfigToEducationalViewDataMapper.map(
                ScanConfigToEducationalViewDataMapper.MapperParams(
                    getCurrentResourceConfiguration()!!.objective,
                    data
                )
            )

        // On the educational screen the data is refreshed without navigating; from selection,
        // showEducational chooses between the educational screen and going straight to scanning.
        if (documentSelectionScreen == DocumentSelectionScreen.DOCUMENT_SELECTION) {
            if (data.documentType.showEducational) {
                getNavigationLiveData().value =
                    NavigationEvent.NavigateToDocumentEducational(isFirstScreen = false)
            } else {
                getNavigationLiveData().value =
                    NavigationEvent.NavigateToDocumentScan(data)
            }
        }
    }

    private fun onResourceConfigLoaded(entity: DocumentResourceConfigEntity) {
        saveResourceConfiguration(resourceConfEntityToViewDataMapper.map(entity))
    }

    /**
     * Failures map both to a Failure shown in the LiveData and to a session status type.
     */
    private fun onResourceConfigError(e: Throwable) {
        resourceConfLoadStatusHolder.value = Status.Error(errorToFailureMapper.map(e))
        sessionStatus.setSessionStatus(errorToSessionStatusTypeMapper.map(e))
    }

    private fun onScanConfigLoaded(entity: IScanConfigurationEntity) {
        saveScanConfiguration(scanConfigurationEntityToViewDataMapper.map(entity))
    }

    private fun getNavigationLiveData() = navigationEventLazy.value

    /**
     * Routes the single resource-configuration result back into the ViewModel's handlers.
     */
    private inner class ResourceConfigObserver :
        DisposableSingleObserver<DocumentResourceConfigEntity>() {

        override fun onError(exception: Throwable) {
            onResourceConfigError(exception)
        }

        override fun onSuccess(documentCaptureConfiguration: DocumentResourceConfigEntity) {
            onResourceConfigLoaded(documentCaptureConfiguration)
        }

    }

    /**
     * Routes the single scan-configuration result back into the ViewModel's handlers.
     */
    private inner class ScanConfigObserver : DisposableSingleObserver<IScanConfigurationEntity>() {

        override fun onError(exception: Throwable) {
            onScanConfigError(exception)
        }

        override fun onSuccess(documentScanConfiguration: IScanConfigurationEntity) {
            onScanConfigLoaded(documentScanConfiguration)
        }

    }

    /**
     * One-shot navigation requests delivered through the SingleLiveDataEvent.
     */
    sealed class NavigationEvent {

        data class NavigateToDocumentScan(
            val scanConfiguration: IScanConfigurationViewData
        ) : NavigationEvent()

        /**
         * isFirstScreen is true only for the event seeded when documents are not selectable.
         */
        data class NavigateToDocumentEducational(
            val isFirstScreen: Boolean = false
        ) : NavigationEvent()

        data class NavigateToMoreAboutVerification(
            val screenArgs: MoreAboutFragmentArgs
        ) : NavigationEvent()

        object NavigateToCountrySelection : NavigationEvent()
        object NavigateToCameraPermissions : NavigationEvent()
    }

    enum class DocumentSelectionScreen {
        DOCUMENT_SELECTION,
        DOCUMENT_EDUCATIONAL
    }

}
