/*
 * Drives the face liveness capture screen. It can request biometric consent, records camera
 * permission outcomes, guards the start of a capture, creates a liveness resource and turns a
 * finished capture session into upload data. Each outcome is posted as a Loading, Success or Error
 * status that the UI observes through the exposed LiveData. The resource ID from
 * fetchLivenessResource is kept in the SavedStateHandle and later combined with the saved capture
 * files, so the resource must exist before a successful session result arrives. Failed sessions
 * consume local attempts and set a session status type for analytics.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalvolia.zoom.sdk.ZoomSessionResult
import com.jalvolia.zoom.sdk.ZoomSessionStatus
import com.renbelia.mobile.android.common.ui.widgets.NavigationIcon
import com.renbelia.mobile.android.commons.util.FileManager
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.Status.Error
import com.renbelia.mobile.android.yotidocs.common.Status.Loading
import com.renbelia.mobile.android.yotidocs.common.Status.Success
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration
import com.renbelia.mobile.android.zoomliveness.entity.BiometricConsentUseCase
import com.renbelia.mobile.android.zoomliveness.entity.CreateLivenessResourceUseCase
import com.renbelia.mobile.android.zoomliveness.entity.LivenessAttemptsManager
import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity
import com.renbelia.mobile.android.zoomliveness.entity.model.SessionStatusMapper
import com.renbelia.mobile.android.zoomliveness.entity.model.ZoomLivenessCaptureError
import com.renbelia.mobile.android.zoomliveness.view.capture.model.LivenessResourceViewData
import com.renbelia.mobile.android.zoomliveness.view.upload.model.LivenessCaptureViewData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

/**
 * ViewModel implementation to be consumed by the UI to:
 * 1 - Know whether biometric consent is required or not;
 * 2 - Inform the UI that it must navigate in a certain way;
 * 3 - Inform the UI whether the camera permission was granted or not;
 * 4 - Inform the UI that capture has initiated successfully or not;
 * 5 - Inform the UI that liveness capture has succeeded or not;
 * 6 - Inform the UI that liveness resource creation has initiated successfully or not;
 * 7 - Inform the UI that liveness resource creation has succeeded or not, and return the new resource ID.
 *
 * @param featureConfiguration configuration containing relevant tuning and customisation properties to the flow
 * @param giveBiometricConsentInteractor executes a request to give biometric consent
 * @param createLivenessResourceInteractor executes a request to create a liveness resource
 * @param sessionStatus to set different session status events for analytics
 * @property savedStateHandle to persist UI data for the current entry across process or system death
 */
class CaptureViewModel @Inject constructor(
    private val featureConfiguration: LivenessCaptureConfiguration,
    private val giveBiometricConsentInteractor: BiometricConsentUseCase,
    private val createLivenessResourceInteractor: CreateLivenessResourceUseCase,
    private val sessionStatus: SessionStatus,
    private val livenessAttempts: LivenessAttemptsManager,
    private val livenessResourceMapper: LivenessResourceViewDataMapper,
    private val errorToFailureMapper: ConnectivityHelper,
    private val errorToSessionStatusTypeMapper: LivenessErrorToSessionStatusTypeMapper
) : ViewModel(), SavedStateHandleHolder {

    /**
     * Set through setSavedStateHandle. beginCapture, onZoomSessionResult, savedResourceId and
     * handleLivenessResource use it, so they throw UninitializedPropertyAccessException if called
     * before it is set.
     */
    private lateinit var savedStateHandle: SavedStateHandle
    /**
     * Holds the subscription for the latest file save. It is only initialised once saveZoomResult
     * runs, hence the isInitialized checks before disposing.
     */
    private lateinit var disposable: Disposable
    private val consentEvent = SingleLiveDataEvent<Status<Unit>>()
    private val livenessCaptureEvent = SingleLiveDataEvent<Status<LivenessCaptureViewData>>()
    private val livenessResourceEvent = SingleLiveDataEvent<Status<LivenessResourceViewData>>()

    val consentLiveData: LiveData<Status<Unit>> = consentEvent
    private val cameraPermissionEvent = SingleLiveDataEvent<Boolean>()
    val cameraPermissionLiveData: LiveData<Boolean> = cameraPermissionEvent
    val livenessCaptureLiveData: LiveData<Status<LivenessCaptureViewData>> =
        livenessCaptureEvent
    val livenessResourceLiveData: LiveData<Status<LivenessResourceViewData>> =
        livenessResourceEvent

    /**
     * Starts at ConsentRequired when the configuration asks for biometric consent, otherwise at
     * ConsentNotRequired. ConsentObserver switches it to ConsentNotRequired once consent succeeds.
     */
    private val navigationEvent =
        SingleLiveDataEvent<CaptureState>(
            if (featureConfiguration.biometricConsentNeeded) {
                CaptureState.ConsentRequired
            } else CaptureState.ConsentNotRequired
        )
    val navigationLiveData: LiveData<CaptureState> = navigationEvent

    /**
     * Single-step flows show a back arrow; other flows show a close icon.
     */
    val navigationIcon: NavigationIcon
        get() = if (featureConfiguration.isSingleStepFlow()) NavigationIcon.BACK_BLACK else NavigationIcon.CLOSE_BLACK

    /**
     * Prefers the ID stored by handleLivenessResource, which lives in the saved state. Otherwise
     * it falls back to the data of the current resource event when that event is a Success, and to
     * null in every other case.
     */
    private val savedResourceId: String?
        get() =
            if (savedStateHandle.contains(KEY_SAVEDSTATE_RESOURCE_ID)) {
                savedStateHandle[KEY_SAVEDSTATE_RESOURCE_ID]
            } else {
                (livenessResourceEvent.value as? Success)?.data?.id
            }

    fun requestBiometricConsent() {
        consentEvent.value = Loading
        giveBiometricConsentInteractor.execute(ConsentObserver())
    }

    fun onCameraPermissionDenied() {
        // Records the denial for analytics before telling the UI, whereas a grant clears any
        // earlier session status type.
        sessionStatus.setSessionStatus(SessionStatusType.NO_CAMERA_PERMISSION)
        cameraPermissionEvent.value = false
    }

    fun onCameraPermissionGranted() {
        sessionStatus.resetSessionStatusType()
        cameraPermissionEvent.value = true
    }

    /**
     * Emits Loading only when no capture is flagged as running. A missing or false flag starts a
     * capture and sets the flag to true, while a true flag, for example after recreation
     * mid-session, emits nothing. onZoomSessionResult clears the flag.
     */
    fun beginCapture() {
        val isCaptureInProgress =
            savedStateHandle.get<Boolean>(KEY_IS_CAPTURE_IN_PROGRESS)
        if (isCaptureInProgress != true) {
            livenessCaptureEvent.value = Loading
            savedStateHandle[KEY_IS_CAPTURE_IN_PROGRESS] = true
        }
    }

    fun fetchLivenessResource() {
        livenessResourceEvent.value = Loading
        createLivenessResourceInteractor.clear()
        createLivenessResourceInteractor.execute(
            LivenessResourceObserver()
        )
    }

    /**
     * Disposes the file-save subscription only if saveZoomResult has ever created one.
     */
    override fun onCleared() {
        giveBiometricConsentInteractor.clear()
        createLivenessResourceInteractor.clear()
        if (::disposable.isInitialized) disposable.dispose()
        super.onCleared()
    }

    override fun setSavedStateHandle(handle: SavedStateHandle) {
        savedStateHandle = handle
    }

    private fun saveZoomResult(context: Context, zoomSessionResult: ZoomSessionResult) {
        // Disposing the previous save first means only the latest session result can post an
        // event.
        if (::disposable.isInitialized) disposable.dispose()
        val saving = CameraConfig.saveZoomFiles(zoomSessionResult, context)
            .observeOn(AndroidSchedulers.mainThread())
        disposable = saving.subscribe(
            { zoomFiles -> handleZoomLivenessSaveSuccess(zoomFiles) },
            { throwable -> handleZoomLivenessCaptureError(throwable) }
        )
    }

    fun onZoomSessionResult(context: Context, result: ZoomSessionResult?) {
        // The flag is cleared before the result is handled, so a later beginCapture can start a
        // new capture whether this one succeeded or failed.
        savedStateHandle[KEY_IS_CAPTURE_IN_PROGRESS] = false

        if (result?.status == ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            saveZoomResult(context, result)
        } else {
            // Statuses other than success are mapped to a throwable. A null result or null status
            // falls back to SessionStatusError.
            val throwable = result?.status
                ?.let { SessionStatusMapper.toSessionStatus(it) }
                ?: ZoomLivenessCaptureError.SessionStatusError()
            handleZoomLivenessCaptureError(throwable)
        }
    }

    /**
     * Every failed capture or failed file save consumes one attempt. If attempts remain, the
     * throwable is mapped to both a session status type and a Failure. Once none remain, the
     * counter is reset and NoLocalTriesFailure is posted with NO_LOCAL_TRIES_FOR_LIVENESS.
     */
    private fun handleZoomLivenessCaptureError(throwable: Throwable) {
        livenessAttempts.decrementAttempts()
        val status = if (livenessAttempts.hasAttemptsRemaining()) {
            val sessionStatusType = errorToSessionStatusTypeMapper.map(throwable)

            sessionStatus.setSessionStatus(sessionStatusType)
            val error: Failure = errorToFailureMapper.map(throwable)
            Error(error)
        } else {
            livenessAttempts.resetAttempts()

            sessionStatus.setSessionStatus(SessionStatusType.NO_LOCAL_TRIES_FOR_LIVENESS)
            Error(NoLocalTriesFailure.Instance)
        }
        livenessCaptureEvent.value = status
    }

    private fun handleZoomLivenessSaveSuccess(zoomFiles: ZoomFiles) {
        // If no resource ID can be found in either the saved state or the last successful resource
        // event, nothing is posted and the attempts are not reset.
        savedResourceId?.let {
            val livenessCaptureViewData =
                LivenessCaptureViewData(
                    it, zoomFiles.frames(),
                    zoomFiles.auditTrail()
                )

            // Resets the attempt counter before posting Success.
            livenessAttempts.resetAttempts()

            livenessCaptureEvent.value = Success(livenessCaptureViewData)
        }
    }

    /**
     * Handles failures of resource creation only. Unlike capture errors, these consume no attempt.
     */
    private fun handleFailure(exception: Throwable) {
        val sessionStatusType = errorToSessionStatusTypeMapper.map(exception)

        sessionStatus.setSessionStatus(sessionStatusType)
        val error: Failure = errorToFailureMapper.map(exception)
        livenessResourceEvent.value = Error(error)
    }

    private fun handleLivenessResource(livenessResource: LivenessResourceEntity) {
        val data = livenessResourceMapper.map(livenessResource)
        // The ID is saved before posting so that it lives in the saved state and savedResourceId
        // finds it when the capture result arrives.
        savedStateHandle[KEY_SAVEDSTATE_RESOURCE_ID] = data.id
        livenessResourceEvent.value = Success(data)
    }

    fun clearZoomCache(context: Context) {
        // Deletes the app-private zoomCapture directory. getDir creates the directory first if it
        // is absent.
        FileManager.deleteDir(context.getDir("zoomCapture", Context.MODE_PRIVATE))
    }

    /**
     * Reports consent completion and, on success, moves navigation to ConsentNotRequired. On
     * failure the navigation state is left unchanged.
     */
    private inner class ConsentObserver : DisposableCompletableObserver() {

        override fun onComplete() {
            consentEvent.value = Success(Unit)
            navigationEvent.value =
                CaptureState.ConsentNotRequired
        }

        override fun onError(exception: Throwable) {
            val error: Failure = errorToFailureMapper.map(exception)
            consentEvent.value = Error(error)

            val sessionStatusType = errorToSessionStatusTypeMapper.map(exception)

            sessionStatus.setSessionStatus(sessionStatusType)
        }
    }

    /**
     * Routes the result of resource creation to handleLivenessResource or handleFailure.
     */
    private inner class LivenessResourceObserver :
        DisposableSingleObserver<LivenessResourceEntity>() {

        public override fun onSuccess(livenessResource: LivenessResourceEntity) {
            handleLivenessResource(livenessResource)
        }

        public override fun onError(exception: Throwable) {
            handleFailure(exception)
        }
    }

    sealed class CaptureState {
        object ConsentRequired : CaptureState()

        object ConsentNotRequired : CaptureState()
    }

    companion object {
        /**
         * Keys into the SavedStateHandle for the running-capture flag and the created resource ID.
         */
        private const val KEY_IS_CAPTURE_IN_PROGRESS = "KEY_IS_CAPTURE_IN_PROGRESS"
        private const val KEY_SAVEDSTATE_RESOURCE_ID = "KEY_SAVEDSTATE_RESOURCE_ID"
    }
}
