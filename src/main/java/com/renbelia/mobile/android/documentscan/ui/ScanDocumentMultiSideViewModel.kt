/*
 * Connects callbacks from the Microblink scanning view to a ScanStateManager and exposes the
 * result as a LiveData view state. The SDK callbacks store images and recognition results through
 * DocumentCaptureInteractor and dispatch ScanEvent or ScanModeEvent values to the state manager.
 * In init, three RxJava subscriptions to the state manager's streams are built on the computation
 * scheduler and delivered on the main thread to observer objects that are given this view model. A
 * Handler tied to the constructing thread's looper runs the manual capture timer. All
 * subscriptions are held in one CompositeDisposable.
 */
package com.renbelia.mobile.android.documentscan.ui

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.microblink.entities.recognizers.Recognizer
import com.microblink.image.Image
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.view.recognition.DetectionStatus
import com.renbelia.mobile.android.documentscan.processing.DocumentCaptureInteractor
import com.renbelia.mobile.android.documentscan.processing.DocumentCaptureProcessor
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.CompletedEvent
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.DetectionSucceededEvent
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.ImageAcceptedEvent
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.ImageCapturedEvent
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.RecognitionSucceededEvent
import com.renbelia.mobile.android.documentscan.ui.ScanEvent.ResetEvent
import com.renbelia.mobile.android.documentscan.ui.ScanModeEvent.ScanModeDisabledEvent
import com.renbelia.mobile.android.documentscan.ui.ScanModeEvent.ScanModeEnabledEvent
import com.renbelia.mobile.android.documentscan.ui.ScanViewState.ScanFailureState
import com.renbelia.mobile.android.documentscan.ui.ScanViewState.ScanSuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ScanDocumentMultiSideViewModel(
    internal val stateManager: ScanStateManager,
    private val documentCaptureInteractor: DocumentCaptureInteractor,
    internal val resultBuilderInteractor: DocumentCaptureProcessor
) : ViewModel() {

    val state: LiveData<ScanViewState> get() = _state
    /**
     * The backing field is internal, while state exposes it as read-only LiveData.
     */
    internal val _state = MutableLiveData<ScanViewState>()

    private val disposables = CompositeDisposable()
    private val handler = Handler()

    init {
        subscribeToRecognitionEvents()
        subscribeToCaptureEvents()
        subscribeToStateUpdates()
    }

    /**
     * Passing null removes every pending runnable and message on this handler, not only
     * ManualCaptureTimerTask.
     */
    private fun cancelPendingTimer() = handler.removeCallbacksAndMessages(null)

    private fun subscribeToStateUpdates() {
        disposables.add(
            stateManager.observeState()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateObserver(this))
        )
    }

    private fun subscribeToCaptureEvents() {
        disposables.add(
            stateManager.captureState()
                .filter(CaptureEventFilter)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CaptureEventObserver(this))
        )
    }

    /**
     * Each capture state that passes RecognitionEventFilter becomes a Single through
     * RecognitionEventMapper. flatMapSingle subscribes to these Singles concurrently, so their
     * results can reach RecognitionEventObserver in a different order from the source states.
     */
    private fun subscribeToRecognitionEvents() {
        disposables.add(
            stateManager.captureState()
                .filter(RecognitionEventFilter)
                .flatMapSingle(RecognitionEventMapper(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecognitionEventObserver(this))
        )
    }

    /**
     * Cancelling first keeps at most one timer task pending. For example, with allowManualCapture
     * true and manualScanTimerMs of 5000, ManualCaptureTimerTask runs 5 seconds later unless a
     * reset or a successful recognition removes it first.
     */
    internal fun startManualCaptureTimer() {
        cancelPendingTimer()

        val config = stateManager.pageConfig()
        if (config.allowManualCapture) {
            handler.postDelayed(ManualCaptureTimerTask(this), config.manualScanTimerMs)
        }
    }

    /*
     * Handles an image captured by the Microblink SDK.
     */

    fun onImageCaptured(image: Image) {

        // The current capture state is read synchronously. A null value, or any state other than
        // Ready or Capturing, drops the image.
        when (stateManager.captureState().value) {
            CaptureState.ReadyState -> {
                // The image is stored and onImageStored is called before ImageCapturedEvent is
                // dispatched.
                documentCaptureInteractor.storeImage(image)
                documentCaptureInteractor.onImageStored()
                stateManager.dispatch(ImageCapturedEvent)
            }
            CaptureState.CapturingState -> {
                // ImageAcceptedEvent is dispatched only when tryAcceptImage returns true. A
                // rejected image produces no event.
                if (documentCaptureInteractor.tryAcceptImage(image)) {
                    stateManager.dispatch(ImageAcceptedEvent)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles recognition results from the Microblink SDK
     */

    fun onRecognitionResult(
        recognitionType: RecognitionSuccessType,
        result: Recognizer.Result
    ) {
        // Any recognition type other than SUCCESSFUL is ignored. On success, the timer is
        // cancelled before the result is stored, so the manual capture task cannot fire
        // afterwards.
        if (recognitionType == RecognitionSuccessType.SUCCESSFUL) {
            cancelPendingTimer()
            documentCaptureInteractor.storeRecognitionResult(result)
            stateManager.dispatch(RecognitionSucceededEvent)
        }
    }

    /**
     * Handles document detection events from the Microblink SDK
     */

    fun onDetectionStatus(detectionStatus: DetectionStatus) {
        // Only SUCCESS dispatches an event. Every other status just posts ScanFailureState, and if
        // several posts happen before the main thread runs, LiveData delivers only the last one.
        when (detectionStatus) {
            DetectionStatus.SUCCESS -> {
                stateManager.dispatch(DetectionSucceededEvent)
                _state.postValue(ScanSuccessState)
            }
            else ->
                _state.postValue(ScanFailureState)
        }
    }

    /**
     * Called whenever the scan mode is enabled or disabled.
     */

    fun onScanModeChanged(enabled: Boolean) {
        // prepareScanMode runs for both enabling and disabling, before the event is dispatched.
        documentCaptureInteractor.prepareScanMode()

        stateManager.dispatch(
            if (enabled) {
                ScanModeEnabledEvent
            } else {
                ScanModeDisabledEvent
            }
        )
    }

    /**
     * Cancels any pending manual capture timer and resets the
     * document capture workflow
     */

    fun onReset() {
        // The timer is cancelled before ResetEvent, so no manual capture task fires after the
        // reset.
        cancelPendingTimer()
        stateManager.dispatch(ResetEvent)
    }

    /**
     * Signals that the document scan has been completed
     */

    fun onCompleted() {
        stateManager.dispatch(CompletedEvent)
    }

    /**
     * Disposing the composite ends all three subscriptions, and any disposable added to it
     * afterwards is disposed immediately.
     */
    override fun onCleared() {
        disposables.dispose()

        super.onCleared()
    }

}
