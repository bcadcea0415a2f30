package com.dorrilor.mobileagentpro.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void serverDownShowsErrorAndRetryReachesLogin() throws Exception {
        // Stopped before the splash is built, so its very first request fails.
        backend.server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView retry = splash.findViewById(R.id.LoginRetry);
        Backend.until(() -> retry.getVisibility() == View.VISIBLE);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.server_connection_error), shadowOf(error).getMessage().toString());
        // The error can't be cancelled, so Retry is the only way on.
        assertFalse(shadowOf(error).isCancelable());

        // A fresh stub server takes the place of the stopped one; finally stops it even when an
        // assertion fails, so it never outlives the test.
        StubServer again = new StubServer().start();
        try {
            Backend.pointAt(again);
            // The dialog can't be cancelled and is dismissed here by hand before Retry is clicked.
            error.dismiss();
            retry.performClick();
            Backend.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            again.stop();
        }
    }

    @Test
    public void newerVersionAsksForUpdateOnly() {
        JsonObject newer = new JsonObject();
        // A version the app takes as newer: the splash then offers only the update and goes no
        // further.
        newer.addProperty("Version", "2.2.0");
        backend.server.store.table("appVersions").add(newer);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.until(() -> ShadowDialog.getLatestDialog() != null);
        // This is an appcompat dialog, not the framework AlertDialog that ShadowAlertDialog
        // tracks, so it is looked up through ShadowDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("2.2.0"));
        assertFalse(shadowOf(dialog).isCancelable());

        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.performClick();
        // Runs what the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        // Only the signed-in flag is set; with it the splash skips login.
        new LoginPreferenceUtil(RuntimeEnvironment.getApplication()).setIsSignedIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
