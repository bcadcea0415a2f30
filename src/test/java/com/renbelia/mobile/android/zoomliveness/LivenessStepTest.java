package com.renbelia.mobile.android.zoomliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.VerifyIdentity;
import com.google.gson.JsonObject;
import com.jalvolia.zoom.sdk.SessionResults;
import com.jalvolia.zoom.sdk.ZoomSessionActivity;
import com.jalvolia.zoom.sdk.ZoomSessionStatus;
import com.renbelia.mobile.android.commonui.extension.ActivityExtensionKt;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.SessionStatusProvider;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatusType;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;
import com.renbelia.mobile.android.zoomliveness.view.LivenessActivity;
import com.renbelia.mobile.android.zoomliveness.view.capture.BiometricConsentFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessEducationalFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.NoLivenessAttemptsFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.ScanFaceErrorFragment;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadErrorFragment;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The liveness step as the step tracker launches it, the step tracker opened from the app's verify-identity button
 * (VerifyIdentity), against the stub backend's identity/liveness routes.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessStepTest {
    @Rule
    public Backend backend = new Backend();

    private StubServer server;
    private VerifyIdentity verify;
    private JsonObject session;
    private YotiSdkHomeActivity home;
    private ShadowActivity.IntentForResult launched;

    @Before
    public void setUp() {
        verify = VerifyIdentity.tap(backend);
        server = backend.server;
        // the session's document step is done, so the liveness step comes next
        session = verify.session;
        // Done before the tracker loads the session, so of its two steps Continue launches the
        // second, the liveness step.
        session.getAsJsonArray("resources").get(0).getAsJsonObject().addProperty("state", "COMPLETED");
    }

    @Test
    public void consentIsRecordedThenTheResourceIsCreatedAndTheRefusedLicenceEndsTheSdk() {
        LivenessActivity liveness = openLivenessStep();
        giveConsent(liveness);
        // Both must hold: the server recorded consent and navigation moved on to the guidelines.
        until(() -> session.has("biometric_consent_given") && current(liveness) instanceof LivenessEducationalFragment);
        until(() -> server.store.table("livenessResources").size() == 1);
        assertEquals(Id.session(session), server.store.table("livenessResources").get(0).get("sessionId").getAsString());
        // the licence is checked by the engine stand-in, which refuses it: the session-expired screen
        until(() -> liveness.getSupportFragmentManager().findFragmentByTag("SESSION_EXPIRED") != null);
        assertEquals(SessionStatusType.UNEXPECTED_INTERNAL_ERROR.getCode(), statusCode());
    }

    @Test
    public void anUncheckedConsentBoxSendsNothingAndAConsentErrorOffersARetry() {
        LivenessActivity liveness = openLivenessStep();
        Fragment consent = current(liveness);
        assertTrue(consent instanceof BiometricConsentFragment);
        CheckBox box = consent.requireView().findViewById(R.id.confirmConsentCheck);
        View button = consent.requireView().findViewById(R.id.buttonAction);
        assertFalse(button.isEnabled());
        box.performClick();
        assertTrue(button.isEnabled());
        // Tapping the consent text toggles the box, so a checked box becomes unchecked and the
        // button is disabled again.
        consent.requireView().findViewById(R.id.confirmConsentText).performClick();
        assertFalse(box.isChecked());
        assertFalse(button.isEnabled());
        assertFalse(server.calls().stream().anyMatch(c -> c.endsWith("/biometric-consent")));

        // the server does not know the session for a moment: the consent error offers to try again
        server.store.table("identitySessions").remove(session);
        box.performClick();
        button.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(session.has("biometric_consent_given"));
        assertEquals(SessionStatusType.SESSION_NOT_FOUND.getCode(), statusCode());

        server.store.table("identitySessions").add(session);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> session.has("biometric_consent_given"));
    }

    @Test
    public void eachFailedFaceSessionUsesALocalTryAndTheThirdResetsThem() {
        LivenessActivity liveness = openLivenessStep();
        // The local count starts at 3, the default read by attemptsLeft. Failures 1 and 2 leave 2
        // and 1. Failure 3 resets it to 3 and records NO_LOCAL_TRIES_FOR_LIVENESS, so the
        // per-round checks skip that round.
        for (int attempt = 1; attempt <= 3; attempt++) {
            // The capture screen starts the face session each time it is shown, so every round
            // navigates there again.
            navigate(liveness, R.id.livenessCaptureFragment);
            // the SDK's session screen, as the capture screen starts it
            ShadowActivity.IntentForResult session = shadowOf(liveness).getNextStartedActivityForResult();
            assertEquals(ZoomSessionActivity.REQUEST_CODE, session.requestCode);
            ZoomSessionActivity zoom = Robolectric.buildActivity(ZoomSessionActivity.class, session.intent).setup().get();
            // Advances the main looper's clock by 2 s, within which the face-session activity
            // finishes on its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(zoom.isFinishing());
            assertEquals(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR,
                    ZoomSessionActivity.getZoomSessionResultFromActivityResult(shadowOf(zoom).getResultIntent()).getStatus());
            // Hands back the face-session activity's own result code and intent, as the framework
            // would deliver them.
            shadowOf(liveness).receiveResult(session.intent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
            until(() -> current(liveness) instanceof ScanFaceErrorFragment);
            if (attempt < 3) {
                assertEquals(3 - attempt, attemptsLeft());
                assertEquals(SessionStatusType.UNEXPECTED_LIVENESS_ERROR.getCode(), statusCode());
            }
        }
        assertEquals(SessionStatusType.NO_LOCAL_TRIES_FOR_LIVENESS.getCode(), statusCode());
        assertEquals(3, attemptsLeft());
    }

    @Test
    public void capturedFramesAreUploadedAndTheAcceptedCaptureCompletesTheStep() {
        LivenessActivity liveness = captureWithResource();
        deliverCapture(liveness, SessionResults.completed(bytes(0x7A, 40), new byte[][]{jpeg(), jpeg(), jpeg()}));
        until(liveness::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        JsonObject resource = server.store.table("livenessResources").get(0);
        assertEquals("ACCEPTED", resource.get("state").getAsString());
        assertEquals(3, resource.getAsJsonObject("frames").size());
        // the face map is the last of the four parts: the upload ends at 100 %, not past it
        LivenessUploadViewModel upload = new ViewModelProvider(current(liveness)).get(LivenessUploadViewModel.class);
        assertEquals(1.0, upload.getUploadProgress().getValue(), 1e-9);

        // The liveness activity was built from the launched intent, not started by the tracker, so
        // its result is handed to the tracker here.
        shadowOf(home).receiveResult(launched.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("COMPLETED", session.getAsJsonArray("resources").get(1).getAsJsonObject().get("state").getAsString());
        // the liveness step was the last one: the step tracker ends the session
        until(() -> session.get("tokenDeleted").getAsBoolean());
    }

    @Test
    public void aRejectedCaptureWithRetriesLeftShowsTheUploadErrorWhoseRetryGoesBackToTheGuidelines() {
        LivenessActivity liveness = captureWithResource();
        // 100 bytes of one value, without the two leading bytes jpeg() sets; the server rejects
        // these frames.
        byte[] notAPicture = bytes(0x41, 100);
        deliverCapture(liveness, SessionResults.completed(bytes(0x7A, 40), new byte[][]{notAPicture, notAPicture, notAPicture}));
        until(() -> current(liveness) instanceof LivenessUploadErrorFragment);
        assertEquals("REJECTED", server.store.table("livenessResources").get(0).get("state").getAsString());
        assertFalse(liveness.isFinishing());

        // The upload error's retry leads back to the guidelines, not straight to a new capture.
        current(liveness).requireView().findViewById(com.renbelia.mobile.android.commonui.R.id.genericMessageAction).performClick();
        until(() -> current(liveness) instanceof LivenessEducationalFragment);
    }

    @Test
    public void aLockedOutSessionShowsTheBlockedScreenWhoseExitCancelsTheFlow() {
        LivenessActivity liveness = captureWithResource();
        // A locked-out face session still arrives as RESULT_OK; the status lies in the result
        // intent.
        deliverCapture(liveness, SessionResults.ended(ZoomSessionStatus.LOCKED_OUT));
        until(() -> current(liveness) instanceof NoLivenessAttemptsFragment);
        assertEquals(SessionStatusType.NO_LOCAL_TRIES_FOR_LIVENESS.getCode(), statusCode());

        current(liveness).requireView().findViewById(com.renbelia.mobile.android.commonui.R.id.genericMessageAction).performClick();
        assertTrue(liveness.isFinishing());
        // The exit uses the SDK's own RESULT_FLOW_CANCELED, not Activity.RESULT_CANCELED.
        assertEquals(ActivityExtensionKt.RESULT_FLOW_CANCELED, shadowOf(liveness).getResultCode());
    }

    /** Consent given and the resource created; the test goes on behind the refused licence, at the capture. */
    private LivenessActivity captureWithResource() {
        LivenessActivity liveness = openLivenessStep();
        giveConsent(liveness);
        until(() -> server.store.table("livenessResources").size() == 1);
        // Waits for the refused licence's screen first, so the navigation to the capture below is
        // the last screen change.
        until(() -> liveness.getSupportFragmentManager().findFragmentByTag("SESSION_EXPIRED") != null);
        navigate(liveness, R.id.livenessCaptureFragment);
        return liveness;
    }

    private void deliverCapture(LivenessActivity liveness, Intent result) {
        // Each start of the capture screen queues one started activity; this call takes it off the
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(liveness).getNextStartedActivityForResult();
        assertEquals(ZoomSessionActivity.REQUEST_CODE, started.requestCode);
        shadowOf(liveness).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /** The step tracker the app started; its Continue launches the liveness step. */
    private LivenessActivity openLivenessStep() {
        home = verify.home();
        until(() -> {
            RecyclerView steps = home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.stepList);
            // Exactly the two steps, document then liveness, before Continue is pressed.
            return steps != null && steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2;
        });
        home.findViewById(com.renbelia.mobile.android.yotisdkcore.R.id.buttonContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        launched = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(launched);
        assertEquals(1003, launched.requestCode);
        assertEquals(LivenessActivity.class.getName(), launched.intent.getComponent().getClassName());
        // Robolectric does not start the launched activity itself, so it is built from the same
        // intent and gets the tracker's extras.
        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, launched.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return liveness;
    }

    private void giveConsent(LivenessActivity liveness) {
        Fragment consent = current(liveness);
        assertTrue(consent instanceof BiometricConsentFragment);
        consent.requireView().findViewById(R.id.confirmConsentCheck).performClick();
        consent.requireView().findViewById(R.id.buttonAction).performClick();
    }

    private static Fragment current(LivenessActivity liveness) {
        NavHostFragment nav = (NavHostFragment) liveness.getSupportFragmentManager().findFragmentById(R.id.livenessNavigationFragment);
        // The primary navigation fragment is the destination now shown.
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void navigate(LivenessActivity liveness, int destination) {
        NavHostFragment nav = (NavHostFragment) liveness.getSupportFragmentManager().findFragmentById(R.id.livenessNavigationFragment);
        nav.getNavController().navigate(destination);
        // Idling lets the new destination's fragment be created before current() reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int attemptsLeft() {
        // Reads the SDK's attempts preferences directly; 3 when nothing is stored yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("yotidocs_liveness_attempts_shared_prefs", Context.MODE_PRIVATE)
                .getInt("LIVENESS_LOCAL_ATTEMPTS", 3);
    }

    private static byte[] jpeg() {
        byte[] picture = bytes(0x11, 200);
        picture[0] = (byte) 0xFF;
        picture[1] = (byte) 0xD8;
        return picture;
    }

    private static byte[] bytes(int value, int length) {
        byte[] data = new byte[length];
        Arrays.fill(data, (byte) value);
        return data;
    }

    private int statusCode() {
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        return new SessionStatusProvider(new SessionStatus(new SessionStatusRepositoryImpl(
                context.getSharedPreferences("yotidocs_session_shared_prefs", Context.MODE_PRIVATE)))).getSessionStatusCode();
    }

    private static void until(BooleanSupplier condition) {
        // Wall-clock deadline of 30 s, polled like YotiSdkTest's until.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure, since BooleanSupplier's loop cannot throw
                // the checked exception.
                throw new AssertionError(e);
            }
        }
    }

    private static final class Id {
        static String session(JsonObject session) {
            return session.get("id").getAsString();
        }
    }
}
