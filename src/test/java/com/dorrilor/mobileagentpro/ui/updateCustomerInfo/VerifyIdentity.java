package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.google.gson.JsonObject;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import stubserver.StubServer;

/**
 * The way the app joins the identity SDK: signed in as the login stores it, the customer screen opened from the
 * Add Customer tile, its verify-identity button tapped (the app's backend creates a customer and an identity
 * session; the screen calls YotiSdk(...).start(activity, 9001)).
 */
public final class VerifyIdentity {
    /**
     * Kept so tapVerify can look the created session up in the stub server's store.
     */
    private final Backend backend;
    /** The customer screen, the SDK's host. */
    public final UpdateCustomerInfoActivity screen;
    /** The SDK's home activity as the screen started it for result. */
    public ShadowActivity.IntentForResult started;
    /** The session the app's backend created, as the stub stores it. */
    public JsonObject session;

    private VerifyIdentity(Backend backend, UpdateCustomerInfoActivity screen) {
        this.backend = backend;
        this.screen = screen;
    }

    /** Signed in as the login stores it (its own test covers the login): agent@ at location 1, the seeded token. */
    public static void signIn(StubServer server) {
        // Fills the preferences the login would fill, so the app starts signed in without going
        // through the login screens; the server name points the app at the stub server.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setServerName(server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setLocationId("1");
    }

    /**
     * On a phone with a camera (allowed when the screen asked for it), where the location offers the identity check:
     * the customer screen, once its lists have loaded.
     */
    public static VerifyIdentity open(Backend backend) {
        Context app = RuntimeEnvironment.getApplication();
        signIn(backend.server);
        // Turns the identity check on for the location, as open's contract requires.
        new LoginPreferenceUtil(app).setYotiEnabled(true);
        // The camera permission and one registered camera are both in place before the activity is
        // built below, because setup() runs its creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        UpdateCustomerInfoActivity screen = Robolectric.buildActivity(UpdateCustomerInfoActivity.class,
                new Intent(app, UpdateCustomerInfoActivity.class).putExtra("addNewCustomer", true)).setup().get();
        // setup() returns before the lists come back from the stub; waiting on stateList keeps the
        // later tap from racing that load.
        Backend.until(() -> screen.updateCustomerInfoDataFragment.stateList != null);
        return new VerifyIdentity(backend, screen);
    }

    /** The customer screen opened, its verify-identity button tapped: the SDK started. */
    public static VerifyIdentity tap(Backend backend) {
        return open(backend).tapVerify();
    }

    /** Taps verify identity; the app's backend creates the session and the screen starts the SDK for it. */
    public VerifyIdentity tapVerify() {
        screen.findViewById(R.id.btnVerify).performClick();
        // The session is created on the server first, so the SDK starts later. peek waits without
        // taking the intent; get then takes it.
        Backend.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(YotiSdkHomeActivity.class.getName(), started.intent.getComponent().getClassName());
        // 9001 is the request code the screen starts the SDK with; a result handed back later goes
        // with this intent.
        assertEquals(9001, started.requestCode);
        session = backend.server.store.find("identitySessions", "id", screen.sessionId);
        return this;
    }

    /** The SDK's home activity (the step tracker), opened from the started intent. */
    public YotiSdkHomeActivity home() {
        // Built here from the recorded intent, since Robolectric records started activities
        // instead of starting them.
        return Robolectric.buildActivity(YotiSdkHomeActivity.class, started.intent).setup().get();
    }
}
