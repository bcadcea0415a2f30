package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.SavedStateHandleHolder
import com.renbelia.mobile.android.commonui.SingleLiveDataEvent
import com.renbelia.mobile.android.yotidocs.common.Status
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.DeleteSessionTokenUseCase
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

/**
 * State of the step tracker: loads the session's steps from the server, launches the next step's
 * feature, marks a step done when its feature returns, and once every step is done deletes the
 * session token and records the session as finished with success. Failures are recorded as the
 * session status and shown as [Status.Error].
 */
internal class StepTrackerViewModel @Inject constructor(
    private val getSessionConfigurationUseCase: GetSessionConfigurationUseCase,
    private val deleteSessionTokenUseCase: DeleteSessionTokenUseCase,
    private val sessionStatus: SessionStatus,
    private val sessionConfigurationMapper: SessionConfigurationMapper,
    private val featureLauncherFactory: FeatureLauncherFactory,
    private val errorToSessionStatusTypeMapper: ErrorToSessionStatusTypeMapper,
    private val exceptionToFailureMapper: ExceptionToFailureMapper
) : ViewModel(), SavedStateHandleHolder {

    private var savedStateHandle: SavedStateHandle? = null

    private val sessionConfigStatus = MutableLiveData<Status<StepTrackerData>>()
    private val featureLauncherStatus = SingleLiveDataEvent<Status<FeatureLauncher>>()
    private val deleteSessionStatus = MutableLiveData<Status<Unit>>()

    private var stepTrackerData: StepTrackerData? = null

    override fun setSavedStateHandle(handle: SavedStateHandle) {
        savedStateHandle = handle
        // Restores saved steps only when none are held yet, so a handle set later cannot overwrite
        // progress made in this instance. Because publish sets a Success, sessionConfigStatus()
        // then skips the load.
        if (stepTrackerData == null) {
            handle.get<StepTrackerData>(KEY_STEP_TRACKER_DATA)?.let { publish(it) }
        }
    }

    /**
     * The first call starts loading the session configuration.
     */
    fun sessionConfigStatus(): LiveData<Status<StepTrackerData>> {
        // Any value counts as started, Error included. After a failure, only retrySessionConfig
        // loads again.
        if (sessionConfigStatus.value == null) {
            loadSessionConfiguration()
        }
        return sessionConfigStatus
    }

    fun featureLauncherStatus(): LiveData<Status<FeatureLauncher>> = featureLauncherStatus

    fun deleteSessionStatus(): LiveData<Status<Unit>> = deleteSessionStatus

    fun retrySessionConfig() = loadSessionConfiguration()

    fun retryDeleteSession() = deleteSessionToken()

    /**
     * Creates the launcher of the first step not done yet.
     */
    fun launchFeature() {
        // Nothing is emitted when no data is loaded or getCurrentStep gives null.
        val step = stepTrackerData?.getCurrentStep() ?: return
        featureLauncherStatus.value = Status.Loading
        featureLauncherStatus.value = try {
            Status.Success(featureLauncherFactory.create(step))
        } catch (e: Exception) {
            // A factory failure is shown, and it also overwrites the session status.
            onFailure(e)
        }
    }

    /**
     * The launched feature finished: its step is done.
     */
    fun onFlowCompleted() {
        val data = stepTrackerData ?: return
        // The guard keeps a repeated completion from advancing past the last step. The data is
        // still republished, and token deletion starts again.
        if (!data.allStepsCompleted()) {
            data.completeCurrentStep()
        }
        publish(data)
        if (data.allStepsCompleted()) {
            deleteSessionToken()
        }
    }

    /**
     * A cancelled feature closes the SDK when it was the session's only step.
     */
    fun shouldCloseSdk(): Boolean = stepTrackerData?.isSingleStep() ?: true

    override fun onCleared() {
        getSessionConfigurationUseCase.clear()
        deleteSessionTokenUseCase.clear()
        super.onCleared()
    }

    private fun loadSessionConfiguration() {
        sessionConfigStatus.value = Status.Loading
        getSessionConfigurationUseCase.clear()
        getSessionConfigurationUseCase.execute(object : DisposableSingleObserver<SessionConfigurationEntity>() {
            override fun onSuccess(configuration: SessionConfigurationEntity) {
                // A mapping failure is reported the same way as a failed request. The return keeps
                // publish from replacing that Error with a Success.
                val data = try {
                    sessionConfigurationMapper.map(configuration)
                } catch (e: Exception) {
                    sessionConfigStatus.value = onFailure(e)
                    return
                }
                publish(data)
                // A session whose steps are all done already goes straight to token deletion and
                // launches nothing.
                if (data.allStepsCompleted()) {
                    deleteSessionToken()
                }
            }

            override fun onError(e: Throwable) {
                sessionConfigStatus.value = onFailure(e)
            }
        })
    }

    private fun deleteSessionToken() {
        deleteSessionStatus.value = Status.Loading
        deleteSessionTokenUseCase.clear()
        deleteSessionTokenUseCase.execute(object : DisposableCompletableObserver() {
            override fun onComplete() {
                // The session is marked successful only after the token is deleted. On error it
                // takes the error's status type instead, and retryDeleteSession can run the
                // deletion again.
                sessionStatus.setSessionAsSuccess()
                deleteSessionStatus.value = Status.Success(Unit)
            }

            override fun onError(e: Throwable) {
                deleteSessionStatus.value = onFailure(e)
            }
        })
    }

    private fun publish(data: StepTrackerData) {
        stepTrackerData = data
        // Saved on every change so step progress survives process death. Before
        // setSavedStateHandle is called, it is held only in memory.
        savedStateHandle?.set(KEY_STEP_TRACKER_DATA, data)
        sessionConfigStatus.value = Status.Success(data)
    }

    private fun onFailure(error: Throwable): Status.Error {
        // Every failure path overwrites the shared session status, so the latest failure is the
        // one recorded.
        sessionStatus.setSessionStatus(errorToSessionStatusTypeMapper.map(error))
        return Status.Error(exceptionToFailureMapper.map(error))
    }

    private companion object {
        const val KEY_STEP_TRACKER_DATA = "KEY_STEP_TRACKER_DATA"
    }
}
