/*
 * Runs one biometric face-scan session activity and, when an ID-scan processor is registered, a
 * follow-up photo-ID capture, and then hands the results back through setResult and finish.
 * onCreate validates resources and SDK status, sizes the on-screen frame, prepares the camera and
 * starts either the pre-enrollment screen or the session fragment. Completion, cancel, timeout,
 * context-switch and error callbacks all end up in finishWithStatus and finishSession. The static
 * processors in ZoomSessionActivity receive the results, and their callbacks (FaceMapCallback,
 * IdScanCallback) can retry the face scan, switch into ID-scan mode through handleIdScanStep, or
 * finish. Much of this state is shared between the UI thread, AsyncTask executors and a stop
 * thread: sessionEnded, finishing, faceResultSent, idScanResultSent and sessionFinished. Most
 * entry points are therefore synchronized, and the order in which those flags are set decides
 * whether a result is sent or the activity finishes.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Abstract base for the session activity. It implements the permission-result callback so
 * onRequestPermissionsResult below receives the camera prompt outcome.
 */
abstract class ZoomSessionActivityImpl extends ZoomActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Last face result built; the ID-scan paths read its getStatus() as the face status to report,
     * so it has to be set before any idScanMode branch runs, which finishSession,
     * SessionResultTask and handleIdScanStep do.
     */
    ZoomSessionResult sessionResult;
    private ValueAnimator brightnessAnimator;
    /**
     * Pixel height of the face frame, set in onCreate only when sizeRatio is below 1; the
     * RIPPLE_IN exit animation shrinks the camera container to 90% of it.
     */
    private float frameHeightPx;
    RelativeLayout idScanLayout;
    RelativeLayout idScanCameraTransitionView;
    RelativeLayout outerContainer;
    TextView reviewInstructionsText;
    TextView tapToFocusText;
    Button passportButton;
    View overlayBackgroundView;
    /**
     * Pixel width of the face frame, set together with frameHeightPx in onCreate when sizeRatio is
     * below 1.
     */
    private float frameWidthPx;
    RelativeLayout signupContainer;
    /**
     * Container id that every fragment transaction in this class replaces or adds into, so the
     * pre-enroll, session, retry, warning and result screens all share one slot.
     */
    int signupContainerId;
    /**
     * Volatile because background tasks and posted runnables read it; startFaceScanSession clears
     * it after fading the screen out, and its non-null state selects the pre-enroll branch there.
     */
    volatile PreEnrollFragment preEnrollFragment;
    ImageView brandingLogoBottom;
    /**
     * Replaced by onZoomSessionComplete with the metrics of the finished attempt and then filled
     * by SessionResultTask in the background; volatile so the UI thread sees the task's writes.
     */
    private volatile ZoomFaceBiometricMetrics faceMetrics;
    IdFrameView idCaptureFrameView;
    Button acceptPictureButton;
    ImageView reviewImageView;
    RelativeLayout borderCover;
    private LinearLayout brandingLogoContainer;
    RelativeLayout subZoomFrame;
    CameraPreviewBase cameraPreview;
    ImageView flashButton;
    Button retakePictureButton;
    RelativeLayout idScanTypeLayoutBackground;
    Button takePictureButton;
    View zoomFrameShadowView;
    RelativeLayout idScanCameraLayout;
    volatile RetryFragment retryFragment;
    TextView captureInstructionsText;
    volatile ResultFragment resultFragment;
    LinearLayout idScanSelectionButtonLayout;
    RelativeLayout idScanCameraContainer;
    RelativeLayout idScanTypeLayoutContent;
    RelativeLayout idScanInterfaceButtonLayout;
    RelativeLayout idScanTypeLayout;
    Button photoIdButton;
    /**
     * Which side the ID processor asked to retake; FRONT makes onAcceptPicture finish after the
     * front image, and IdScanUploadTask then reuses the previous back images (BACK likewise reuses
     * the front ones).
     */
    ZoomIDScanRetryMode retryMode;
    private LinearLayout idScanSelectionBrandingImageLayout;
    private ImageView idScanSelectionBrandingImage;
    /**
     * Still-picture bytes of the document back, written by onPictureTaken while cameraFacing is
     * BACK and decoded again by IdScanUploadTask.
     */
    private byte[] backPictureBytes;
    RelativeLayout shutterEffectContainer;
    TextView idScanSelectionHeader;
    RelativeLayout cameraContainer;
    LinearLayout reviewButtonsContainer;
    Bitmap firstFrameBitmap;
    RelativeLayout idScanInterfaceLayout;
    ImageView idScanCancelButton;
    /**
     * Handler holding the 60-second ID-scan idle timer; restartIdScanTimeout replaces it on each
     * user action, and onAcceptPicture and onDestroy clear it.
     */
    private Handler idScanTimeoutHandler;
    /**
     * Still-picture bytes of the document front (or passport page); IdScanUploadTask decodes them
     * without a null check, so accept must come after onPictureTaken has stored them.
     */
    private byte[] frontPictureBytes;
    /**
     * Fragment that runs the live face session; initializeCamera and restartZoomSession create it,
     * startFaceScanSession places it, and onDestroy drops the reference.
     */
    volatile ZoomSessionFragment sessionFragment;
    ImageView customLocationBackButton;
    ZoomIDScanResult idScanResult;
    /**
     * When non-null, the custom back button finishes with this status instead of cancelling.
     */
    private volatile ZoomSessionStatus pendingStatus = null;
    private volatile ZoomSessionStatus defaultStatus = ZoomSessionStatus.SESSION_UNSUCCESSFUL;
    /**
     * Set once the session has reached an end state; isEnded also counts isFinishing, and
     * handleIdScanStep and FaceMapCallback.retry clear it to reopen the activity for another
     * phase.
     */
    private boolean sessionEnded = false;
    /**
     * While true, finishSession returns at once; a successful onZoomSessionComplete sets it so
     * nothing finishes the activity while SessionResultTask builds the face map, and
     * finishWithStatus and that task's onComplete clear it.
     */
    private boolean finishing = false;
    /**
     * True once the controller reports that processing began; cancel and context-switch paths then
     * let the session fragment react and finish on the serial executor instead of finishing
     * immediately.
     */
    boolean processingStarted = false;
    private boolean versionWarningShown = false;
    /**
     * Guards the Intent, setResult and finish block in finishSession so it runs at most once per
     * activity.
     */
    private boolean sessionFinished = false;
    /**
     * Each processor is handed a result at most once per attempt; retry callbacks and
     * finishWithStatus clear these flags to allow a new hand-off.
     */
    private boolean faceResultSent = false;
    private boolean idScanResultSent = false;
    boolean cameraSupported = false;
    String serverSessionToken = "";
    /**
     * Counts completed face attempts; onZoomSessionComplete increments it on both outcomes and it
     * is copied into each ZoomSessionResult.
     */
    private int sessionCount = 0;
    /**
     * Incremented on each ID-processor succeed or retry callback.
     */
    int attemptCount = 0;
    ZoomIDType selectedIdType = ZoomIDType.NOT_SELECTED;
    /**
     * Which side of the document the capture screen is on; onAcceptPicture moves an ID card from
     * FRONT to BACK, and the value chooses texts, picture bytes and frame buffers.
     */
    CameraFacing cameraFacing = CameraFacing.FRONT;
    ArrayList<SerializableBitmap> frontImages = new ArrayList<>();
    ArrayList<SerializableBitmap> backImages = new ArrayList<>();
    private boolean flashOn = false;
    boolean layoutApplied = false;
    private boolean idScanMode = false;
    /**
     * Copies of recentFrames taken at the front and back shutter presses; IdScanUploadTask turns
     * each into an extra image after the still picture.
     */
    private ArrayList<ZoomSessionController.FrameData> frontFrames = new ArrayList<>();
    private ArrayList<ZoomSessionController.FrameData> backFrames = new ArrayList<>();
    boolean retryRequested = false;
    /**
     * Rolling buffer filled by onCameraFrame with at most two sampled preview frames while capture
     * is enabled.
     */
    private ArrayList<ZoomSessionController.FrameData> recentFrames = new ArrayList<>();
    private int frameCounter = 0;
    boolean captureEnabled = false;
    /**
     * Which processing phase is running, read by onDestroy to choose the matching bridge shutdown
     * call.
     */
    PhoenixProcessingState processingState = PhoenixProcessingState.NOT_STARTED;
    /**
     * True while the lighting-mode brightness boost runs; the animator's end listener keeps
     * bouncing brightness only while it is set.
     */
    boolean brightnessBoosted = false;
    /**
     * Makes the 0.5-to-0.8 restore step in the animator end listener happen at most once per
     * boost.
     */
    private boolean brightnessRestored = false;
    private Runnable lightModeRunnable;
    /**
     * Screen brightness read when the pre-enroll flow started with lighting mode on; onDestroy
     * animates back to it.
     */
    private float originalBrightness;
    /**
     * When set, the next finished brightness animation only clears this flag and
     * shortBrightnessAnimation instead of chaining another animation; used for the one-shot dim
     * and boost.
     */
    private boolean brightnessOverride;
    /**
     * Selects the 750 ms duration in animateBrightness and, like brightnessOverride, stops the end
     * listener from chaining.
     */
    private boolean shortBrightnessAnimation;

    /**
     * The lighting runnable is built here because it captures the activity; onCreate hands it to
     * ZoomAudioFeedback.start.
     */
    ZoomSessionActivityImpl() {
        lightModeRunnable = new Runnable() {
            @Override
            public final void run() {
                // When the stored setting is enabled, the session needs network access
                if (EncryptedSettingsStore.isEnabled(ZoomSessionActivityImpl.this)) {
                    // Without a network connection the session ends with
                    // NON_PRODUCTION_MODE_NETWORK_REQUIRED and the license refresh is skipped.
                    if (!ScreenUtils.isNetworkAvailable(ZoomSessionActivityImpl.this.getApplicationContext())) {
                        ZoomSessionActivityImpl.this.finishSession(ZoomSessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED, null);
                        return;
                    }
                    ScreenUtils.refreshLicense();
                }
            }
        };
        // These fields are set here as well as in their declarations; the values match.
        originalBrightness = 0.0F;
        brightnessOverride = false;
        shortBrightnessAnimation = false;
    }

    /**
     * Synchronized so flag and finishing state are read together; true after an end status was
     * recorded or once finish() has run.
     */
    final synchronized boolean isEnded() {
        return this.sessionEnded || isFinishing();
    }

    /**
     * Synchronized so no callback or lifecycle method can interleave with setup. Any early finish
     * here goes through finishWithStatus, which produces a result Intent, except the
     * missing-processor case.
     */
    @Override
    protected synchronized void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no face processor registered there is nothing to report to, so the activity cancels
        // before inflating any view and returns no result Intent.
        if (ZoomSessionActivity.faceMapProcessor == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // On API 21 and later the activity draws its own status-bar background instead of using a
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // FLAG_SECURE blocks screenshots and hides the window in the recents preview. It is
        // skipped for debuggable apps or when the caller sets ZoomSDK.disableSecureWindow to true.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (!debuggable && !getIntent().getBooleanExtra("ZoomSDK.disableSecureWindow", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // A theme id of 0 means no custom theme was configured.
        if (ZoomCustomization.activityThemeId != 0) {
            setTheme(ZoomCustomization.activityThemeId);
        }
        // A missing token becomes an empty string, so startSession never receives null.
        this.serverSessionToken = getIntent().getStringExtra("zoom.serverSessionToken");
        if (this.serverSessionToken == null) {
            this.serverSessionToken = "";
        }
        setContentView(R.layout.zoom_enroll_activity);
        // All later fragment transactions target this container id.
        this.signupContainerId = R.id.signupContainer;
        this.faceMetrics = new ZoomFaceBiometricMetrics();

        this.zoomFrameShadowView = findViewById(R.id.zoomFrameShadowView);
        this.outerContainer = (RelativeLayout) findViewById(R.id.outerContainer);
        this.cameraContainer = (RelativeLayout) findViewById(R.id.cameraContainer);
        this.signupContainer = (RelativeLayout) findViewById(R.id.signupContainer);
        this.borderCover = (RelativeLayout) findViewById(R.id.borderCover);
        this.subZoomFrame = (RelativeLayout) findViewById(R.id.subZoomFrame);
        this.brandingLogoContainer = (LinearLayout) findViewById(R.id.brandingLogoContainer);
        findViewById(R.id.zoomSessionLayout);
        this.idScanTypeLayout = (RelativeLayout) findViewById(R.id.idScanTypeLayout);
        this.idScanCameraLayout = (RelativeLayout) findViewById(R.id.idScanCameraLayout);
        this.idCaptureFrameView = (IdFrameView) findViewById(R.id.idCaptureFrameView);
        this.reviewInstructionsText = (TextView) findViewById(R.id.idScanReviewInstructionsText);
        this.captureInstructionsText = (TextView) findViewById(R.id.idScanCaptureInstructionsText);
        this.tapToFocusText = (TextView) findViewById(R.id.tapToFocusMessageText);
        this.reviewImageView = (ImageView) findViewById(R.id.reviewImageView);
        this.takePictureButton = (Button) findViewById(R.id.takePictureButton);
        this.retakePictureButton = (Button) findViewById(R.id.retakePictureButton);
        this.acceptPictureButton = (Button) findViewById(R.id.acceptPictureButton);
        this.shutterEffectContainer = (RelativeLayout) findViewById(R.id.shutterEffectContainer);
        this.reviewButtonsContainer = (LinearLayout) findViewById(R.id.reviewButtonsContainer);
        this.flashButton = (ImageView) findViewById(R.id.flashButton);
        this.idScanLayout = (RelativeLayout) findViewById(R.id.idScanLayout);
        this.idScanCameraContainer = (RelativeLayout) findViewById(R.id.idScanCameraContainer);
        this.idScanInterfaceLayout = (RelativeLayout) findViewById(R.id.idScanInterfaceLayout);
        this.idScanCancelButton = (ImageView) findViewById(R.id.idScanCancelButton);
        this.passportButton = (Button) findViewById(R.id.passportButton);
        this.photoIdButton = (Button) findViewById(R.id.photoIdButton);
        this.idScanSelectionHeader = (TextView) findViewById(R.id.idScanSelectionHeader);
        this.idScanSelectionBrandingImage = (ImageView) findViewById(R.id.idScanSelectionBrandingImage);
        this.idScanSelectionButtonLayout = (LinearLayout) findViewById(R.id.idScanSelectionButtonLayout);
        this.idScanInterfaceButtonLayout = (RelativeLayout) findViewById(R.id.idScanInterfaceButtonLayout);
        this.idScanTypeLayoutBackground = (RelativeLayout) findViewById(R.id.idScanTypeLayoutBackground);
        this.idScanTypeLayoutContent = (RelativeLayout) findViewById(R.id.idScanTypeLayoutContent);
        this.idScanSelectionBrandingImageLayout = (LinearLayout) findViewById(R.id.idScanSelectionBrandingImageLayout);
        this.idScanCameraTransitionView = (RelativeLayout) findViewById(R.id.idScanCameraTransitionView);

        // The custom back button appears only when the location is CUSTOM and a rectangle was
        // given. The rectangle's left and top are used as start and top margins, while right and
        // bottom are used as width and height, all in dp; for example (16, 24, 40, 40) gives a
        // 40x40 dp button 16 dp from the start and 24 dp from the top.
        if (ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.CUSTOM
                && ZoomSDK.currentCustomization.cancelButtonCustomization.customLocation != null) {
            this.customLocationBackButton = (ImageView) findViewById(R.id.customLocationBackButton);
            // It starts fully transparent so it can be faded in later rather than popping up.
            this.customLocationBackButton.setAlpha(0.0f);
            this.customLocationBackButton.setVisibility(View.VISIBLE);
            // -2 is WRAP_CONTENT; both dimensions are overwritten on the next lines.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.setMarginStart((int) BitmapUtils.dpToPx(ZoomSDK.currentCustomization.cancelButtonCustomization.customLocation.left));
            layoutParams.topMargin = (int) BitmapUtils.dpToPx(ZoomSDK.currentCustomization.cancelButtonCustomization.customLocation.top);
            layoutParams.width = (int) BitmapUtils.dpToPx(ZoomSDK.currentCustomization.cancelButtonCustomization.customLocation.right);
            layoutParams.height = (int) BitmapUtils.dpToPx(ZoomSDK.currentCustomization.cancelButtonCustomization.customLocation.bottom);
            this.customLocationBackButton.setLayoutParams(layoutParams);
            if (ZoomSDK.currentCustomization.cancelButtonCustomization.customImage != 0) {
                this.customLocationBackButton.setImageDrawable(ContextCompat.getDrawable(this, ThemeUtils.getCancelButtonImage()));
            }
            // Pressed feedback: ACTION_DOWN dims to 0.4 alpha, and a cancel or a move outside the
            // bounds (10 px of slack) restores full alpha. ACTION_UP inside the bounds triggers
            // the exit.
            this.customLocationBackButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ZoomSessionActivityImpl.this.customLocationBackButton.setAlpha(0.4f);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getX() < 0.0f || motionEvent.getX() > ZoomSessionActivityImpl.this.customLocationBackButton.getWidth() + ZoomSessionActivityImpl.this.customLocationBackButton.getLeft() + 10 || motionEvent.getY() < 0.0f || motionEvent.getY() > ZoomSessionActivityImpl.this.customLocationBackButton.getHeight() + ZoomSessionActivityImpl.this.customLocationBackButton.getTop() + 10) {
                        ZoomSessionActivityImpl.this.customLocationBackButton.setAlpha(1.0f);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ZoomSessionActivityImpl.this.customLocationBackButton.setAlpha(1.0f);
                        // Disabled before acting so a second tap cannot start another finish.
                        ZoomSessionActivityImpl.this.customLocationBackButton.setEnabled(false);
                        // Exit priority: a pending status wins; during the permission prompt the
                        // exit counts as CAMERA_PERMISSION_DENIED; otherwise it is an ordinary
                        // USER_CANCELLED cancel.
                        if (ZoomSessionActivityImpl.this.pendingStatus != null) {
                            ZoomSessionActivityImpl zoomSessionActivityImpl = ZoomSessionActivityImpl.this;
                            zoomSessionActivityImpl.finishSession(zoomSessionActivityImpl.pendingStatus, null);
                        } else if (ZoomSessionActivityImpl.this.isRequestingPermission()) {
                            ZoomSessionActivityImpl.this.onPermissionRequestHandled();
                            ZoomSessionActivityImpl.this.finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
                        } else {
                            ZoomSessionActivityImpl.this.cancelSession(false);
                        }
                    }
                    // Every event is consumed so no click listener also fires.
                    return true;
                }
            });
        }
        // The rest of setup is guarded: CameraException maps to CAMERA_INITIALIZATION_ISSUE,
        // SdkException and any other Throwable to UNKNOWN_INTERNAL_ERROR, each reported first.
        try {
            // The customization fonts are copied into process-wide TypefaceHolder slots that other
            // views read (bold from subtextFont, regular from buttonFont, medium from headerFont).
            TypefaceHolder.boldTypeface = ZoomSDK.currentCustomization.guidanceCustomization.subtextFont;
            TypefaceHolder.regularTypeface = ZoomSDK.currentCustomization.guidanceCustomization.buttonFont;
            TypefaceHolder.mediumTypeface = ZoomSDK.currentCustomization.guidanceCustomization.headerFont;

            ScreenUtils.initialize(this);
            this.backgroundCover = (RelativeLayout) findViewById(R.id.backgroundCover);
            this.backgroundCover.setAlpha(0.0f);
            // A background color of 0 means not set, so the SDK's dark outline-shadow color is
            // used.
            if (ZoomSDK.currentCustomization.frameCustomization.backgroundColor == 0) {
                this.backgroundCover.setBackgroundColor(getResources().getColor(R.color.zoom_outline_shadow_dark));
            } else {
                this.backgroundCover.setBackgroundColor(ZoomSDK.currentCustomization.frameCustomization.backgroundColor);
            }
            backgroundColorView = findViewById(R.id.backgroundColor);
            ThemeUtils.applyMainBackground(findViewById(R.id.backgroundColor));
            this.introLogo = (ImageView) findViewById(R.id.zoomIntroLogo);
            this.headerView = this.introLogo;
            ThemeUtils.applyIntroLogoTint(this, this.introLogo.getDrawable());
            // A new session id is generated per activity; finishSession and SessionResultTask copy
            // ZoomSessionController.sessionId into the result.
            ZoomSessionController.newSessionId();
            this.mainHandler = new Handler();

            // Each image id is resolved in three steps: the customization value if non-zero, then
            // an app drawable with a fixed name, then the SDK's internal drawable; getIdentifier
            // returns 0 when no such drawable exists.
            int retryScreenImageBitmapResourceId = ThemeUtils.getRetryScreenImage(this);
            int cameraPermissionsScreenImageResourceId = ThemeUtils.getCameraPermissionsImage(this);
            int brandingImageResourceId;
            if (ZoomSDK.currentCustomization.overlayCustomization.brandingImage != 0) {
                brandingImageResourceId = ZoomSDK.currentCustomization.overlayCustomization.brandingImage;
            } else {
                brandingImageResourceId = getResources().getIdentifier("zoom_your_app_logo", "drawable", getPackageName());
                if (brandingImageResourceId == 0) {
                    brandingImageResourceId = R.drawable.zoom_internal_your_app_logo;
                }
            }
            int customImageResourceId;
            if (ZoomSDK.currentCustomization.cancelButtonCustomization.customImage != 0) {
                customImageResourceId = ZoomSDK.currentCustomization.cancelButtonCustomization.customImage;
            } else {
                customImageResourceId = getResources().getIdentifier("zoom_cancel", "drawable", getPackageName());
                if (customImageResourceId == 0) {
                    customImageResourceId = R.drawable.zoom_internal_cancel;
                }
            }
            // The cancel image is required unless the cancel button is DISABLED; the permission
            // and branding images are required when a face processor is set.
            boolean missingImages = ZoomSDK.currentCustomization.cancelButtonCustomization.location != ZoomCancelButtonCustomization.ButtonLocation.DISABLED && customImageResourceId == 0;
            if (ZoomSessionActivity.faceMapProcessor != null && (cameraPermissionsScreenImageResourceId == 0 || brandingImageResourceId == 0)) {
                missingImages = true;
            }
            // The retry-screen image matters only when the retry screen is enabled; any required
            // image with id 0 ends the session with MISSING_GUIDANCE_IMAGES before any camera
            // work.
            if ((ZoomSDK.currentCustomization.showRetryScreen && retryScreenImageBitmapResourceId == 0) || missingImages) {
                finishWithStatus(ZoomSessionStatus.MISSING_GUIDANCE_IMAGES, null);
                return;
            }
            // The resolved ids are written back into the shared global customization so later code
            // can use them without resolving again; this changes ZoomSDK.currentCustomization for
            // the whole process.
            ZoomSDK.currentCustomization.guidanceCustomization.retryScreenIdealZoomImage = retryScreenImageBitmapResourceId;
            ZoomSDK.currentCustomization.guidanceCustomization.cameraPermissionsScreenImage = cameraPermissionsScreenImageResourceId;
            ZoomSDK.currentCustomization.overlayCustomization.brandingImage = brandingImageResourceId;
            ZoomSDK.currentCustomization.cancelButtonCustomization.customImage = customImageResourceId;
            // The ID-scan images are resolved only when an ID processor is registered. The two
            // torch images must exist; the branding image may stay 0, and applyIdScanTheme then
            // hides it.
            if (ZoomSessionActivity.idScanProcessor != null) {
                int internalSelectionBrandingImageResourceId = ZoomSDK.currentCustomization.idScanCustomization.selectionScreenBrandingImage != 0 ? ZoomSDK.currentCustomization.idScanCustomization.selectionScreenBrandingImage : getResources().getIdentifier("zoom_branding_logo_id_check", "drawable", getPackageName()) != 0 ? getResources().getIdentifier("zoom_branding_logo_id_check", "drawable", getPackageName()) : getResources().getIdentifier("zoom_internal_branding_logo_id_check", "drawable", getPackageName());
                int internalActiveTorchResourceId = ZoomSDK.currentCustomization.idScanCustomization.activeTorchButtonImage != 0 ? ZoomSDK.currentCustomization.idScanCustomization.activeTorchButtonImage : getResources().getIdentifier("zoom_active_torch", "drawable", getPackageName()) != 0 ? getResources().getIdentifier("zoom_active_torch", "drawable", getPackageName()) : getResources().getIdentifier("zoom_internal_active_torch", "drawable", getPackageName());
                int internalInactiveTorchResourceId = ZoomSDK.currentCustomization.idScanCustomization.inactiveTorchButtonImage != 0 ? ZoomSDK.currentCustomization.idScanCustomization.inactiveTorchButtonImage : getResources().getIdentifier("zoom_inactive_torch", "drawable", getPackageName()) != 0 ? getResources().getIdentifier("zoom_inactive_torch", "drawable", getPackageName()) : getResources().getIdentifier("zoom_internal_inactive_torch", "drawable", getPackageName());
                if (internalActiveTorchResourceId == 0 || internalInactiveTorchResourceId == 0) {
                    finishWithStatus(ZoomSessionStatus.MISSING_GUIDANCE_IMAGES, null);
                    return;
                }
                ZoomSDK.currentCustomization.idScanCustomization.selectionScreenBrandingImage = internalSelectionBrandingImageResourceId;
                ZoomSDK.currentCustomization.idScanCustomization.activeTorchButtonImage = internalActiveTorchResourceId;
                ZoomSDK.currentCustomization.idScanCustomization.inactiveTorchButtonImage = internalInactiveTorchResourceId;
            }
            // Any SDK status other than INITIALIZED maps to a session status and ends the activity
            // here; statuses without a case are logged and reported as UNKNOWN_INTERNAL_ERROR.
            ZoomSDKStatus status = ZoomSDK.getStatus(this);
            if (status != ZoomSDKStatus.INITIALIZED) {
                switch (status) {
                    case INVALID_DEVICE_LICENSE_KEY_IDENTIFIER:
                        finishWithStatus(ZoomSessionStatus.NON_PRODUCTION_MODE_LICENSE_INVALID, null);
                        return;
                    case NETWORK_ISSUES:
                        finishWithStatus(ZoomSessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED, null);
                        return;
                    case GRACE_PERIOD_EXCEEDED:
                        finishWithStatus(ZoomSessionStatus.GRACE_PERIOD_EXCEEDED, null);
                        return;
                    case DEVICE_LOCKED_OUT:
                        finishWithStatus(ZoomSessionStatus.LOCKED_OUT, null);
                        return;
                    case ENCRYPTION_KEY_INVALID:
                        finishWithStatus(ZoomSessionStatus.ENCRYPTION_KEY_INVALID, null);
                        return;
                    case DEVICE_IN_LANDSCAPE_MODE:
                        finishWithStatus(ZoomSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED, null);
                        return;
                    case DEVICE_IN_REVERSE_PORTRAIT_MODE:
                        finishWithStatus(ZoomSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED, null);
                        return;
                    default:
                        Log.i("ZoomSDK", "Couldn't start session with status: " + status.name());
                        finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
                        return;
                }
            }
            this.brandingLogoBottom = (ImageView) findViewById(R.id.brandingLogoBottom);
            this.subZoomFrame.setAlpha(0.0f);
            if (ZoomSDK.currentCustomization.overlayCustomization.brandingImage != 0 && ZoomSDK.currentCustomization.overlayCustomization.showBrandingImage) {
                this.brandingLogoBottom.setImageDrawable(ContextCompat.getDrawable(this, ZoomSDK.currentCustomization.overlayCustomization.brandingImage));
                this.brandingLogoBottom.setVisibility(View.VISIBLE);
                // screenLayout & 15 is the screen-size bits; a value of 3 or more means a large or
                // extra-large screen, where the logo is capped at 50 dp high, gets a 20 dp top
                // margin and gravity 48 (TOP).
                if ((getResources().getConfiguration().screenLayout & 15) >= 3) {
                    this.brandingLogoContainer.setWeightSum(1.0f);
                    this.brandingLogoBottom.setMaxHeight((int) BitmapUtils.dpToPx(50));
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.brandingLogoBottom.getLayoutParams();
                    layoutParams2.topMargin = (int) BitmapUtils.dpToPx(20);
                    layoutParams2.gravity = 48;
                    this.brandingLogoBottom.setLayoutParams(layoutParams2);
                    this.brandingLogoBottom.requestLayout();
                    this.brandingLogoContainer.requestLayout();
                }
            }
            this.overlayBackgroundView = findViewById(R.id.overlayBackgroundView);
            this.overlayBackgroundView.setAlpha(0.0f);
            ThemeUtils.applyOverlayBackground(this.overlayBackgroundView);
            // The controller returned here is passed to the camera preview as its frame processor
            // and is shut down by stopProcessing.
            this.phoenixHandler = ZoomSessionController.getInstance(this);
            // The preview class is initialized before isSupported and getPreviewAspectRatio are
            // used below.
            CameraPreviewBase.initialize(this);
            ZoomCustomization customization = ZoomSDK.currentCustomization;
            // A sizeRatio of -1 means automatic. Example with widthPixels 1080, heightPixels 2160,
            // density 3, an aspect ratio of 2.0, a 126 px navigation bar and a 72 px status bar:
            // ratio 0.88 gives a 950.4 px wide frame (under the 1020 px cap) and a 1900.8 px tall
            // one. Available height is 2160-90-10-126-72 = 1862, which is smaller, so sizeRatio =
            // 1862/(2.0*1080) ≈ 0.862.
            if (Float.compare(customization.frameCustomization.sizeRatio, -1.0f) == 0) {
                // Derive the frame size from the screen size, bars and aspect ratio
                ZoomFrameCustomization frameCustomization = customization.frameCustomization;
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                float screenWidth = displayMetrics.widthPixels;
                float screenHeight = displayMetrics.heightPixels;
                float ratio = 0.88f;
                if (ScreenUtils.getScreenAspectRatio() < 1.4) {
                    ratio = 0.94f;
                }
                float frameWidth = screenWidth * ratio;
                // Frame width is capped at 340 dp; for a 1440 px wide screen at density 3.5 the
                // cap is 1190 px, below 0.88*1440 = 1267 px, so ratio becomes 1190/1440 ≈ 0.826.
                float maxFrameWidth = displayMetrics.density * 340.0f;
                if (frameWidth > maxFrameWidth) {
                    ratio = maxFrameWidth / screenWidth;
                    frameWidth = maxFrameWidth;
                }
                int statusBarId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                // Missing system dimension resources count as a 0 px bar.
                int statusBarHeight = statusBarId > 0 ? Resources.getSystem().getDimensionPixelSize(statusBarId) : 0;
                int navigationBarId = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android");
                int navigationBarHeight = navigationBarId > 0 ? Resources.getSystem().getDimensionPixelSize(navigationBarId) : 0;
                float frameHeight = ScreenUtils.getScreenAspectRatio() * frameWidth;
                // Reserves 30 dp plus 10 px around the frame, and the bar heights, from the screen
                // height.
                float availableHeight = screenHeight - displayMetrics.density * 10.0f * 3.0f - 10.0f - navigationBarHeight - statusBarHeight;
                frameCustomization.sizeRatio = frameHeight > availableHeight ? availableHeight / (ScreenUtils.getScreenAspectRatio() * screenWidth) : ratio;
            }
            // A topMargin of -1 means default; 10 is then used directly as a pixel margin in the
            // layout below.
            if (customization.frameCustomization.topMargin == -1) {
                customization.frameCustomization.topMargin = 10;
            }
            if (customization.feedbackCustomization.topMargin == -1) {
                customization.feedbackCustomization.topMargin = -1;
            }
            // A -1 offset is replaced by the base offset plus the progress stroke width.
            if (customization.ovalCustomization.progressRadialOffset == -1) {
                customization.ovalCustomization.progressRadialOffset = ThemeUtils.getProgressRadialOffsetBase() + ThemeUtils.getProgressStrokeWidth();
            }
            ZoomSDK.currentCustomization = customization;
            if (ZoomSessionActivity.idScanProcessor != null) {
                applyIdScanTheme();
            }

            // Starts the audio and analytics feedback for the STARTED event and hands over the
            // lighting runnable built in the constructor.
            ZoomAudioFeedback.start(this, ZoomAnalyticsEvent.STARTED, this.lightModeRunnable);

            // Preparation runs on AsyncTask's serial executor, so it is ordered before the finish
            // runnables that cancel and context-switch paths later queue on the same executor.
            ZoomSessionActivityImpl$SessionPreparationRunnable preparationRunnable = new ZoomSessionActivityImpl$SessionPreparationRunnable();
            new AsyncContextTask$RunnableTask(preparationRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            // Border width in pixels, scaled by sizeRatio; a 2 dp border at density 3 with ratio
            // 0.862 gives (int)(6*0.862) = 5 px.
            int px = (int) (BitmapUtils.dpToPx(ThemeUtils.getFrameBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
            int topMargin = ZoomSDK.currentCustomization.frameCustomization.topMargin;

            // Frame geometry is computed only when the frame is smaller than the screen; at a
            // ratio of 1 or more the inflated layout sizes stay.
            if (ZoomSDK.currentCustomization.frameCustomization.sizeRatio < 1.0f) {
                float aspectRatio = CameraPreviewBase.getPreviewAspectRatio(this);
                int cameraWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                // Frame height follows the camera preview's aspect ratio rather than the screen's:
                // width 1080 with a preview ratio of 1.333 and sizeRatio 0.862 gives a 931 x 1241
                // px frame.
                int cameraWidthWithAspectRatio = (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels * aspectRatio);
                float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
                this.frameWidthPx = sizeRatio * cameraWidth;
                this.frameHeightPx = cameraWidthWithAspectRatio * sizeRatio;
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) this.frameWidthPx, (int) this.frameHeightPx);
                // The inner container is centered horizontally and pushed down by half the border,
                // so it sits inside the stroke of borderCover, which is one border width larger
                // and starts at topMargin.
                layoutParams3.setMargins(((int) (cameraWidth - this.frameWidthPx)) / 2, (px / 2) + topMargin, ((int) (cameraWidth - this.frameWidthPx)) / 2, 0);
                this.outerContainer.setLayoutParams(layoutParams3);
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((int) this.frameWidthPx + px, (int) this.frameHeightPx + px);
                layoutParams4.setMargins(((int) (cameraWidth - (this.frameWidthPx + px))) / 2, topMargin, ((int) (cameraWidth - (this.frameWidthPx + px))) / 2, 0);
                this.borderCover.setLayoutParams(layoutParams4);
                ((RelativeLayout) this.zoomFrameShadowView.getParent()).setLayoutParams(layoutParams4);
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) this.frameWidthPx, (int) this.frameHeightPx);
                layoutParams5.setMargins(0, 0, 0, 0);
                this.cameraContainer.setLayoutParams(layoutParams5);
                this.idScanCameraContainer.setLayoutParams(layoutParams5);
                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams((int) this.frameWidthPx, (int) this.frameHeightPx);
                layoutParams6.setMargins(0, 0, 0, 0);
                this.signupContainer.setLayoutParams(layoutParams6);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A radius of -1 means 20 dp. The radius grows with screen width relative to 340
                // dp and with aspect ratio relative to 16:9, then is scaled by sizeRatio: at 1080
                // px, density 3 and ratio 2.0 the factor is 1.0588*1.125 ≈ 1.19, so 20 dp becomes
                // 24 dp = 72 px, times 0.862 ≈ 62 px.
                float cornerRadius = ZoomSDK.currentCustomization.frameCustomization.cornerRadius == -1 ? 20 : ZoomSDK.currentCustomization.frameCustomization.cornerRadius;
                float aspectRatio2 = ScreenUtils.getScreenAspectRatio() / 1.7777778f;
                float cornerRadius2 = BitmapUtils.dpToPx(Math.round(cornerRadius * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectRatio2))) * sizeRatio;
                try {
                    // Square corners are used when the camera is unsupported or an ID scan will
                    // follow.
                    if (!CameraPreviewBase.isSupported(this) || ZoomSessionActivity.idScanProcessor != null) {
                        cornerRadius2 = 0.0f;
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                gradientDrawable.setCornerRadius(cornerRadius2);
                int borderColor = ThemeUtils.resolveColor(this, ZoomSDK.currentCustomization.frameCustomization.borderColor);
                gradientDrawable.setStroke(px, borderColor);
                // One GradientDrawable instance is set as the background of both views, so a later
                // change to it shows on both.
                this.outerContainer.setBackground(gradientDrawable);
                this.borderCover.setBackground(gradientDrawable);
                // On API 21 and later the inner container clips its children to the rounded
                // background, so the camera preview gets rounded corners. The shadow view keeps a
                // filled background and elevation but does not clip.
                if (Build.VERSION.SDK_INT >= 21) {
                    this.outerContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    this.outerContainer.setClipToOutline(true);
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setCornerRadius(cornerRadius2);
                    gradientDrawable2.setStroke(px, borderColor);
                    // In lighting mode the shadow fill resolves -1 instead of the guidance
                    // background colors.
                    gradientDrawable2.setColor(ThemeUtils.resolveColor(this, !ZoomSDK.lightingModeActive ? ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors : -1));
                    this.zoomFrameShadowView.setBackground(gradientDrawable2);
                    this.zoomFrameShadowView.setElevation(BitmapUtils.dpToPx(ZoomSDK.currentCustomization.frameCustomization.elevation));
                    this.zoomFrameShadowView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    this.zoomFrameShadowView.setClipToOutline(false);
                    this.zoomFrameShadowView.requestLayout();
                }
            }
            // The camera and session fragment are created here only when permission is already
            // granted; otherwise onRequestPermissionsResult creates them after the prompt.
            if (getCameraPermissionStatus() == ZoomActivity.PermissionStatus.GRANTED) {
                initializeCamera();
            }
            // Runs after the views, controller and (if allowed) camera exist, since the permission
            // flow starts the preview and places fragments.
            startPermissionFlow();
            try {
                // A failure in this support check is only printed; cameraSupported stays false.
                this.cameraSupported = CameraPreviewBase.isSupported(this);
            } catch (CameraException e2) {
                e2.printStackTrace();
            }
        } catch (CameraException e) {
            ErrorReporter.report(e);
            Log.e("ZoomSDK", "Camera error: " + e.getMessage());
            finishWithStatus(ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE, null);
        } catch (SdkException e2) {
            ErrorReporter.report(e2);
            Log.e("ZoomSDK", "Unknown error: " + e2.getMessage());
            finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        } catch (Throwable th) {
            ErrorReporter.report(th);
            finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        }
    }

    /**
     * Losing focus always ends an ID scan as a context switch. In the face flow it is ignored
     * while the permission dialog holds focus or the activity is already finishing.
     */
    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            if (this.idScanMode) {
                onContextSwitch();
                return;
            }
            if (!isRequestingPermission() && !isFinishing()) {
                onContextSwitch();
            }
        }
    }

    /**
     * When finishing, the camera release is posted at the front of the main queue so it runs
     * before other pending main-thread work. Otherwise a pause is treated as a context switch,
     * except while the permission dialog is showing.
     */
    @Override
    protected synchronized void onPause() {
        super.onPause();
        if (isFinishing()) {
            this.mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl.this.releaseCamera();
                }
            });
            return;
        }
        if (!isRequestingPermission()) {
            onContextSwitch();
        }
    }

    /**
     * Passing true tears the controller down synchronously and clears phoenixHandler, so a stopped
     * activity keeps no processing or camera.
     */
    @Override
    protected synchronized void onStop() {
        super.onStop();
        stopProcessing(true);
        releaseCamera();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
    }

    /**
     * Teardown order: cancel the ID timer, reset lighting mode, shut down the active processing
     * phase, turn the torch off, drop pending main-handler work, animate brightness back, release
     * the camera.
     */
    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        Handler timeoutHandler = this.idScanTimeoutHandler;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            this.idScanTimeoutHandler = null;
        }
        ZoomSDK.lightingModeActive = false;
        // The bridge call is chosen by the phase that was running, and the state is reset so a
        // second pass does nothing.
        if (this.processingState == PhoenixProcessingState.PRE_SESSION_STARTED) {
            PhoenixBridge.c(true);
        } else if (this.processingState == PhoenixProcessingState.ZOOM_SESSION_STARTED) {
            PhoenixBridge.d(true);
        }
        this.processingState = PhoenixProcessingState.NOT_STARTED;
        if (ZoomSessionActivity.idScanProcessor != null) {
            CameraPreviewBase preview = this.cameraPreview;
            if (preview != null) {
                preview.setTorchEnabled(false);
            }
            this.flashOn = false;
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        // Brightness is restored with the 750 ms short animation. The cancel is posted after 800
        // ms so the animator and its update listeners are dropped just after it ends. The Handler
        // belongs to the main looper because onDestroy runs on the main thread.
        if (this.brightnessAnimator != null && ZoomSDK.currentCustomization.enableLightingMode && getScreenBrightness() != this.originalBrightness) {
            this.shortBrightnessAnimation = true;
            animateBrightness(getScreenBrightness(), this.originalBrightness, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (ZoomSessionActivityImpl.this.brightnessAnimator != null) {
                        ZoomSessionActivityImpl.this.brightnessAnimator.cancel();
                        ZoomSessionActivityImpl.this.brightnessAnimator.removeAllUpdateListeners();
                    }
                }
            }, 800L);
        }
        releaseCamera();
        this.sessionFragment = null;
    }

    /**
     * Idempotent: the reference is cleared after release, so repeated calls from onPause, onStop,
     * onDestroy and finishSession release once.
     */
    private synchronized void releaseCamera() {
        CameraPreviewBase preview = this.cameraPreview;
        if (preview != null) {
            preview.release();
            this.cameraPreview = null;
        }
    }

    /**
     * Does nothing unless lighting mode is enabled in the customization or already active. It sets
     * the process-wide flag, tells the bridge, and applies the UI change on the UI thread.
     */
    public void enableLightingMode() {
        if (!ZoomSDK.currentCustomization.enableLightingMode && !ZoomSDK.lightingModeActive) {
            return;
        }
        ZoomSDK.lightingModeActive = true;
        PhoenixBridge.p("fnkey_ZOOMSDK_LIGHTINGMODE", 0);
        PhoenixBridge.g();
        runOnUiThread(new ZoomSessionActivityImpl$LightingModeRunnable(this));
    }

    /**
     * Sets brightnessOverride so the end listener just clears the flags after this 0.8 target is
     * reached instead of chaining.
     */
    final void startBrightnessBoost() {
        this.brightnessBoosted = false;
        this.brightnessOverride = true;
        animateBrightness(getScreenBrightness(), 0.8f, 0);
    }

    /**
     * Flags are cleared before cancel() because cancelling an Animator also delivers
     * onAnimationEnd, and a still-set brightnessBoosted would make that listener start a new
     * animation.
     */
    final void stopBrightnessAnimation() {
        this.brightnessBoosted = false;
        this.brightnessRestored = false;
        ValueAnimator valueAnimator = this.brightnessAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.brightnessAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Animates window brightness from fromBrightness to toBrightness after a delay of delayMs ms.
     * The duration is 750 ms when shortBrightnessAnimation is set, else 1500 ms. Any running
     * animation is cancelled first, so only one animator ever drives the window.
     */
    private void animateBrightness(final float fromBrightness, final float toBrightness, int delayMs) {
        // The previous animator is cancelled and stripped of update listeners before a new one
        // replaces it.
        int durationMs = this.shortBrightnessAnimation ? 750 : 1500;
        ValueAnimator valueAnimator = this.brightnessAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.brightnessAnimator.removeAllUpdateListeners();
        }
        this.brightnessAnimator = ValueAnimator.ofFloat(fromBrightness, toBrightness);
        this.brightnessAnimator.setDuration(durationMs);
        this.brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator2) {
                // Each frame writes the value into this window's attributes, so only this
                // activity's brightness changes.
                WindowManager.LayoutParams attributes = ZoomSessionActivityImpl.this.getWindow().getAttributes();
                attributes.screenBrightness = ((Float) valueAnimator2.getAnimatedValue()).floatValue();
                ZoomSessionActivityImpl.this.getWindow().setAttributes(attributes);
            }
        });
        this.brightnessAnimator.setInterpolator(new LinearInterpolator());
        this.brightnessAnimator.setStartDelay(delayMs);
        this.brightnessAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Chaining rules when neither override nor short mode is set. While boosted the
                // animation reverses after a 1 s delay, giving a 0.8-1.0-0.8 pulse. The first time
                // a leg ends at 0.8 with the outcome ZOOM_CLOSE, it instead plays 0.5 to 0.8 once.
                // Override or short mode just clears both flags.
                if (!ZoomSessionActivityImpl.this.brightnessOverride && !ZoomSessionActivityImpl.this.shortBrightnessAnimation) {
                    if (ZoomSessionActivityImpl.this.brightnessBoosted && PhoenixBridge.getProcessingOutcome() == ProcessingOutcome.ZOOM_CLOSE && !ZoomSessionActivityImpl.this.brightnessRestored && toBrightness == 0.8f) {
                        ZoomSessionActivityImpl.this.brightnessRestored = true;
                        ZoomSessionActivityImpl.this.animateBrightness(0.5f, 0.8f, 1000);
                        return;
                    }
                    if (ZoomSessionActivityImpl.this.brightnessBoosted) {
                        ZoomSessionActivityImpl.this.animateBrightness(toBrightness, fromBrightness, 1000);
                    }
                    return;
                }
                ZoomSessionActivityImpl.this.brightnessOverride = false;
                ZoomSessionActivityImpl.this.shortBrightnessAnimation = false;
            }
        });
        this.brightnessAnimator.start();
    }

    /**
     * Reads the effective brightness in the 0..1 range used by the window attribute.
     */
    private float getScreenBrightness() {
        float windowBrightness = getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system setting, so the system
        // brightness is read instead.
        if (windowBrightness >= 0.0f) {
            return windowBrightness;
        }
        try {
            // Mode 1 is automatic brightness, where the auto-adjustment value is returned if
            // present.
            if (Settings.System.getInt(getContentResolver(), "screen_brightness_mode") == 1) {
                try {
                    return Settings.System.getFloat(getContentResolver(), "screen_auto_brightness_adj");
                } catch (Settings.SettingNotFoundException unused) {
                    // falls back to the manual brightness value below
                }
            }
            // Manual brightness is stored as 0..255, so 128 gives about 0.502; if the settings are
            // missing, 0.5 is returned.
            return Settings.System.getInt(getContentResolver(), "screen_brightness") / 255.0f;
        } catch (Settings.SettingNotFoundException unused) {
            return 0.5f;
        }
    }

    final ZoomSessionFragment getSessionFragment() {
        return this.sessionFragment;
    }

    /**
     * Synchronized with the other lifecycle entry points. Without a pre-enrollment screen and with
     * permission granted, it goes straight to the warning screen or the session. Otherwise it
     * shows PreEnrollFragment. Either way it hides the frame views and posts the intro animation.
     */
    private synchronized void startPermissionFlow() {
        ZoomActivity.PermissionStatus permissionStatus = getCameraPermissionStatus();
        if (!ZoomSDK.currentCustomization.showPreEnrollmentScreen && permissionStatus == ZoomActivity.PermissionStatus.GRANTED) {
            // The version-warning screen is shown first when the stored flag and setting are both
            // on, except in the package whose name contains "com.jalvolia.zoomlogin".
            if (EncryptedSettingsStore.isStoredFlag() && EncryptedSettingsStore.isEnabled(this) && !getPackageName().contains("com.jalvolia.zoomlogin")) {
                VersionWarningFragment versionWarningFragment = new VersionWarningFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(this.signupContainerId, versionWarningFragment, "VersionWarningZoom").commit();
            } else {
                startFaceScanSession();
            }
        } else {
            // With lighting mode on, a screen brighter than about 0.7 is dimmed to 0.6 through the
            // override path, and the starting value is kept for onDestroy.
            PhoenixBridge.a();
            if (ZoomSDK.currentCustomization.enableLightingMode) {
                float brightness = getScreenBrightness();
                this.originalBrightness = brightness;
                if (brightness > 0.70000005f) {
                    this.brightnessOverride = true;
                    animateBrightness(brightness, 0.6f, 0);
                }
            }
            // With permission already granted, the preview starts behind the pre-enroll screen; a
            // null preview here means the camera was released or never built.
            if (permissionStatus == ZoomActivity.PermissionStatus.GRANTED) {
                CameraPreviewBase preview = this.cameraPreview;
                if (preview == null) {
                    ErrorReporter.report(new Throwable("Zoom started when camera has been cleaned up or never initialized"));
                    finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
                    return;
                }
                preview.startPreview();
            }

            PreEnrollFragment fragment = new PreEnrollFragment();
            Bundle bundle = new Bundle();
            // The permission status travels as its enum ordinal, so the fragment has to decode it
            // with the same enum order.
            bundle.putInt("PERMISSIONS_STATUS", permissionStatus.ordinal());
            fragment.setArguments(bundle);
            this.preEnrollFragment = fragment;
            getFragmentManager().beginTransaction().replace(this.signupContainerId, this.preEnrollFragment, "PRE_ENROLL").commit();
        }
        // The frame and its layers start hidden at alpha 0; the intro runnable posted 400 ms later
        // reveals them.
        this.cameraContainer.setVisibility(View.GONE);
        this.cameraContainer.setAlpha(0.0f);
        this.zoomFrameShadowView.setAlpha(0.0f);
        this.overlayBackgroundView.setAlpha(0.0f);
        this.signupContainer.setAlpha(0.0f);
        this.outerContainer.setAlpha(0.0f);
        this.borderCover.setAlpha(0.0f);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ZoomSessionActivityImpl$IntroAnimationRunnable(this, handler), 400L);
    }

    /**
     * Returns at once once the session has ended. The controller session starts here only when the
     * pre-enrollment screen was shown, and a live camera preview is required.
     */
    final synchronized void startFaceScanSession() {
        if (isEnded()) {
            return;
        }
        if (this.phoenixHandler != null && ZoomSDK.currentCustomization.showPreEnrollmentScreen) {
            this.phoenixHandler.startSession(this, this.serverSessionToken);
        }

        CameraPreviewBase preview = this.cameraPreview;
        if (preview == null) {
            ErrorReporter.report(new Throwable("Zoom started when camera has been cleaned up or never initialized"));
            finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
            return;
        }

        preview.startPreview();
        // The brightness boost starts once per session and runs the 0.8-to-1.0 pulse described in
        // animateBrightness.
        if (ZoomSDK.lightingModeActive && !this.brightnessBoosted) {
            this.brightnessBoosted = true;
            this.brightnessOverride = false;
            this.shortBrightnessAnimation = false;
            animateBrightness(0.8f, 1.0f, 0);
        }
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        Handler handler = new Handler();
        // Three transitions into the session fragment: from the pre-enroll screen, from the retry
        // screen, or directly with a fade-in. Each expects sessionFragment to have been created by
        // initializeCamera or restartZoomSession.
        if (this.preEnrollFragment != null) {
            beginTransaction.replace(this.signupContainerId, this.sessionFragment, "Zoom").commit();
            if (ZoomSDK.currentCustomization.showPreEnrollmentScreen) {
                ZoomOvalView ovalView = this.preEnrollFragment.ovalView;
                // The old screen's oval starts pulsing after 800 ms, while the old fragment is
                // faded out and removed 800 ms later; commitAllowingStateLoss lets the delayed
                // removal run even after state was saved.
                ovalView.postDelayed(new ZoomOvalView$PulseRunnable(ovalView), 800L);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (ZoomSessionActivityImpl.this.isEnded()) {
                        return;
                    }
                    ZoomSessionActivityImpl.this.getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.zoom_fade_out).remove(ZoomSessionActivityImpl.this.preEnrollFragment).commitAllowingStateLoss();
                    ZoomSessionActivityImpl.this.preEnrollFragment = null;
                }
            }, 800L);
            return;
        }
        if (this.retryFragment != null) {
            beginTransaction.replace(this.signupContainerId, this.sessionFragment, "Zoom").commit();
            if (this.retryFragment != null && !isFinishing()) {
                if (ZoomSDK.currentCustomization.showPreEnrollmentScreen) {
                    ZoomOvalView ovalView = this.retryFragment.ovalView;
                    ovalView.postDelayed(new ZoomOvalView$PulseRunnable(ovalView), 800L);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (ZoomSessionActivityImpl.this.retryFragment != null && ZoomSessionActivityImpl.this.isEnded()) {
                            return;
                        }
                        ZoomSessionActivityImpl.this.getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.zoom_fade_out).remove(ZoomSessionActivityImpl.this.retryFragment).commitAllowingStateLoss();
                    }
                }, 800L);
            }
        } else {
            beginTransaction.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(this.signupContainerId, this.sessionFragment, "Zoom").commit();
        }
    }

    /**
     * ID-scan mode reports CONTEXT_SWITCH as the ID status beside the earlier face status. In face
     * mode, once processing has started, the fragment is told first and the finish is queued on
     * the serial executor so it runs after earlier queued work.
     */
    @Override
    final synchronized void onContextSwitch() {
        stopProcessing(false);
        if (this.idScanMode) {
            finishWithStatus(this.sessionResult.getStatus(), ZoomIDScanStatus.CONTEXT_SWITCH);
            return;
        }
        if (this.processingStarted) {
            if (this.sessionFragment != null) {
                this.sessionFragment.onContextSwitch();
            }
            Runnable finishRunnable = new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl.this.finishWithStatus(ZoomSessionStatus.CONTEXT_SWITCH, null);
                }
            };
            new AsyncContextTask$RunnableTask(finishRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            return;
        }
        finishWithStatus(ZoomSessionStatus.CONTEXT_SWITCH, null);
    }

    @Override
    final void onCameraPermissionDenied() {
        finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
    }

    /**
     * Synchronized callback for the end of one face attempt. On success it marks the activity
     * ended and finishing, so finishSession returns at once until SessionResultTask clears the
     * flag. It shows the result screen after 400 ms and builds the face map in the background. On
     * failure it plays the configured exit animation and ends with SESSION_UNSUCCESSFUL. Any
     * Throwable ends with UNKNOWN_INTERNAL_ERROR, and sessionCount grows in every case.
     */
    @Override
    final synchronized void onZoomSessionComplete(boolean success, ZoomFaceBiometricMetrics metrics) {
        this.faceMetrics = metrics;
        try {
            if (success) {
                ZoomWakeLock.recordSuccess(this);
                this.sessionEnded = true;
                this.finishing = true;
                if (ZoomSessionActivity.faceMapProcessor != null) {
                    this.resultFragment = ResultFragment.newInstance(false);
                    new Handler().postDelayed(new ZoomSessionActivityImpl$ResultScreenRunnable(this, this.sessionFragment), 400L);
                }
                new SessionResultTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                // ZoomWakeLock can ask to skip the exit animation, in which case the session ends
                // without one.
                if (!ZoomWakeLock.shouldSkipExitAnimation(this)) {
                    switch (ZoomSDK.currentCustomization.exitAnimationStyle) {
                        case RIPPLE_IN:
                            this.borderCover.setVisibility(View.INVISIBLE);
                            try {
                                if (!CameraPreviewBase.isSupported(this)) {
                                    // Without camera support the container shrinks to 90% of the
                                    // frame; a 931 x 1241 px frame becomes 837 x 1116 px.
                                    float containerWidth = this.frameWidthPx * 0.9f;
                                    float containerHeight = this.frameHeightPx * 0.9f;
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) containerWidth, (int) containerHeight);
                                    layoutParams.setMargins(this.cameraContainer.getLeft(), this.cameraContainer.getTop(), this.cameraContainer.getRight(), this.cameraContainer.getBottom());
                                    this.cameraContainer.setLayoutParams(layoutParams);
                                }
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                            // RIPPLE_IN scales the frame to 0.9 while fading it out over 800 ms.
                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.outerContainer, View.SCALE_X, this.outerContainer.getScaleX(), 0.9f);
                            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.outerContainer, View.SCALE_Y, this.outerContainer.getScaleY(), 0.9f);
                            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.outerContainer, View.ALPHA, 1.0f, 0.0f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.setDuration(800L);
                            animatorSet.setInterpolator(new DecelerateInterpolator());
                            animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
                            animatorSet.start();
                            this.sessionFragment.hideSessionViews(false);
                            break;
                        case RIPPLE_OUT:
                            this.borderCover.setVisibility(View.INVISIBLE);
                            // RIPPLE_OUT fades the background cover in over 600 ms; the listener
                            // handles the end of that fade.
                            this.backgroundCover.animate().alpha(1.0f).setDuration(600L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator()).setListener(new ZoomSessionActivityImpl$RippleOutListener(this, this));
                            this.sessionFragment.hideSessionViews(false);
                            break;
                        case CIRCLE_FADE:
                            try {
                                if (CameraPreviewBase.isSupported(this)) {
                                    this.borderCover.setVisibility(View.INVISIBLE);
                                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.outerContainer);
                                    // CIRCLE_FADE runs only with camera support: a 600 ms circular
                                    // clip from the center with the radius shrinking from the full
                                    // width to half of it, plus a scale and alpha fade of the
                                    // container.
                                    Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(relativeLayout, relativeLayout.getMeasuredWidth() / 2, relativeLayout.getMeasuredHeight() / 2, relativeLayout.getWidth(), relativeLayout.getWidth() / 2);
                                    createCircularReveal.setDuration(600L);
                                    createCircularReveal.start();
                                    relativeLayout.animate().scaleX(0.5f).scaleY(0.5f).setDuration(1000L).setStartDelay(500L).start();
                                    relativeLayout.animate().alpha(0.0f).setDuration(600L).setStartDelay(0L).start();
                                    this.sessionFragment.hideSessionViews(false);
                                }
                                break;
                            } catch (Exception e2) {
                                ErrorReporter.report(e2);
                                break;
                            }
                        default:
                            break;
                    }
                }
                endSession(ZoomSessionStatus.SESSION_UNSUCCESSFUL);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th);
            endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR);
        }
        this.sessionCount++;
    }

    @Override
    final synchronized void onLandscapeModeDetected() {
        stopProcessing(false);
        if (this.idScanMode) {
            finishWithStatus(this.sessionResult.getStatus(), ZoomIDScanStatus.LANDSCAPE_MODE_NOT_ALLOWED);
            return;
        }
        finishWithStatus(ZoomSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED, null);
    }

    /**
     * Thin wrapper so nested helper classes can end the session with a face status and no ID
     * status.
     */
    private synchronized void endSession(ZoomSessionStatus zoomSessionStatus) {
        finishWithStatus(zoomSessionStatus, null);
    }

    /**
     * Does nothing while finishing is set. First, each registered processor that has not yet
     * received a result this attempt is handed one. Then, once per activity, it stops processing,
     * plays the audio event, builds the result Intent, clears the static processors, sets
     * RESULT_OK and finishes. It ends by choosing the exit transition.
     */
    final synchronized void finishSession(ZoomSessionStatus zoomSessionStatus, ZoomIDScanStatus zoomIDScanStatus) {
        if (this.finishing) {
            return;
        }
        ZoomFaceMapProcessor processor = ZoomSessionActivity.faceMapProcessor;
        // Whether the face processor is called depends on faceResultSent, and whether the ID
        // processor is called depends on idScanResultSent, so a callback-driven second finish does
        // not report twice.
        if (processor != null && !this.faceResultSent) {
            this.sessionResult = new ZoomSessionResult(zoomSessionStatus, this.faceMetrics);
            this.faceResultSent = true;
            ZoomSessionActivity.faceMapProcessor.processZoomSessionResultWhileZoomWaits(this.sessionResult, new FaceMapCallback());
        }
        if (ZoomSessionActivity.idScanProcessor != null && !this.idScanResultSent) {
            this.idScanResult = new ZoomIDScanResult(zoomIDScanStatus, this.selectedIdType, null);
            this.idScanResultSent = true;
            ZoomSessionActivity.idScanProcessor.processZoomIDScanResultWhileZoomWaits(this.idScanResult, new IdScanCallback());
        }
        // Marked ended before the finish block, so isEnded blocks further starts even if the block
        // below throws.
        this.sessionEnded = true;
        if (!this.sessionFinished) {
            boolean useDefaultFadeOut = true;
            Intent intent = new Intent();
            try {
                stopProcessing(false);
                if (this.sessionFragment != null) {
                    // Waits for the session fragment to deliver its result before the status is
                    // recorded.
                    this.sessionFragment.waitForResult();
                }
                SdkInfo.recordSessionStatus(zoomSessionStatus, this);

                // Audio and analytics events: success for completion; interrupted for timeout,
                // context switch and orientation issues; failed for unsuccessful, user-cancelled
                // and permission-denied. Other statuses play nothing.
                switch (zoomSessionStatus) {
                    case SESSION_COMPLETED_SUCCESSFULLY:
                        ZoomAudioFeedback.play(this, ZoomAnalyticsEvent.SUCCEEDED);
                        break;

                    case TIMEOUT:
                    case CONTEXT_SWITCH:
                    case LANDSCAPE_MODE_NOT_ALLOWED:
                    case REVERSE_PORTRAIT_NOT_ALLOWED:
                        ZoomAudioFeedback.play(this, ZoomAnalyticsEvent.INTERRUPTED);
                        break;

                    case SESSION_UNSUCCESSFUL:
                    case USER_CANCELLED:
                    case CAMERA_PERMISSION_DENIED:
                        ZoomAudioFeedback.play(this, ZoomAnalyticsEvent.FAILED);
                        break;

                    default:
                        break;
                }
                // A fresh result carries the attempt count and session id, and it replaces
                // sessionResult so later callbacks read the final status.
                ZoomSessionResult zoomSessionResult = new ZoomSessionResult(zoomSessionStatus, this.faceMetrics);
                zoomSessionResult.setCountOfZoomSessionsPerformed(this.sessionCount);
                zoomSessionResult.setSessionId(ZoomSessionController.sessionId);
                intent.putExtra("zoomsdk.signup.sessionResult", zoomSessionResult);
                // When an ID scan was requested the camera is released here, and the ID result
                // goes into the Intent beside the face result.
                if (ZoomSessionActivity.idScanProcessor != null) {
                    releaseCamera();
                    intent.putExtra("zoomsdk.signup.idScanResult", this.idScanResult);
                }
                this.sessionResult = zoomSessionResult;
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
            // The static processors are cleared so a later onCreate without new processors
            // cancels, and so a repeated finishSession skips both hand-offs.
            ZoomSessionActivity.faceMapProcessor = null;
            ZoomSessionActivity.idScanProcessor = null;
            setResult(RESULT_OK, intent);
            // After finish(), isFinishing is true, so isEnded reports the activity as ended from
            // now on.
            finish();
            this.sessionFinished = true;
            try {
                // The default fade is used only with camera support and when no ID status is being
                // reported; an exception here disables it.
                if (!CameraPreviewBase.isSupported(this) || zoomIDScanStatus != null) {
                    useDefaultFadeOut = false;
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
                useDefaultFadeOut = false;
            }
            // A resource id of -1 selects the default. For example, SESSION_UNSUCCESSFUL with the
            // unsuccess id at -1, camera support and no ID status gives zoom_fade_out. Statuses
            // other than success and unsuccessful get no exit animation.
            if (zoomSessionStatus == ZoomSessionStatus.SESSION_UNSUCCESSFUL) {
                overridePendingTransition(0, ZoomSDK.currentCustomization.exitAnimationUnsuccessResourceID == -1 ? useDefaultFadeOut ? R.anim.zoom_fade_out : 0 : ZoomSDK.currentCustomization.exitAnimationUnsuccessResourceID);
            } else if (zoomSessionStatus == ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                overridePendingTransition(0, ZoomSDK.currentCustomization.exitAnimationSuccessResourceID == -1 ? useDefaultFadeOut ? R.anim.zoom_fade_out : 0 : ZoomSDK.currentCustomization.exitAnimationSuccessResourceID);
            } else {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    final void onTimeout() {
        endSession(ZoomSessionStatus.TIMEOUT);
    }

    /**
     * The stored warning counter is decremented at most once per activity, on the first processing
     * start while the version warning is active.
     */
    @Override
    final void onProcessingStarted() {
        this.processingStarted = true;
        if (ScreenUtils.isVersionWarningActive() && !this.versionWarningShown) {
            EncryptedSettingsStore.decrementCount(this);
            this.versionWarningShown = true;
        }
    }

    @Override
    final void onUnknownError() {
        finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
    }

    /**
     * In ID-scan mode a camera error calls finishSession directly with CAMERA_ERROR and the
     * previous face status; in the face flow it ends with CAMERA_INITIALIZATION_ISSUE.
     */
    @Override
    final void onCameraError(String message) {
        if (message != null && !message.isEmpty()) {
            Log.e("ZoomSDK", message);
        }
        if (this.idScanMode) {
            finishSession(this.sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
            return;
        }
        finishWithStatus(ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE, null);
    }

    /**
     * The session starts at once while the warning fragment is removed 500 ms later, so the two
     * screens overlap briefly.
     */
    @Override
    final void onVersionWarningDismissed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                VersionWarningFragment versionWarningFragment = (VersionWarningFragment) ZoomSessionActivityImpl.this.getFragmentManager().findFragmentByTag("VersionWarningZoom");
                if (versionWarningFragment != null) {
                    ZoomSessionActivityImpl.this.getFragmentManager().beginTransaction().remove(versionWarningFragment).commit();
                }
            }
        }, 500L);
        startFaceScanSession();
    }

    /**
     * A new fragment replaces the one used by the previous attempt, and processingStarted is reset
     * so cancel paths finish directly until processing begins again.
     */
    @Override
    final void restartZoomSession() {
        ZoomSessionFragment fragment = new ZoomSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reason", null);
        fragment.setArguments(bundle);
        this.sessionFragment = fragment;
        this.processingStarted = false;
        startFaceScanSession();
    }

    /**
     * A timed-out cancel reports TIMEOUT, any other cancel USER_CANCELLED.
     */
    @Override
    final synchronized void onSessionCancelled(boolean timedOut) {
        if (timedOut) {
            finishWithStatus(ZoomSessionStatus.TIMEOUT, null);
            return;
        }
        finishWithStatus(ZoomSessionStatus.USER_CANCELLED, null);
    }

    /**
     * In ID-scan mode the face part already succeeded, so completion reports SUCCESS for the ID
     * scan as well.
     */
    @Override
    public synchronized void onSessionComplete() {
        if (this.idScanMode) {
            finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, ZoomIDScanStatus.SUCCESS);
            return;
        }
        finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, null);
    }

    /**
     * Ignored once the session has ended. During the permission prompt back counts as a denied
     * permission; otherwise it cancels with the hardware-button status.
     */
    @Override
    public synchronized void onBackPressed() {
        if (isEnded()) {
            return;
        }
        if (isRequestingPermission()) {
            onPermissionRequestHandled();
            finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
            return;
        }
        cancelSession(true);
    }

    /**
     * Stops processing first. In ID-scan mode the ID status is USER_CANCELED beside the previous
     * face status. In the face flow the status says whether the hardware back button was used.
     * When processing had started, the fragment is notified and the finish is queued on the serial
     * executor.
     */
    @Override
    final synchronized void cancelSession(boolean viaHardwareButton) {
        stopProcessing(false);
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacks(null);
        }
        if (this.idScanMode) {
            final ZoomIDScanStatus zoomIDScanStatus = ZoomIDScanStatus.USER_CANCELED;
            if (this.processingStarted) {
                if (this.sessionFragment != null) {
                    this.sessionFragment.onUserCancelled();
                }
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        ZoomSessionActivityImpl.this.finishWithStatus(ZoomSessionActivityImpl.this.sessionResult.getStatus(), zoomIDScanStatus);
                    }
                };
                new AsyncContextTask$RunnableTask(finishRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                return;
            }
            finishWithStatus(this.sessionResult.getStatus(), zoomIDScanStatus);
            return;
        }
        final ZoomSessionStatus status;
        if (viaHardwareButton) {
            status = ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON;
        } else {
            status = ZoomSessionStatus.USER_CANCELLED;
        }
        if (this.processingStarted) {
            if (this.sessionFragment != null) {
                this.sessionFragment.onUserCancelled();
            }
            Runnable finishRunnable = new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl.this.finishWithStatus(status, null);
                }
            };
            new AsyncContextTask$RunnableTask(finishRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            return;
        }
        finishWithStatus(status, null);
    }

    /**
     * Same flow as a face-mode cancelSession, with a status that records the cancel came from the
     * ready-screen subtext; this method is not synchronized.
     */
    final void cancelViaReadyScreenSubtext() {
        stopProcessing(false);
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacks(null);
        }
        if (this.processingStarted) {
            if (this.sessionFragment != null) {
                this.sessionFragment.onUserCancelled();
            }
            Runnable finishRunnable = new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl.this.finishWithStatus(ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, null);
                }
            };
            new AsyncContextTask$RunnableTask(finishRunnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            return;
        }
        finishWithStatus(ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, null);
    }

    /**
     * Uses the same warning check as startPermissionFlow: show the version warning in the
     * container, or start the session straight away.
     */
    @Override
    final void onReadyScreenComplete() {
        if (EncryptedSettingsStore.isStoredFlag() && EncryptedSettingsStore.isEnabled(this) && !getPackageName().contains("com.jalvolia.zoomlogin")) {
            VersionWarningFragment versionWarningFragment = new VersionWarningFragment();
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(this.signupContainerId, versionWarningFragment, "VersionWarningZoom").commit();
            return;
        }
        startFaceScanSession();
    }

    /**
     * Only request code 0 is handled. The "cameraPermissionsShown" preference records that the
     * prompt was shown. A single granted result creates the camera and notifies the pre-enroll
     * fragment; a denied or empty result (an interrupted prompt returns an empty array) ends with
     * CAMERA_PERMISSION_DENIED.
     */
    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionRequestHandled();
        if (requestCode != 0) {
            return;
        }
        try {
            SharedPreferences.Editor edit = getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE).edit();
            edit.putBoolean("cameraPermissionsShown", true);
            edit.apply();
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initializeCamera();
                // The preview starts here only when the pre-enrollment screen is shown; otherwise
                // startFaceScanSession starts it.
                if (this.cameraPreview != null && ZoomSDK.currentCustomization.showPreEnrollmentScreen) {
                    this.cameraPreview.startPreview();
                }
                this.preEnrollFragment.onCameraPermissionGranted();
                return;
            }

            finishWithStatus(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
        } catch (Exception e) {
            ErrorReporter.report(e);
            finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        }
    }

    /**
     * Creates a new session fragment together with the preview. The preview is placed in the face
     * camera container and forwards frames to the controller, so phoenixHandler must already
     * exist.
     */
    private synchronized void initializeCamera() throws CameraException {
        ZoomSessionFragment fragment = new ZoomSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reason", null);
        fragment.setArguments(bundle);
        this.sessionFragment = fragment;
        this.cameraPreview = CameraPreviewBase.create(this.cameraContainer, this, false);
        this.cameraPreview.attachProcessor(this.phoenixHandler);
    }

    /**
     * Clears finishing so the finishSession call below is not blocked. If the session had already
     * ended, only the matching sent flag is reset: the face flag when no ID status is given,
     * otherwise the ID flag, so this status reaches that processor. ID-scan mode passes both
     * statuses through unchanged, and the face flow first marks the session ended.
     */
    private synchronized void finishWithStatus(ZoomSessionStatus zoomSessionStatus, ZoomIDScanStatus zoomIDScanStatus) {
        this.finishing = false;
        if (isEnded()) {
            if (zoomIDScanStatus == null) {
                this.faceResultSent = false;
                finishSession(zoomSessionStatus, null);
                return;
            }
            this.idScanResultSent = false;
            finishSession(zoomSessionStatus, zoomIDScanStatus);
            return;
        }
        if (this.idScanMode) {
            finishSession(zoomSessionStatus, zoomIDScanStatus);
            return;
        }
        this.sessionEnded = true;
        this.finishing = false;
        finishSession(zoomSessionStatus, zoomIDScanStatus);
    }

    /**
     * terminateNow = true stops processing and terminates the handler now. terminateNow = false
     * shuts processing down, then repeats the full stop on a max-priority thread (priority 10)
     * outside the lock.
     */
    private void stopProcessing(boolean terminateNow) {
        boolean stopInBackground;
        // The lock is held only while reading and clearing phoenixHandler. The background thread's
        // stopProcessing(true) needs the same monitor, so it can terminate only after a
        // synchronized caller has returned.
        synchronized (this) {
            if (this.phoenixHandler != null) {
                this.phoenixHandler.shutdownProcessing();
                if (!terminateNow) {
                    stopInBackground = true;
                } else {
                    ZoomSessionController.terminate();
                    this.phoenixHandler = null;
                    stopInBackground = false;
                }
            } else {
                stopInBackground = false;
            }
        }
        // Completes the shutdown on a separate high-priority thread
        if (stopInBackground) {
            Thread thread = new Thread(new StopProcessingRunnable(this));
            thread.setPriority(10);
            thread.start();
        }
    }

    /**
     * Moves from the face result to the ID scan. Without an ID processor it finishes with the face
     * status, and SKIP reports SKIPPED. Otherwise it enters ID mode, reopens the session, rebuilds
     * the camera inside the ID container, starts the 60 s idle timer, shows the selection or
     * capture layout and removes the result screen.
     */
    private synchronized void handleIdScanStep(ZoomIDScanNextStep zoomIDScanNextStep) {
        if (ZoomSessionActivity.idScanProcessor == null) {
            finishSession(this.sessionResult.getStatus(), null);
            return;
        }
        if (zoomIDScanNextStep == ZoomIDScanNextStep.SKIP) {
            finishWithStatus(this.sessionResult.getStatus(), ZoomIDScanStatus.SKIPPED);
            return;
        }
        // The face result is rebuilt with the current metrics. Clearing sessionEnded makes isEnded
        // false again so the ID flow's callbacks are not ignored.
        this.sessionResult = new ZoomSessionResult(this.sessionResult.getStatus(), this.faceMetrics);
        this.idScanMode = true;
        this.sessionEnded = false;
        // A processor can preselect the document type; any other step leaves the type unselected
        // for the chooser.
        if (zoomIDScanNextStep == ZoomIDScanNextStep.SELECT_ID_CARD) {
            this.selectedIdType = ZoomIDType.ID_CARD;
        } else if (zoomIDScanNextStep == ZoomIDScanNextStep.SELECT_PASSPORT) {
            this.selectedIdType = ZoomIDType.PASSPORT;
        } else {
            this.selectedIdType = ZoomIDType.NOT_SELECTED;
        }
        CameraPreviewBase preview = this.cameraPreview;
        if (preview == null) {
            ErrorReporter.report(new Throwable("ID Scan started when camera has been cleaned up"));
            finishWithStatus(this.sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
        } else {
            // The face preview fades out over 300 ms while the camera is released and a new
            // preview is created in the ID container; a creation failure ends with CAMERA_ERROR.
            View view = preview.getPreviewView();
            this.cameraContainer.animate().alpha(0.0f).setDuration(300L);
            view.animate().alpha(0.0f).setDuration(300L).setListener(new ZoomSessionActivityImpl$PreviewFadeOutListener(view));
            releaseCamera();
            try {
                this.cameraPreview = CameraPreviewBase.create(this.idScanCameraContainer, this, true);
                this.cameraPreview.attachProcessor(this.phoenixHandler);
            } catch (CameraException e) {
                ErrorReporter.report(e);
                Log.e("ZoomSDK", "Camera exception: " + e.getMessage());
                finishWithStatus(this.sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
            }
            this.idScanCameraContainer.setOnTouchListener(new ZoomSessionActivityImpl$IdScanTouchListener(this));
        }
        this.idScanTimeoutHandler = new Handler();
        this.idScanTimeoutHandler.postDelayed(new ZoomSessionActivityImpl$IdScanTimeoutRunnable(this), 60000L);
        // Only SELECTION_SCREEN shows the document-type chooser; a preselected type goes to its
        // own layout through the runnable.
        boolean showSelectionScreen = zoomIDScanNextStep == ZoomIDScanNextStep.SELECTION_SCREEN;
        runOnUiThread(new ZoomSessionActivityImpl$IdScanLayoutRunnable(this, showSelectionScreen));
        if (this.resultFragment != null) {
            ResultFragment fragment = this.resultFragment;
            ZoomSessionActivityImpl$ResultFragmentRunnable resultRunnable = new ZoomSessionActivityImpl$ResultFragmentRunnable(this, this.resultFragment);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new ResultFragment$ActivityRunnable(fragment, fragment, resultRunnable));
            }
        }
    }

    /**
     * Each user action calls this to give the ID scan another full 60 s.
     * removeCallbacksAndMessages(null) drops every pending message on the old handler, and the new
     * timer reports TIMED_OUT.
     */
    final void restartIdScanTimeout() {
        Handler timeoutHandler = this.idScanTimeoutHandler;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            this.idScanTimeoutHandler = null;
        }
        this.idScanTimeoutHandler = new Handler();
        this.idScanTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl.this.finishSession(ZoomSessionActivityImpl.this.sessionResult.getStatus(), ZoomIDScanStatus.TIMED_OUT);
            }
        }, 60000L);
    }

    /**
     * Any type other than ID_CARD gets the passport instruction. The instruction box and focus
     * message are placed relative to the frame rectangle, so the views need to be laid out for
     * getHeight, getWidth and getFrameRect to be meaningful.
     */
    private void showIdScanInstructions(ZoomIDType zoomIDType) {
        if (zoomIDType == ZoomIDType.ID_CARD) {
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
        } else {
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
        }
        this.idCaptureFrameView.setIDType(this.selectedIdType);
        this.flashButton.setImageResource(ThemeUtils.getInactiveTorchImage());
        this.idScanTypeLayout.setVisibility(View.GONE);
        this.idScanInterfaceLayout.setVisibility(View.VISIBLE);
        this.captureInstructionsText.setVisibility(View.VISIBLE);
        this.captureEnabled = true;
        // Same scale factor as elsewhere: at 1080 px width, density 3 and aspect ratio 2.0 it is
        // about 1.19, so the 20 dp gap with sizeRatio 0.862 is about 62 px.
        float aspectScale = ScreenUtils.getScreenAspectRatio() / 1.7777778f;
        float scale = Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale;
        float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
        View instructionsContainer = (RelativeLayout) findViewById(R.id.idScanInstructionsContainer);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) instructionsContainer.getLayoutParams();
        layoutParams.topMargin = (int) (this.idCaptureFrameView.getFrameRect().top - instructionsContainer.getHeight() - BitmapUtils.dpToPx(20) * scale * sizeRatio);
        instructionsContainer.setLayoutParams(layoutParams);
        View focusMessageContainer = (RelativeLayout) findViewById(R.id.focusMessageContainer);
        ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) focusMessageContainer.getLayoutParams();
        layoutParams1.topMargin = (int) (this.idCaptureFrameView.getFrameRect().bottom + BitmapUtils.dpToPx(20) * scale * sizeRatio);
        focusMessageContainer.setLayoutParams(layoutParams1);
        View croppedFrame = (RelativeLayout) findViewById(R.id.idScanCroppedFrame);
        ViewGroup.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) croppedFrame.getLayoutParams();
        // The cropped frame height follows its width divided by 1.59; 900 px wide gives 566 px.
        layoutParams2.height = (int) (croppedFrame.getWidth() / 1.59);
        croppedFrame.setLayoutParams(layoutParams2);
    }

    /**
     * Both type buttons are disabled so a second tap cannot switch the type mid-transition.
     */
    public void onIDScanTypePressed(View view) {
        this.passportButton.setEnabled(false);
        this.photoIdButton.setEnabled(false);
        restartIdScanTimeout();
        if (view.getId() == R.id.photoIdButton) {
            this.selectedIdType = ZoomIDType.ID_CARD;
        } else {
            this.selectedIdType = ZoomIDType.PASSPORT;
        }
        showIdScanInstructions(this.selectedIdType);
    }

    /**
     * Stops frame sampling, snapshots the last sampled frames into the current side's list, and
     * takes a still picture. The callback stores the bytes for the side, shows a downsampled copy
     * rotated 90 degrees for review, and re-enables the review buttons on the UI thread.
     */
    public void onTakeIDPicture(View view) {
        restartIdScanTimeout();
        this.captureEnabled = false;
        runOnUiThread(new ZoomSessionActivityImpl$PictureCaptureRunnable(this));
        if (this.cameraFacing == CameraFacing.FRONT) {
            // A new list replaces the side's images, so a retake does not keep images from the
            // earlier shot.
            this.frontImages = new ArrayList<>();
            this.frontFrames.clear();
            this.frontFrames.addAll(this.recentFrames);
        } else {
            this.backImages = new ArrayList<>();
            this.backFrames.clear();
            this.backFrames.addAll(this.recentFrames);
        }
        final class PictureHandler implements Camera.PictureCallback, Runnable {
            @Override
            public final void onPictureTaken(byte[] bs, Camera camera) {
                ZoomSessionActivityImpl.this.setReviewMode(true);
                if (ZoomSessionActivityImpl.this.cameraFacing == CameraFacing.FRONT) {
                    ZoomSessionActivityImpl.this.frontPictureBytes = bs;
                } else {
                    ZoomSessionActivityImpl.this.backPictureBytes = bs;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Two-pass decode: the first pass reads only the bounds so the sample size can be
                // chosen against the camera picture size before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, CameraPreviewBase.getPictureSize().width, CameraPreviewBase.getPictureSize().height);
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeByteArray(bs, 0, bs.length, options);
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                ZoomSessionActivityImpl.this.reviewImageView.setImageBitmap(rotated);
                ZoomSessionActivityImpl.this.runOnUiThread(this);
            }

            @Override
            public final void run() {
                ZoomSessionActivityImpl.this.acceptPictureButton.setEnabled(true);
                ZoomSessionActivityImpl.this.retakePictureButton.setEnabled(true);
            }
        }
        PictureHandler pictureHandler = new PictureHandler();
        this.cameraPreview.takePicture(pictureHandler);
    }

    /**
     * Review text follows the side and type: passport, card front or card back. In the runnable, 0
     * is VISIBLE and 4 is INVISIBLE, so review and capture controls swap while keeping their
     * layout space.
     */
    final void setReviewMode(final boolean showReview) {
        if (this.cameraFacing == CameraFacing.FRONT) {
            if (this.selectedIdType == ZoomIDType.PASSPORT) {
                this.reviewInstructionsText.setText(R.string.zoom_idscan_review_passport_instruction_message);
            } else {
                this.reviewInstructionsText.setText(R.string.zoom_idscan_review_id_card_front_instruction_message);
            }
        } else if (this.cameraFacing == CameraFacing.BACK) {
            this.reviewInstructionsText.setText(R.string.zoom_idscan_review_id_card_back_instruction_message);
        }
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                int reviewVisibility = 0;
                int captureVisibility = 4;
                IdFrameView frameView = ZoomSessionActivityImpl.this.idCaptureFrameView;
                if (showReview) {
                    frameView.postDelayed(new IdScanOverlayTask(frameView), 0L);
                } else {
                    frameView.postDelayed(new IdFrameFadeInTask(frameView), 0L);
                    reviewVisibility = 4;
                    captureVisibility = 0;
                }
                ZoomSessionActivityImpl.this.reviewButtonsContainer.setVisibility(reviewVisibility);
                ZoomSessionActivityImpl.this.reviewImageView.setVisibility(reviewVisibility);
                ZoomSessionActivityImpl.this.reviewInstructionsText.setVisibility(reviewVisibility);
                ZoomSessionActivityImpl.this.takePictureButton.setVisibility(captureVisibility);
                ZoomSessionActivityImpl.this.captureInstructionsText.setVisibility(captureVisibility);
                ZoomSessionActivityImpl.this.tapToFocusText.setVisibility(captureVisibility);
            }
        });
    }

    /**
     * The button is disabled for 1 s to debounce. flashOn is toggled with XOR and the new value
     * picks the image; the active image comes from the lighting-mode customization when that is
     * active and sets one.
     */
    public void onFlashButtonPressed(View view) {
        view.setEnabled(false);
        view.postDelayed(new ZoomSessionActivityImpl$ButtonEnableRunnable(view), 1000L);
        if (this.flashOn ^= true) {
            this.flashButton.setImageResource((ZoomSDK.isLightingModeCustomizationActive() && ZoomSDK.lightingModeCustomization.idScanCustomization.activeTorchButtonImage != 0 ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.activeTorchButtonImage);
        } else {
            this.flashButton.setImageResource(ThemeUtils.getInactiveTorchImage());
        }
        this.cameraPreview.setTorchEnabled(this.flashOn);
    }

    /**
     * Back to live capture for the same side. The text check tests passport first, then the side,
     * so a passport always gets the passport instruction.
     */
    public void onRetakePicture(View view) {
        this.captureEnabled = true;
        this.cameraPreview.startPreview();
        restartIdScanTimeout();
        setReviewMode(false);
        this.retakePictureButton.setEnabled(false);
        this.acceptPictureButton.setEnabled(false);
        this.takePictureButton.setEnabled(true);
        if (this.selectedIdType == ZoomIDType.PASSPORT) {
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
            return;
        }
        if (this.cameraFacing == CameraFacing.FRONT) {
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
            return;
        }
        if (this.cameraFacing == CameraFacing.BACK) {
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
        }
    }

    /**
     * For an ID card the first accept (front) switches to the back side unless only the front is
     * being retaken. Any other accept ends capture: torch off, controls and timer stopped, layout
     * faded over 700 ms, a new result screen added, and the upload task started. A passport
     * finishes on its first accept.
     */
    public void onAcceptPicture(View view) {
        this.acceptPictureButton.setEnabled(false);
        this.retakePictureButton.setEnabled(false);
        if (this.cameraFacing == CameraFacing.FRONT && this.selectedIdType == ZoomIDType.ID_CARD && this.retryMode != ZoomIDScanRetryMode.FRONT) {
            this.captureEnabled = true;
            this.cameraPreview.startPreview();
            restartIdScanTimeout();
            this.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
            setReviewMode(false);
            this.cameraFacing = CameraFacing.BACK;
            this.takePictureButton.setEnabled(true);
            return;
        }
        this.cameraPreview.setTorchEnabled(false);
        this.flashButton.setImageResource(ThemeUtils.getInactiveTorchImage());
        this.flashButton.setEnabled(false);
        this.idScanCancelButton.setEnabled(false);
        Handler timeoutHandler = this.idScanTimeoutHandler;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            this.idScanTimeoutHandler = null;
        }
        this.idScanLayout.animate().alpha(0.0f).setDuration(700L).setStartDelay(0L).setInterpolator(new LinearInterpolator()).start();
        // Any earlier result fragment is removed in its own transaction before the new one is
        // added with the transaction begun above.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (this.resultFragment != null) {
            getFragmentManager().beginTransaction().remove(this.resultFragment).commitAllowingStateLoss();
            this.resultFragment = null;
        }
        this.resultFragment = ResultFragment.newInstance(true);
        transaction.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).add(this.signupContainerId, this.resultFragment, "Results").commit();
        new IdScanUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Called with preview frames; sampling happens only while capture is enabled. After nine
     * frames, frames 3, 6 and 9 were added and 3 was dropped, leaving 6 and 9.
     */
    final void onCameraFrame(byte[] bs, int width, int height) {
        if (!this.captureEnabled) {
            return;
        }
        // Keeps every third frame, holding at most the two most recent ones
        if (++this.frameCounter % 3 == 0) {
            this.recentFrames.add(new ZoomSessionController.FrameData(bs, width, height));
            this.frameCounter = 0;
        }
        if (this.recentFrames.size() > 2) {
            this.recentFrames.remove(0);
        }
    }

    /**
     * Fonts, sizes and spacing come from the current customization; colors switch to the
     * lighting-mode customization when it is active.
     */
    final void applyIdScanTheme() {
        this.idScanSelectionHeader.setTypeface(ZoomSDK.currentCustomization.idScanCustomization.headerFont);
        this.reviewInstructionsText.setTypeface(ZoomSDK.currentCustomization.idScanCustomization.subtextFont);
        this.captureInstructionsText.setTypeface(ZoomSDK.currentCustomization.idScanCustomization.subtextFont);
        this.tapToFocusText.setTypeface(ZoomSDK.currentCustomization.idScanCustomization.captureScreenFocusMessageFont);
        if (Build.VERSION.SDK_INT >= 21) {
            this.idScanSelectionHeader.setLetterSpacing(ZoomSDK.currentCustomization.idScanCustomization.headerTextSpacing);
            this.reviewInstructionsText.setLetterSpacing(ZoomSDK.currentCustomization.idScanCustomization.subtextTextSpacing);
            this.captureInstructionsText.setLetterSpacing(ZoomSDK.currentCustomization.idScanCustomization.subtextTextSpacing);
            this.tapToFocusText.setLetterSpacing(ZoomSDK.currentCustomization.idScanCustomization.captureScreenFocusMessageTextSpacing);
        }
        this.idScanSelectionHeader.setText(R.string.zoom_idscan_type_selection_header);
        this.photoIdButton.setText(R.string.zoom_action_select_id_card);
        this.passportButton.setText(R.string.zoom_action_select_passport);
        // Without a branding image the image is hidden and its layout weight set to 0, so the
        // other parts of the selection layout share the space.
        if (ZoomSDK.currentCustomization.idScanCustomization.selectionScreenBrandingImage != 0 && ZoomSDK.currentCustomization.idScanCustomization.showSelectionScreenBrandingImage) {
            this.idScanSelectionBrandingImage.setImageDrawable(ContextCompat.getDrawable(this, ThemeUtils.getSelectionScreenBrandingImage()));
            this.idScanSelectionBrandingImage.setVisibility(View.VISIBLE);
        } else {
            this.idScanSelectionBrandingImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.idScanSelectionBrandingImageLayout.getLayoutParams();
            layoutParams.weight = 0.0f;
            this.idScanSelectionBrandingImageLayout.setLayoutParams(layoutParams);
        }
        Drawable captureBackground = ContextCompat.getDrawable(this, R.drawable.zoom_idscan_capture_instructions_background);
        ThemeUtils.applyBackgroundColor(this, this.captureInstructionsText, captureBackground, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.captureScreenTextBackgroundColor);
        int captureBorderColor = ThemeUtils.resolveColor(this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.captureScreenTextBackgroundBorderColor);
        ThemeUtils.applyBorder(this, this.captureInstructionsText, captureBackground, captureBorderColor, (int) (BitmapUtils.dpToPx(ThemeUtils.getCaptureTextBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio),
                (int) (BitmapUtils.dpToPx(ThemeUtils.getCaptureTextCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio));
        this.captureInstructionsText.setBackground(captureBackground);
        Drawable reviewBackground = ContextCompat.getDrawable(this, R.drawable.zoom_idscan_review_instructions_background);
        ThemeUtils.applyBackgroundColor(this, this.reviewInstructionsText, reviewBackground, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.reviewScreenTextBackgroundColor);
        int reviewBorderColor = ThemeUtils.resolveColor(this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.reviewScreenTextBackgroundBorderColor);
        ThemeUtils.applyBorder(this, this.reviewInstructionsText, reviewBackground, reviewBorderColor, (int) (BitmapUtils.dpToPx(ThemeUtils.getReviewTextBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio),
                (int) (BitmapUtils.dpToPx(ThemeUtils.getReviewTextCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio));
        this.reviewInstructionsText.setBackground(reviewBackground);
        ThemeUtils.styleIdScanHeader(this.idScanSelectionHeader);
        ThemeUtils.styleCaptureInstructions(this.captureInstructionsText);
        ThemeUtils.styleReviewInstructions(this.reviewInstructionsText);
        ThemeUtils.styleFocusMessage(this.tapToFocusText);
        this.tapToFocusText.setText(R.string.zoom_idscan_capture_tap_to_focus_message);
        ThemeUtils.applyIdScanBackground(this.idScanTypeLayoutBackground);
        this.idScanCameraTransitionView.setBackgroundColor(ThemeUtils.getIdScanTransitionColor(this));
        styleIdScanButton(this.takePictureButton);
        styleIdScanButton(this.retakePictureButton);
        styleIdScanButton(this.acceptPictureButton);
        styleIdScanButton(this.passportButton);
        styleIdScanButton(this.photoIdButton);
        this.takePictureButton.setText(R.string.zoom_action_take_photo);
        this.retakePictureButton.setText(R.string.zoom_action_retake_photo);
        this.acceptPictureButton.setText(R.string.zoom_action_accept_photo);
        // The built-in cancel button is wired only for the non-disabled, non-custom locations.
        // Release inside the bounds (10 px of slack) disables every button and finishes with a
        // successful face status and USER_CANCELED for the ID scan.
        if (ZoomSDK.currentCustomization.cancelButtonCustomization.location != ZoomCancelButtonCustomization.ButtonLocation.DISABLED
                && ZoomSDK.currentCustomization.cancelButtonCustomization.location != ZoomCancelButtonCustomization.ButtonLocation.CUSTOM) {
            this.idScanCancelButton.setImageDrawable(ContextCompat.getDrawable(this, ThemeUtils.getCancelButtonImage()));
            this.idScanCancelButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    ImageView cancelButton = ZoomSessionActivityImpl.this.idScanCancelButton;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        cancelButton.setAlpha(0.4f);
                    } else if (event.getAction() != MotionEvent.ACTION_CANCEL && !(event.getX() < 0.0f)
                            && !(event.getX() > cancelButton.getWidth() + cancelButton.getLeft() + 10) && !(event.getY() < 0.0f)
                            && !(event.getY() > cancelButton.getHeight() + cancelButton.getTop() + 10)) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            cancelButton.setAlpha(1.0f);
                            cancelButton.setEnabled(false);
                            ZoomSessionActivityImpl.this.acceptPictureButton.setEnabled(false);
                            ZoomSessionActivityImpl.this.retakePictureButton.setEnabled(false);
                            ZoomSessionActivityImpl.this.takePictureButton.setEnabled(false);
                            ZoomSessionActivityImpl.this.finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, ZoomIDScanStatus.USER_CANCELED);
                        }
                    } else {
                        cancelButton.setAlpha(1.0f);
                    }
                    return true;
                }
            });
        }
        // TOP_RIGHT moves the cancel button from the start to the end edge; CUSTOM and DISABLED
        // hide it.
        switch (ZoomSDK.currentCustomization.cancelButtonCustomization.location) {
            case TOP_RIGHT: {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.idScanCancelButton.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                this.idScanCancelButton.setLayoutParams(layoutParams);
                break;
            }
            case CUSTOM:
                this.idScanCancelButton.setVisibility(View.GONE);
                break;
            case DISABLED:
                this.idScanCancelButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Global-layout callbacks repeat on every layout pass; layoutApplied makes the sizing
        // below run once, after real view widths exist.
        this.idScanCancelButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                if (!activity.layoutApplied) {
                    activity.layoutApplied = true;
                    float aspectScale = ScreenUtils.getScreenAspectRatio() / 1.7777778f;
                    float scale = Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale;
                    float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;
                    // Each size is its base value times the screen scale and sizeRatio: a 60 dp
                    // button at density 3, scale 1.19 and ratio 0.862 is (int)(180*1.19*0.862) =
                    // 184 px.
                    int iconSize = (int) (BitmapUtils.dpToPx(40) * scale * sizeRatio);
                    int buttonHeight = (int) (BitmapUtils.dpToPx(60) * scale * sizeRatio);
                    int margin = (int) (BitmapUtils.dpToPx(20) * scale * sizeRatio);
                    int iconMargin = (int) (BitmapUtils.dpToPx(10) * scale * sizeRatio);
                    int flashPadding = (int) (BitmapUtils.dpToPx(10) * scale * sizeRatio);
                    int buttonTextSize = (int) (ZoomSDK.currentCustomization.idScanCustomization.buttonTextSize * scale * sizeRatio);
                    int headerTextSize = (int) (ZoomSDK.currentCustomization.idScanCustomization.headerTextSize * scale * sizeRatio);
                    int subtextTextSize = (int) (ZoomSDK.currentCustomization.idScanCustomization.subtextTextSize * scale * sizeRatio);
                    int focusMessageTextSize = (int) (ZoomSDK.currentCustomization.idScanCustomization.captureScreenFocusMessageTextSize * scale * sizeRatio);
                    int textPadding = (int) (BitmapUtils.dpToPx(10) * scale * sizeRatio);
                    ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) activity.idScanSelectionButtonLayout.getLayoutParams();
                    layoutParams1.setMargins(margin, 0, margin, margin);
                    activity.idScanSelectionButtonLayout.setLayoutParams(layoutParams1);
                    activity.idScanSelectionButtonLayout.requestLayout();
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) activity.idScanInterfaceButtonLayout.getLayoutParams();
                    layoutParams2.setMargins(margin, 0, margin, margin);
                    layoutParams2.height = buttonHeight;
                    activity.idScanInterfaceButtonLayout.setLayoutParams(layoutParams2);
                    activity.idScanInterfaceButtonLayout.requestLayout();
                    activity.passportButton.setLayoutParams(new LinearLayout.LayoutParams(-1, buttonHeight));
                    activity.passportButton.requestLayout();
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, buttonHeight);
                    params.setMargins(0, 0, 0, margin);
                    activity.photoIdButton.setLayoutParams(params);
                    activity.photoIdButton.requestLayout();
                    // margin << 1 is twice the margin, so 1080*0.862 ≈ 931 px minus 2*61 gives
                    // about 809 px of usable width.
                    float availableWidth = Resources.getSystem().getDisplayMetrics().widthPixels * ZoomSDK.currentCustomization.frameCustomization.sizeRatio
                            - (margin << 1);
                    float relativeWidth = ZoomSDK.currentCustomization.idScanCustomization.buttonRelativeWidth == -1.0f ? 1.0f : ZoomSDK.currentCustomization.idScanCustomization.buttonRelativeWidth;
                    float minWidth = buttonHeight;
                    // Button width is the relative width of the usable width, kept between the
                    // button height and the full usable width; -1 means full width, so 0.5 gives
                    // about 404 px.
                    float buttonWidth = Math.min(Math.max(minWidth, relativeWidth * availableWidth), availableWidth);
                    int selectionWidth = activity.idScanSelectionButtonLayout.getLayoutParams().width = (int) buttonWidth;
                    activity.idScanSelectionButtonLayout.requestLayout();
                    activity.takePictureButton.getLayoutParams().width = selectionWidth;
                    activity.takePictureButton.requestLayout();
                    // Each review button is half the main width but no wider than half of (usable
                    // width minus one margin), so two fit side by side: min(404, (809-61)/2 = 374)
                    // = 374 px. The separator takes a third of what is left.
                    float reviewButtonWidth = Math.min(Math.max(minWidth, buttonWidth / 2.0f), (availableWidth - margin) / 2.0f);
                    float separatorWidth = (activity.idScanLayout.getWidth() - 2.0f * reviewButtonWidth) / 3.0f;
                    activity.findViewById(R.id.reviewButtonSeparator).getLayoutParams().width = (int) separatorWidth;
                    int reviewWidth = activity.acceptPictureButton.getLayoutParams().width = (int) reviewButtonWidth;
                    activity.retakePictureButton.getLayoutParams().width = reviewWidth;
                    ((LinearLayout.LayoutParams) activity.acceptPictureButton.getLayoutParams()).weight = 0.0f;
                    ((LinearLayout.LayoutParams) activity.retakePictureButton.getLayoutParams()).weight = 0.0f;
                    activity.acceptPictureButton.requestLayout();
                    activity.retakePictureButton.requestLayout();
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) activity.idScanCancelButton.getLayoutParams();
                    layoutParams3.setMargins(0, iconMargin, 0, iconMargin);
                    layoutParams3.setMarginStart(iconMargin);
                    layoutParams3.setMarginEnd(iconMargin);
                    activity.idScanCancelButton.setLayoutParams(layoutParams3);
                    activity.idScanCancelButton.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
                    activity.idScanCancelButton.getLayoutParams().height = iconSize;
                    activity.idScanCancelButton.getLayoutParams().width = iconSize;
                    activity.idScanCancelButton.requestLayout();
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) activity.flashButton.getLayoutParams();
                    layoutParams4.width = -2;
                    layoutParams4.height = -2;
                    layoutParams4.setMargins(0, iconMargin, 0, iconMargin);
                    layoutParams4.setMarginStart(iconMargin);
                    layoutParams4.setMarginEnd(iconMargin);
                    activity.flashButton.setLayoutParams(layoutParams4);
                    activity.flashButton.setPadding(flashPadding, flashPadding, flashPadding, flashPadding);
                    activity.flashButton.getLayoutParams().height = iconSize;
                    activity.flashButton.getLayoutParams().width = iconSize;
                    activity.flashButton.requestLayout();
                    // The flash button goes on the side opposite the cancel button.
                    if (ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT) {
                        ((RelativeLayout.LayoutParams) activity.flashButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                    } else {
                        ((RelativeLayout.LayoutParams) activity.flashButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
                    }
                    TextView view = activity.passportButton;
                    // The scaled customization sizes are applied as sp values.
                    float buttonTextSizeValue = buttonTextSize;
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeValue);
                    activity.photoIdButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeValue);
                    activity.acceptPictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeValue);
                    activity.retakePictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeValue);
                    activity.takePictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSizeValue);
                    activity.idScanSelectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTextSize);
                    TextView captureText = activity.captureInstructionsText;
                    float subtextTextSizeValue = subtextTextSize;
                    captureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtextTextSizeValue);
                    activity.reviewInstructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtextTextSizeValue);
                    activity.captureInstructionsText.setPadding(textPadding, textPadding, textPadding, textPadding);
                    activity.reviewInstructionsText.setPadding(textPadding, textPadding, textPadding, textPadding);
                    activity.tapToFocusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, focusMessageTextSize);
                }
            }
        });
    }

    /**
     * Routes each ID-scan button through setButtonTouchListener so it gets the highlight colors,
     * then calls the matching public handler with that button's view.
     */
    public void setupIdScanButtonTouchListeners() {
        setButtonTouchListener(this.takePictureButton, new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                activity.onTakeIDPicture(activity.findViewById(activity.takePictureButton.getId()));
            }
        });
        setButtonTouchListener(this.retakePictureButton, new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                activity.onRetakePicture(activity.findViewById(activity.retakePictureButton.getId()));
            }
        });
        setButtonTouchListener(this.acceptPictureButton, new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                activity.onAcceptPicture(activity.findViewById(activity.acceptPictureButton.getId()));
            }
        });
        setButtonTouchListener(this.passportButton, new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                activity.onIDScanTypePressed(activity.findViewById(activity.passportButton.getId()));
            }
        });
        setButtonTouchListener(this.photoIdButton, new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;
                activity.onIDScanTypePressed(activity.findViewById(activity.photoIdButton.getId()));
            }
        });
    }

    /**
     * Pressing shows the highlight background and text color. Releasing inside the button restores
     * the normal look and runs the action; leaving the bounds (no slack) or a cancel restores it
     * without running the action. Every event is consumed, so no separate click listener fires.
     */
    public void setButtonTouchListener(final Button button, final Runnable action) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int color = ThemeUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextHighlightColor);
                    ThemeUtils.applyButtonBackground(button, R.drawable.zoom_button_highlight_background);
                    button.setTextColor(color);
                } else if (event.getAction() != MotionEvent.ACTION_CANCEL && !(event.getX() < 0.0f) && !(event.getX() > button.getWidth())
                        && !(event.getY() < 0.0f) && !(event.getY() > button.getHeight())) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int color = ThemeUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextNormalColor);
                        ThemeUtils.applyButtonBackground(button, R.drawable.zoom_button_background);
                        button.setTextColor(color);
                        action.run();
                    }
                } else {
                    int color = ThemeUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextNormalColor);
                    ThemeUtils.applyButtonBackground(button, R.drawable.zoom_button_background);
                    button.setTextColor(color);
                }
                return true;
            }
        });
    }

    /**
     * Styles a button with the ID-scan colors, font and spacing. The text size uses the same
     * width-and-aspect scale as the layout code, then sizeRatio. Normal and highlight drawables
     * are tinted and bordered, and the normal one becomes the background.
     */
    public void styleIdScanButton(Button button) {
        if (button instanceof ThemedZoomButton) {
            ((ThemedZoomButton) button).setupButtonForIdentityCheck();
        }
        Drawable normalBackground = ContextCompat.getDrawable(this, R.drawable.zoom_button_background);
        Drawable highlightBackground = ContextCompat.getDrawable(this, R.drawable.zoom_button_highlight_background);
        button.setTextColor((ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextNormalColor);
        button.setTypeface(ZoomSDK.currentCustomization.idScanCustomization.buttonFont);
        float textSize = ZoomSDK.currentCustomization.idScanCustomization.buttonTextSize;
        float aspectScale = ScreenUtils.getScreenAspectRatio() / 1.7777778f;
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                textSize * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        if (Build.VERSION.SDK_INT >= 21) {
            button.setLetterSpacing(ZoomSDK.currentCustomization.idScanCustomization.buttonTextSpacing);
        }
        int normalColor = ThemeUtils.resolveColor(this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBackgroundNormalColor);
        int highlightColor = ThemeUtils.resolveColor(this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBackgroundHighlightColor);
        int borderColor = ThemeUtils.resolveColor(this, (ZoomSDK.isLightingModeCustomizationActive() ? ZoomSDK.lightingModeCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBorderColor);
        ThemeUtils.applyButtonColor(this, button, normalBackground, normalColor);
        ThemeUtils.applyButtonColor(this, button, highlightBackground, highlightColor);
        ThemeUtils.applyButtonBorder(this, button, normalBackground, borderColor, Math.round(BitmapUtils.dpToPx(ThemeUtils.getButtonBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio),
                BitmapUtils.dpToPx(ThemeUtils.getButtonCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        ThemeUtils.applyButtonBorder(this, button, highlightBackground, borderColor, Math.round(BitmapUtils.dpToPx(ThemeUtils.getButtonBorderWidth()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio),
                BitmapUtils.dpToPx(ThemeUtils.getButtonCornerRadius()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        button.setBackground(normalBackground);
    }

    /**
     * Builds the ID-scan metrics in the background and then hands them to the ID processor on
     * completion. Each task has one request id and one random id per front image.
     */
    final class IdScanUploadTask extends AsyncContextTask {
        private ZoomIDScanMetrics metrics;
        private final String requestId = UUID.randomUUID().toString();
        private final ArrayList<String> imageUuids = new ArrayList<>();

        IdScanUploadTask() {
            super(null);
        }

        @Override
        final void runInBackground() {
            this.metrics = new ZoomIDScanMetrics();
            this.metrics.setIdScanSessionId(this.requestId);
            // The still picture becomes the first image of each side, followed by one image per
            // saved preview frame, so a side has at most three images.
            byte[] bs = ZoomSessionActivityImpl.this.frontPictureBytes;
            int length = ZoomSessionActivityImpl.this.frontPictureBytes.length;
            int i = 0;
            Bitmap bitmap = BitmapUtils.prepareIdImage(BitmapFactory.decodeByteArray(bs, 0, length));
            ZoomSessionActivityImpl.this.frontImages.add(SerializableBitmap.fromBitmap(bitmap));
            for (ZoomSessionController.FrameData frameData : ZoomSessionActivityImpl.this.frontFrames) {
                Bitmap frameBitmap = BitmapUtils.prepareIdImage(BitmapUtils.yuvToBitmap(frameData.data, frameData.width, frameData.height));
                ZoomSessionActivityImpl.this.frontImages.add(SerializableBitmap.fromBitmap(frameBitmap));
            }
            // The back side is decoded only for ID cards; a passport has front images only.
            if (ZoomSessionActivityImpl.this.selectedIdType == ZoomIDType.ID_CARD) {
                Bitmap backBitmap = BitmapUtils.prepareIdImage(BitmapFactory.decodeByteArray(ZoomSessionActivityImpl.this.backPictureBytes, 0, ZoomSessionActivityImpl.this.backPictureBytes.length));
                ZoomSessionActivityImpl.this.backImages.add(SerializableBitmap.fromBitmap(backBitmap));
                for (ZoomSessionController.FrameData frameData : ZoomSessionActivityImpl.this.backFrames) {
                    Bitmap frameBitmap = BitmapUtils.prepareIdImage(BitmapUtils.yuvToBitmap(frameData.data, frameData.width, frameData.height));
                    ZoomSessionActivityImpl.this.backImages.add(SerializableBitmap.fromBitmap(frameBitmap));
                }
            }
            // On a retry of only one side, the other side's images are taken from the previous ID
            // result, so that result has to exist.
            if (ZoomSessionActivityImpl.this.retryRequested) {
                if (ZoomSessionActivityImpl.this.retryMode == ZoomIDScanRetryMode.FRONT) {
                    ZoomSessionActivityImpl.this.backImages = ZoomSessionActivityImpl.this.idScanResult.getIDScanMetrics().getBackImages();
                } else if (ZoomSessionActivityImpl.this.retryMode == ZoomIDScanRetryMode.BACK) {
                    ZoomSessionActivityImpl.this.frontImages = ZoomSessionActivityImpl.this.idScanResult.getIDScanMetrics().getFrontImages();
                }
            }
            this.metrics.setFrontImages(ZoomSessionActivityImpl.this.frontImages);
            this.metrics.setBackImages(ZoomSessionActivityImpl.this.backImages);
            // One id per front image, matched by position inside the encoded payload; the
            // back-image arguments are passed as empty lists.
            for (; i < ZoomSessionActivityImpl.this.frontImages.size(); i++) {
                this.imageUuids.add(UUID.randomUUID().toString());
            }
            String version = SdkInfo.getVersion();
            byte[] encrypted = PayloadEncryptor.encrypt(PhoenixBridge.encodeConfig(ZoomSessionActivityImpl.this.frontImages, this.imageUuids, new ArrayList<SerializableBitmap>(), new ArrayList<String>(), version, this.requestId));
            this.metrics.setIdScan(encrypted);
        }

        @Override
        protected final void onComplete() {
            // The upload preparer is created only when a server client is configured and result
            // reporting is enabled.
            if (ZoomServerClient.isConfigured(ZoomSessionActivityImpl.this) && ResultReporter.isEnabled()) {
                new IdCardUploadPreparer(ZoomSessionActivityImpl.this, ZoomSessionActivityImpl.this.frontPictureBytes, ZoomSessionActivityImpl.this.backPictureBytes, ZoomSessionActivityImpl.this.frontFrames, ZoomSessionActivityImpl.this.backFrames, ZoomSessionActivityImpl.this.retryRequested, ZoomSessionActivityImpl.this.retryMode, ZoomSessionActivityImpl.this.selectedIdType, this.requestId, this.imageUuids);
            }
            ZoomSessionActivityImpl.this.idScanResult = new ZoomIDScanResult(ZoomIDScanStatus.SUCCESS, ZoomSessionActivityImpl.this.selectedIdType, this.metrics);
            // Marks the ID result as sent so finishSession does not send a second one for this
            // attempt.
            ZoomSessionActivityImpl.this.idScanResultSent = true;
            ZoomSessionActivity.idScanProcessor.processZoomIDScanResultWhileZoomWaits(ZoomSessionActivityImpl.this.idScanResult, ZoomSessionActivityImpl.this.new IdScanCallback());
        }
    }

    /**
     * Collects the face map and, when enabled, the audit-trail and additional images in the
     * background, then reports the success result, or UNKNOWN_INTERNAL_ERROR when no face map
     * could be made.
     */
    final class SessionResultTask extends AsyncContextTask {
        private byte[][] rawFrames;
        private byte[] sessionBytes;
        private ArrayList<SerializableBitmap> thumbnails;
        private byte[][] frames;

        SessionResultTask() {
            super(null);
        }

        @Override
        final void runInBackground() {
            try {
                // A failed face-map build is logged and leaves sessionBytes null, which onComplete
                // reports as UNKNOWN_INTERNAL_ERROR.
                this.sessionBytes = PayloadEncryptor.encrypt(PhoenixBridge.q());
                ZoomSessionActivityImpl.this.faceMetrics.setFaceMap(this.sessionBytes);
            } catch (Exception e) {
                BitmapUtils.logError(e.getMessage());
            }
            // Audit-trail frames are gathered only when enabled, when processing actually started
            // and when metrics exist; the first raw frame is also kept as firstFrameBitmap.
            if (ScreenUtils.isAuditTrailEnabled() && ZoomSessionActivityImpl.this.processingStarted && ZoomSessionActivityImpl.this.faceMetrics != null) {
                this.frames = PhoenixBridge.loadBlockSetN();
                this.rawFrames = PhoenixBridge.loadBlockSetK();
                ZoomSessionActivityImpl.this.faceMetrics.setAuditTrail(this.frames);
                ZoomSessionActivityImpl.this.faceMetrics.setRawAuditTrail(this.rawFrames);
                this.thumbnails = BitmapUtils.toSerializableBitmaps(this.frames);
                byte[][] raw = this.rawFrames;
                if (raw.length > 0) {
                    ZoomSessionActivityImpl.this.firstFrameBitmap = BitmapFactory.decodeByteArray(raw[0], 0, raw[0].length);
                }
                ZoomSessionActivityImpl.this.faceMetrics.setAuditTrailImages(this.thumbnails);
                ZoomSessionActivityImpl.this.faceMetrics.setAuditTrailImageSets(PhoenixBridge.buildBlockLists());
            }
            if (ScreenUtils.collectAdditionalImages && ZoomSessionActivityImpl.this.faceMetrics != null) {
                ZoomSessionActivityImpl.this.faceMetrics.setAdditionalImages(BitmapUtils.toSerializableBitmaps(PhoenixBridge.loadBlockSetM()));
            }
            // Waits in the background for the fragment's result and animation, so the result is
            // reported only after the on-screen sequence ends.
            if (ZoomSessionActivityImpl.this.sessionFragment != null) {
                ZoomSessionActivityImpl.this.sessionFragment.waitForResult();
                ZoomSessionActivityImpl.this.sessionFragment.waitForAnimation();
            }
        }

        @Override
        protected final void onComplete() {
            // Clears the flag set in onZoomSessionComplete so the finish paths below and in the
            // callbacks are no longer blocked.
            ZoomSessionActivityImpl.this.finishing = false;
            if (this.sessionBytes == null) {
                ZoomSessionActivityImpl.this.finishWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
                return;
            }
            ZoomFaceBiometricMetrics zoomFaceBiometricMetrics = ZoomSessionActivityImpl.this.faceMetrics;
            zoomFaceBiometricMetrics.setFaceMap(this.sessionBytes);
            zoomFaceBiometricMetrics.setAuditTrail(this.frames);
            zoomFaceBiometricMetrics.setRawAuditTrail(this.rawFrames);
            zoomFaceBiometricMetrics.setAuditTrailImages(this.thumbnails);
            ZoomSessionResult zoomSessionResult = new ZoomSessionResult(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, zoomFaceBiometricMetrics);
            zoomSessionResult.setCountOfZoomSessionsPerformed(ZoomSessionActivityImpl.this.sessionCount);
            zoomSessionResult.setSessionId(ZoomSessionController.sessionId);
            // With a face processor the success result goes straight to it, with FaceMapCallback
            // deciding what happens next; without one the activity finishes with success.
            if (ZoomSessionActivity.faceMapProcessor != null) {
                ZoomSessionActivityImpl.this.faceResultSent = true;
                ZoomSessionActivityImpl.this.sessionResult = zoomSessionResult;
                ZoomSessionActivity.faceMapProcessor.processZoomSessionResultWhileZoomWaits(zoomSessionResult, ZoomSessionActivityImpl.this.new FaceMapCallback());
                return;
            }
            ZoomSessionActivityImpl.this.finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, null);
        }
    }

    /**
     * Receives the ID processor's answers; UI work is posted to the UI thread.
     */
    final class IdScanCallback implements ZoomIDScanResultCallback {
        final ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;

        @Override
        public final void uploadProgress(final float progress) {
            ZoomSessionActivityImpl.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (ZoomSessionActivityImpl.this.resultFragment != null) {
                        ZoomSessionActivityImpl.this.resultFragment.updateProgress(progress);
                    }
                }
            });
        }

        @Override
        public final void succeed() {
            ZoomSessionActivityImpl.this.attemptCount = ZoomSessionActivityImpl.this.attemptCount + 1;
            ZoomSessionActivityImpl.this.runOnUiThread(new ZoomSessionActivityImpl$IdScanCallback$SucceedRunnable(this));
        }

        @Override
        public final void retry(ZoomIDScanRetryMode zoomIDScanRetryMode) {
            retry(zoomIDScanRetryMode, null);
        }

        @Override
        public final void retry(ZoomIDScanRetryMode zoomIDScanRetryMode, String message) {
            // Clearing the sent flag lets the next upload after the retake hand a new result to
            // the processor.
            ZoomSessionActivityImpl.this.attemptCount = ZoomSessionActivityImpl.this.attemptCount + 1;
            ZoomSessionActivityImpl.this.idScanResultSent = false;
            ZoomSessionActivityImpl.this.runOnUiThread(new ZoomSessionActivityImpl$IdScanCallback$RetryRunnable(this, message, zoomIDScanRetryMode));
        }

        @Override
        public final void cancel() {
            ZoomSessionActivityImpl zoomSessionActivityImpl = ZoomSessionActivityImpl.this;
            // Ends with the previous face status and the status carried by the last ID result.
            zoomSessionActivityImpl.finishSession(zoomSessionActivityImpl.sessionResult.getStatus(), ZoomSessionActivityImpl.this.idScanResult.getZoomIDScanStatus());
        }
    }

    /**
     * Receives the face processor's answers; succeed may lead into the ID scan, retry starts
     * another face attempt, and cancel finishes.
     */
    final class FaceMapCallback implements ZoomFaceMapResultCallback {
        final ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;

        @Override
        public final void uploadProgress(final float progress) {
            ZoomSessionActivityImpl.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (ZoomSessionActivityImpl.this.resultFragment != null) {
                        ZoomSessionActivityImpl.this.resultFragment.updateProgress(progress);
                    }
                }
            });
        }

        @Override
        public final void succeed(ZoomIDScanNextStep zoomIDScanNextStep) {
            ZoomSessionActivityImpl.this.runOnUiThread(new ZoomSessionActivityImpl$FaceMapCallback$SucceedRunnable(this, zoomIDScanNextStep));
        }

        @Override
        public final void succeed() {
            // Without an explicit next step the ID document-type chooser is shown.
            succeed(ZoomIDScanNextStep.SELECTION_SCREEN);
        }

        @Override
        public final void retry() {
            // Reopens the session for another attempt: all three flags are cleared so the next
            // result can be reported and finished, and the controller's current session is
            // stopped.
            ZoomSessionActivityImpl.this.sessionEnded = false;
            ZoomSessionActivityImpl.this.finishing = false;
            ZoomSessionActivityImpl.this.faceResultSent = false;
            if (ZoomSessionActivityImpl.this.phoenixHandler != null) {
                ZoomSessionActivityImpl.this.phoenixHandler.stopSession(true);
            }
            ZoomSessionActivityImpl.this.runOnUiThread(new ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable(this));
        }

        @Override
        public final void cancel() {
            ZoomSessionActivityImpl zoomSessionActivityImpl = ZoomSessionActivityImpl.this;
            zoomSessionActivityImpl.finishSession(zoomSessionActivityImpl.sessionResult.getStatus(), null);
        }
    }

    /**
     * Holds the activity weakly so the stop thread does not keep a destroyed activity alive; if it
     * has been collected, nothing happens.
     */
    static final class StopProcessingRunnable implements Runnable {
        private WeakReference<ZoomSessionActivityImpl> activityRef;

        StopProcessingRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl) {
            this.activityRef = new WeakReference<>(zoomSessionActivityImpl);
        }

        @Override
        public final void run() {
            ZoomSessionActivityImpl zoomSessionActivityImpl = this.activityRef.get();
            if (zoomSessionActivityImpl != null) {
                zoomSessionActivityImpl.stopProcessing(true);
            }
        }
    }

    /** Fades the preview in instead of showing it after a pause. */
    boolean useFastAnimation = false;

    /** Shows or hides the face-session frame (outer frame, border and shadow). */
    final void setOverlayVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        this.outerContainer.setVisibility(visibility);
        this.borderCover.setVisibility(visibility);
        this.zoomFrameShadowView.setVisibility(visibility);
    }

    /** Re-applies the active customization's backgrounds after it changed (lighting mode). */
    final void applyTheme() {
        ThemeUtils.applyMainBackground(this.backgroundColorView);
        ThemeUtils.applyOverlayBackground(this.overlayBackgroundView);
    }

    /**
     * The intro logo is assigned partway through onCreate, so it may be null if setup ended
     * earlier.
     */
    final void refreshHeader() {
        if (this.introLogo != null) {
            ThemeUtils.applyIntroLogoTint(this, this.introLogo.getDrawable());
        }
    }

    /** Back to the capture state of the current ID side before a retake. */
    final void prepareCapture() {
        this.captureEnabled = true;
        setReviewMode(false);
        restartIdScanTimeout();
    }

    /**
     * Static bridges that let the separate runnable and listener classes call private members of
     * this activity.
     */
    static void access$4000(ZoomSessionActivityImpl activity, ZoomIDType idType) {
        activity.showIdScanInstructions(idType);
    }

    static void access$4100(ZoomSessionActivityImpl activity, ZoomSessionStatus status) {
        activity.endSession(status);
    }

    /** Clears the per-attempt flags before a new face session starts. */
    static void access$4300(ZoomSessionActivityImpl activity) {
        activity.processingStarted = false;
        activity.sessionEnded = false;
        activity.finishing = false;
        activity.faceResultSent = false;
    }

    /** Capture is possible again after a retry. */
    static void access$5400(ZoomSessionActivityImpl activity) {
        activity.captureEnabled = true;
    }

    /** The result screen has been removed. */
    static void access$5800(ZoomSessionActivityImpl activity) {
        activity.resultFragment = null;
    }

    static void access$6400(ZoomSessionActivityImpl activity, ZoomIDScanNextStep step) {
        activity.handleIdScanStep(step);
    }

    /** The ID scan was left idle too long. */
    static void access$7400(ZoomSessionActivityImpl activity) {
        activity.finishSession(activity.sessionResult.getStatus(), ZoomIDScanStatus.TIMED_OUT);
    }

    /**
     * Tracks which processing phase is running so onDestroy can choose the matching shutdown call.
     */
    protected enum PhoenixProcessingState {
        NOT_STARTED,
        PRE_SESSION_STARTED,
        ZOOM_SESSION_STARTED
    }

    /**
     * Document side being captured, not a camera lens; onAcceptPicture moves ID cards from FRONT
     * to BACK.
     */
    enum CameraFacing {
        FRONT,
        BACK
    }
}
