/*
 * Runs one face-processing session at a time over camera frames and reports to listeners on the UI
 * thread. The single instance from getInstance moves through SessionPhase. startLightMode enters
 * PRE_SESSION and startSession enters PROCESSING. A complete outcome or shutdownProcessing leads
 * to WAITING_TO_FINISH, and finishSession or stopSession leads to FINISHED. onFrame hands at most
 * one frame at a time to a single-thread executor, which calls CameraConfig and then
 * notifyStepChange or notifyResult. Those methods post to the Activity's UI thread, where the
 * weakly held listeners are called. A timer task stops a session once it has run longer than
 * HANG_TIMEOUT_MS.
 */
package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

final class ZoomSessionController {
    /**
     * The constructor sets this to null. ensureSessionId then assigns a random UUID.
     */
    static volatile String sessionId = "";
    static volatile String sessionToken = "";
    /**
     * Equals 1500 of CameraSettings.BASE_INTERVAL_MS. The hang task compares the time elapsed
     * since processingStart against it.
     */
    private static final long HANG_TIMEOUT_MS = CameraSettings.BASE_INTERVAL_MS * 1500;
    /**
     * Created lazily by getInstance and cleared by terminate. Both are synchronized on the class.
     */
    private static ZoomSessionController instance;
    enum SessionPhase {
        NOT_STARTED,
        PRE_SESSION,
        PROCESSING,
        WAITING_TO_FINISH,
        FINISHED
    }
    /**
     * Replaced on every onFrame call, even for dropped frames, so getLatestFrame gives the newest
     * camera frame.
     */
    private FrameData latestFrame;
    /**
     * Held weakly, so the controller does not keep the Activity alive. Once the Activity is
     * collected, notifications are dropped.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Held weakly. Listeners already collected are skipped when the list is copied for
     * notification.
     */
    private ArrayList<WeakReference<ResultListener>> resultListeners;
    private ArrayList<WeakReference<SessionListener>> sessionListeners;
    private ProcessingOutcome processingResult;
    private FaceResult faceResult;
    public ProcessingStep currentStep;
    /**
     * Last feedback from CameraConfig during face-expression detection. It is sent to
     * SessionListener.onExpression.
     */
    private FeedbackMessage expressionState = FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_NEUTRAL_EXPRESSION_DETECTED;
    private SessionPhase sessionPhase = SessionPhase.NOT_STARTED;
    /**
     * Guards the sessionPhase checks in isProcessing, the hang task, finishSession, stopSession,
     * shutdownProcessing and the frame task.
     */
    private final Object phaseLock = new Object();
    /**
     * Also serves as the lock for hangCheckTask and processingStart.
     */
    private final Timer hangTimer = new Timer();
    private TimerTask hangCheckTask = null;
    /**
     * Cleared by cancelHangCheck and set again by the next onFrame. The hang task measures elapsed
     * time from this value.
     */
    private Date processingStart = null;
    /**
     * startLightMode and startSession reset this to 0. The frame task counts frames against it.
     */
    private int frameCount;
    private boolean detectingLightMode = false;
    /**
     * Lets notifyStepChange send onReady only once after each startLightMode.
     */
    private boolean shouldStartSession = true;
    private ExecutorService executor;
    /**
     * Has a single permit, so a new frame is queued only after the previous frame's task has
     * released it.
     */
    private Semaphore frameSemaphore = new Semaphore(1);
    private boolean frameInFlight = false;
    /**
     * Creates the instance and initializes CameraConfig on the first call. Later calls ignore the
     * activity argument.
     */
    synchronized static ZoomSessionController getInstance(Activity activity) throws Throwable {
        if (instance == null) {
            instance = new ZoomSessionController(activity);
            CameraConfig.initialize(activity, false);
        }
        return instance;
    }
    /**
     * Shuts processing down and stops the session. It then waits up to 2 seconds for the
     * executor's pending frame task before dropping the instance. A timeout is logged, an
     * interrupt is swallowed, and in both cases the instance is still cleared.
     */
    synchronized static void terminate() {
        ZoomSessionController controller = instance;
        if (controller == null) return;

        controller.shutdownProcessing();
        controller.stopSession(true);

        try {
            if (!controller.executor.awaitTermination(2, TimeUnit.SECONDS))
                Log.e("PhoenixHandler", "Unhandled error: Timeout while waiting for phoenix processing to stop.");
        } catch (InterruptedException ignored) {}

        instance = null;
    }

    /**
     * Resets CameraConfig only when no controller exists, for example after terminate.
     */
    synchronized static void resetIfIdle() {
        if (instance == null) {
            CameraConfig.reset();
        }
    }

    private ZoomSessionController(Activity activity) {
        activityRef = new WeakReference<>(activity);
        executor = Executors.newSingleThreadExecutor();
        sessionListeners = new ArrayList<>(2);
        resultListeners = new ArrayList<>(2);
        sessionId = null;
    }
    /**
     * Always replaces the id, whereas ensureSessionId keeps an empty string.
     */
    static void newSessionId() {
        sessionId = UUID.randomUUID().toString();
    }
    synchronized void addResultListener(ResultListener listener) {
        resultListeners.add(new WeakReference<>(listener));
    }
    synchronized void addSessionListener(SessionListener listener) {
        sessionListeners.add(new WeakReference<>(listener));
    }
    /**
     * Compares by identity and removes every reference to the listener, so a listener added twice
     * goes in one call.
     */
    synchronized void removeResultListener(ResultListener listener) {
        Iterator<WeakReference<ResultListener>> iterator = resultListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }
    synchronized void removeSessionListener(SessionListener listener) {
        Iterator<WeakReference<SessionListener>> iterator = this.sessionListeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == listener) {
                iterator.remove();
            }
        }
    }
    FrameData getLatestFrame() {
        return latestFrame;
    }
    /**
     * True while the phase accepts frames and no frame task is pending. onFrame uses this to drop
     * frames early.
     */
    boolean isProcessing() {
        synchronized (phaseLock) {
            return (sessionPhase == SessionPhase.PRE_SESSION
                    || sessionPhase == SessionPhase.PROCESSING)
                    && !frameInFlight;
        }
    }
    /**
     * A null id or any non-empty id is replaced with a new random UUID. Only an empty string is
     * kept as it is.
     */
    private static void ensureSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            return;
        }

        if (!sessionId.equals(""))
            sessionId = UUID.randomUUID().toString();
    }
    /**
     * Starts the light-mode pre-session. From NOT_STARTED or FINISHED it enters PRE_SESSION, or
     * returns false if CameraConfig is unavailable. From PRE_SESSION or WAITING_TO_FINISH it
     * returns false. From PROCESSING it returns true without changing the phase. The fields at the
     * top are reset in every case, including those that return false.
     */
    synchronized boolean startLightMode(Context context) {
        frameCount = 0;
        detectingLightMode = true;
        shouldStartSession = true;
        currentStep = ProcessingStep.DETECTING_LIGHT_MODE;

        switch (sessionPhase) {
            case NOT_STARTED: case FINISHED:
                if (!CameraConfig.isAvailable()) return false;
                sessionPhase = ZoomSessionController.SessionPhase.PRE_SESSION;
                if (ZoomServerClient.isNetworkConnected(context))
                    CameraConfig.prepareNetwork();
                if (EncryptedSettingsStore.isEnabled(context))
                    CameraConfig.applyStoredSettings();
                ensureSessionId();
                break;
            case PRE_SESSION: case WAITING_TO_FINISH:
                return false;
        }
        return true;
    }
    /**
     * Enters PROCESSING if CameraConfig.prepareSession accepts the key. Coming from
     * WAITING_TO_FINISH, it instead resets CameraConfig and skips the key check. From PROCESSING
     * the phase is kept. Unless the key is rejected, it then restarts the hang check, copies
     * session metadata into CameraConfig and returns true.
     */
    synchronized boolean startSession(Context context, String key) {
        frameCount = 0;
        detectingLightMode = false;

        switch (sessionPhase) {
            case NOT_STARTED:
            case FINISHED:
            case PRE_SESSION:
                if (!CameraConfig.prepareSession(key)) return false;
                sessionPhase = SessionPhase.PROCESSING;
                if (ZoomServerClient.isNetworkConnected(context))
                    CameraConfig.prepareNetwork();
                if (EncryptedSettingsStore.isEnabled(context))
                    CameraConfig.applyStoredSettings();
                ensureSessionId();
                break;
            case WAITING_TO_FINISH:
                CameraConfig.resetForNewSession();
                sessionPhase = SessionPhase.PROCESSING;
                ensureSessionId();
                break;
        }

        synchronized (hangTimer) {
            // Cancelling first leaves a single hang task running and clears processingStart. The
            // next onFrame then sets a fresh start time.
            cancelHangCheck();
            // Periodically checks whether frame processing has stalled for too long
            hangCheckTask = new TimerTask() {
                @Override
                public void run() {
                    boolean isLightMode;
                    synchronized (phaseLock) {
                        isLightMode = sessionPhase == SessionPhase.FINISHED
                                || sessionPhase == SessionPhase.WAITING_TO_FINISH;
                    }
                    // The check is skipped while the session is ending or ended, and before any
                    // frame has arrived.
                    if (isLightMode) return;
                    if (processingStart == null) return;
                    Date now = new Date();
                    long diff = now.getTime() - processingStart.getTime();
                    // Example: with processingStart 1600 × BASE_INTERVAL_MS ago, diff exceeds the
                    // 1500-interval limit. The session is then stopped and listeners get
                    // onTimeout.
                    if (diff > HANG_TIMEOUT_MS) {
                        ErrorReporter.report(new Throwable("Phoenix hang was detected"));
                        stopSession(false);
                        processingResult = ProcessingOutcome.PROCESSING_COMPLETE_TIMED_OUT;
                        notifyResult();
                    }
                }
            };
            // The first check runs after one BASE_INTERVAL_MS, then every 10 seconds.
            hangTimer.scheduleAtFixedRate(hangCheckTask,
                    CameraSettings.BASE_INTERVAL_MS,
                    10000);
        }

        // Runs after the phase switch, so CameraConfig receives the id that ensureSessionId has
        // just set.
        CameraConfig.setSessionId(sessionId);
        CameraConfig.setDeviceHash(ZoomServerClient.getDeviceHash(context));
        CameraConfig.setLabel(CameraConfig.decryptedLabel);
        CameraConfig.setDeviceModel(Build.MODEL);
        CameraConfig.setPackageName(context.getPackageName());
        CameraConfig.setSdkVersion("8.10.0");
        CameraConfig.setSdkInfo(SdkInfo.getInfo());
        return true;
    }
    /**
     * Clears processingStart and cancels any scheduled hang task.
     */
    private void cancelHangCheck() {
        synchronized (hangTimer) {
            processingStart = null;
            if (hangCheckTask != null) {
                hangCheckTask.cancel();
                hangCheckTask = null;
            }
        }
    }

    /**
     * Ends any active phase, including PRE_SESSION, through CameraConfig.endSession(true). From
     * NOT_STARTED or FINISHED it does nothing, so repeated calls end the session only once.
     */
    synchronized void finishSession() {
        boolean shouldEnd = false;

        synchronized (phaseLock) {
            if (sessionPhase == SessionPhase.PRE_SESSION
                    || sessionPhase == SessionPhase.PROCESSING
                    || sessionPhase == SessionPhase.WAITING_TO_FINISH) {
                sessionPhase = SessionPhase.FINISHED;
                shouldEnd = true;
            }
        }
        if (shouldEnd) {
            CameraConfig.endSession(true);
        }
    }

    /**
     * Unlike finishSession, it leaves PRE_SESSION alone and passes the flag to abortSession. The
     * hang check is cancelled even when no session was active.
     */
    synchronized void stopSession(boolean success) {
        boolean wasActive = false;
        synchronized (phaseLock) {
            if (sessionPhase == SessionPhase.PROCESSING
                    || sessionPhase == SessionPhase.WAITING_TO_FINISH) {
                sessionPhase = SessionPhase.FINISHED;
                wasActive = true;
            }
        }
        cancelHangCheck();
        if (wasActive) {
            CameraConfig.abortSession(success);
        }
    }
    /**
     * Moves an active session to WAITING_TO_FINISH, so queued frame tasks return early. It also
     * drops every listener and shuts the executor down. Any later onFrame submission is then
     * rejected and caught there.
     */
    void shutdownProcessing() {
        synchronized (phaseLock) {
            if (sessionPhase == SessionPhase.PRE_SESSION
                    || sessionPhase == SessionPhase.PROCESSING) {
                sessionPhase = SessionPhase.WAITING_TO_FINISH;
            }
        }
        cancelHangCheck();
        sessionListeners.clear();
        resultListeners.clear();
        executor.shutdown();
    }
    /**
     * Records the frame and starts the hang clock on the first frame. The frame is queued only
     * while isProcessing is true and the single permit is free; otherwise it is dropped. The
     * task's finally block releases the permit and frameInFlight, or this method releases them at
     * once if the executor refuses the task.
     */
    void onFrame(byte[] frame, int width, int height, int orientation, Boolean frontFacing) {
        latestFrame = new FrameData(frame, width, height);

        if (processingStart == null) {
            processingStart = new Date();
        }
        if (!isProcessing()) return;
        if (!frameSemaphore.tryAcquire()) return;
        frameInFlight = true;

        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The light-mode path runs only during PRE_SESSION. It passes true for
                        // light mode and forwards expression feedback while that step is active.
                        if (detectingLightMode) {
                            boolean isPreSession;
                            synchronized (phaseLock) {
                                isPreSession = sessionPhase == SessionPhase.PRE_SESSION;
                            }
                            if (!isPreSession) return;
                            // The first frames are skipped
                            if (++frameCount < 4) return;
                            CameraConfig.processFrame(frame, frontFacing, width, height, orientation, true);
                            if (currentStep == ProcessingStep.DETECTING_FACE_EXPRESSION) {
                                expressionState = CameraConfig.getFeedbackMessage();
                            }
                            if (shouldStartSession) {
                                notifyStepChange();
                            }
                        } else {
                            boolean shouldProcess;
                            synchronized (phaseLock) {
                                shouldProcess = sessionPhase != SessionPhase.FINISHED
                                        && sessionPhase != SessionPhase.WAITING_TO_FINISH;
                            }
                            if (!shouldProcess) return;
                            // Because of the pre-increment, frames 1 to 3 after a start are
                            // dropped and the fourth is the first one processed.
                            if (++frameCount < 4) return;
                            CameraConfig.processFrame(frame, frontFacing, width, height, orientation, false);
                            processingResult = CameraConfig.getProcessingOutcome();
                            faceResult = CameraConfig.getZoomStatus();
                            // A complete outcome moves the session to WAITING_TO_FINISH, which
                            // makes later frame tasks return early.
                            if (processingResult.isComplete()) {
                                sessionPhase = SessionPhase.WAITING_TO_FINISH;
                            }
                            if (processingResult == ProcessingOutcome.PROCESSING_COMPLETE_TIMED_OUT
                                    || processingResult == ProcessingOutcome.PROCESSING_COMPLETE_FAILURE
                                    || processingResult == ProcessingOutcome.PROCESSING_COMPLETE_SUCCESS) {
                                sessionPhase = SessionPhase.WAITING_TO_FINISH;
                            }
                            // Called for every processed frame. notifyResult itself ignores
                            // STILL_COMPUTING.
                            notifyResult();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        frameInFlight = false;
                        frameSemaphore.release();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // No task will run, so the permit is given back here.
            frameInFlight = false;
            frameSemaphore.release();
        }
    }
    /**
     * Keeps the camera array by reference, with no copy.
     */
    static final class FrameData {
        final byte[] data;
        final int width;
        final int height;
        FrameData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Called on the UI thread: onProgress for outcomes that are not final, the other three for
     * timeout, failure and success.
     */
    interface ResultListener {
        void onFailure();
        void onSuccess();
        void onTimeout();
        void onProgress(ProcessingOutcome processingState, FaceResult zoomStatus);
    }
    /**
     * Called on the UI thread: onReady when the session can start, onExpression with expression
     * feedback.
     */
    interface SessionListener {
        void onReady();
        void onExpression(FeedbackMessage state);
    }

    /**
     * Dropped if the Activity is gone. Nothing is posted during DETECTING_LIGHT_MODE.
     * READY_TO_START_ZOOM_SESSION posts onReady only the first time, because shouldStartSession is
     * then cleared. Any other step posts onExpression.
     */
    private synchronized void notifyStepChange() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (currentStep == ProcessingStep.DETECTING_LIGHT_MODE) {
            return;
        }
        if (currentStep == ProcessingStep.READY_TO_START_ZOOM_SESSION) {
            if (shouldStartSession) {
                shouldStartSession = false;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyReady();
                    }
                });
                return;
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyExpression();
                }
            });
        }
    }
    /**
     * Maps processingResult to one callback on the UI thread. TIMED_OUT, FAILURE and SUCCESS each
     * get their own callback. STILL_COMPUTING gets none, and any other outcome becomes onProgress.
     */
    private synchronized void notifyResult() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (processingResult == ProcessingOutcome.PROCESSING_COMPLETE_STILL_COMPUTING) {
            return;
        }
        if (processingResult == ProcessingOutcome.PROCESSING_COMPLETE_TIMED_OUT) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyTimedOut();
                }
            });
            return;
        }
        if (processingResult == ProcessingOutcome.PROCESSING_COMPLETE_FAILURE) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyFailure();
                }
            });
            return;
        }
        if (processingResult == ProcessingOutcome.PROCESSING_COMPLETE_SUCCESS) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifySuccess();
                }
            });
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyProgress();
            }
        });
    }
    /**
     * Snapshots the live listeners under the lock, skipping collected references, so callbacks
     * iterate over a stable list.
     */
    private synchronized List<ResultListener> copyResultListeners() {
        List<ResultListener> list = new ArrayList<>(resultListeners.size());
        for (WeakReference<ResultListener> listener : resultListeners) {
            ResultListener l = listener.get();
            if (l != null) list.add(l);
        }
        return list;
    }
    private synchronized List<SessionListener> copySessionListeners() {
        List<SessionListener> list = new ArrayList<>(sessionListeners.size());
        for (WeakReference<SessionListener> listener : sessionListeners) {
            SessionListener l = listener.get();
            if (l != null) list.add(l);
        }
        return list;
    }
    private synchronized void notifyTimedOut() {
        for (ResultListener l : copyResultListeners()) {
            l.onTimeout();
        }
    }
    private synchronized void notifyFailure() {
        for (ResultListener l : copyResultListeners()) {
            l.onFailure();
        }
    }
    private synchronized void notifySuccess() {
        for (ResultListener l : copyResultListeners()) {
            l.onSuccess();
        }
    }
    /**
     * Reads processingResult and faceResult when the UI thread runs. These may be newer than the
     * values that triggered the post.
     */
    private synchronized void notifyProgress() {
        for (ResultListener l : copyResultListeners()) {
            l.onProgress(processingResult, faceResult);
        }
    }
    private synchronized void notifyExpression() {
        for (SessionListener l : copySessionListeners()) {
            l.onExpression(expressionState);
        }
    }
    private synchronized void notifyReady() {
        for (SessionListener l : copySessionListeners()) {
            l.onReady();
        }
    }

}
