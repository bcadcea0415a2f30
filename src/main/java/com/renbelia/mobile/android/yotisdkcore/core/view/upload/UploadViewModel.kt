package com.renbelia.mobile.android.yotisdkcore.core.view.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.Failure
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Uploads one capture and reports its progress and outcome. A finished upload is remembered in
 * the saved state ("KEY_IS_UPLOAD_FINISHED"), so it is not sent twice; a failure is recorded as
 * the session status.
 */
abstract class UploadViewModel<T>(
    private val sessionStatus: SessionStatus,
    private val errorToSessionStatusTypeMapper: Mapper<Throwable, SessionStatusType>,
    private val errorToFailureMapper: Mapper<Throwable, Failure>
) : ViewModel(), SavedStateHandleHolder {

    /**
     * Must be set through setSavedStateHandle before savedStateHandle is read. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var handle: SavedStateHandle

    protected val savedStateHandle: SavedStateHandle
        get() = handle

    protected val _uploadStatus = MutableLiveData<Status<Unit>>()
    val uploadStatus: LiveData<Status<Unit>> = _uploadStatus

    private val _uploadProgress = MutableLiveData<Double>()
    val uploadProgress: LiveData<Double> = _uploadProgress

    override fun setSavedStateHandle(handle: SavedStateHandle) {
        this.handle = handle
    }

    protected abstract fun executeUpload(uploadableData: T)

    /**
     * Loading is published before executeUpload, so it always comes before any progress or outcome
     * that the upload reports.
     */
    open fun upload(viewData: T) {
        _uploadStatus.value = Status.Loading
        executeUpload(viewData)
    }

    /**
     * The finished flag is saved before Success is published, so an observer reacting to Success
     * already finds the flag in the saved state.
     */
    fun setUploadAsSuccess() {
        savedStateHandle[KEY_IS_UPLOAD_FINISHED] = true
        _uploadStatus.value = Status.Success(Unit)
    }

    /**
     * Each item is a progress value. Completion marks the upload as a success. These callbacks set
     * LiveData.value, which throws off the main thread, so they must be delivered on the main
     * thread.
     */
    open inner class UploadObserver : DisposableSubscriber<Double>() {

        override fun onNext(progress: Double) {
            _uploadProgress.value = progress
        }

        override fun onComplete() {
            setUploadAsSuccess()
        }

        /**
         * The session status is recorded before the Error is published. Both come from the same
         * throwable through separate mappers.
         */
        override fun onError(throwable: Throwable) {
            sessionStatus.setSessionStatus(errorToSessionStatusTypeMapper.map(throwable))
            _uploadStatus.value = Status.Error(errorToFailureMapper.map(throwable))
        }
    }

    private companion object {
        const val KEY_IS_UPLOAD_FINISHED = "KEY_IS_UPLOAD_FINISHED"
    }
}
