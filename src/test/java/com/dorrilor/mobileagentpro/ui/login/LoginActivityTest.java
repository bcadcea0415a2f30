package com.dorrilor.mobileagentpro.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity login;

    @Before
    public void openLogin() {
        // A new login screen for each test, with nothing filled in.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses Login, as the user would.
     */
    private void logIn(String email, String password) {
        ((EditText) login.findViewById(R.id.LoginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.LoginPassword)).setText(password);
        login.findViewById(R.id.LoginBTN).performClick();
    }

    /**
     * The call first shows a ProgressDialog, which is also an AlertDialog, so the wait skips it
     * until the answer dialog appears.
     */
    private String refusal() {
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void storedUserLogsInWithServerSettingsAndReachesHome() {
        // A seeded user whose account carries its own location, TAMM, 3-D Secure and dashboard
        // settings.
        logIn("tamm.agent@acmefleet.example", "Tamm#2024");
        // peek leaves the intent in place, so the get on the next line still returns it.
        Backend.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login closes itself after handing over to the home screen.
        assertTrue(login.isFinishing());

        LoginPreferenceUtil prefs = new LoginPreferenceUtil(login);
        assertTrue(prefs.isSignedIn());
        assertEquals(backend.server.hostAndPort(), prefs.getServerName());
        assertEquals("1", prefs.getClientID());
        assertEquals("3", prefs.getLocationId());
        assertEquals("Riyadh", prefs.getLocationName());
        assertEquals("Sara Al-Harbi", prefs.getFullName());
        assertTrue(prefs.isTAMMEnabled());
        assertEquals("tamm.acme", prefs.getTAMMUserName());
        assertTrue(prefs.is3DSEnabled());
        // this agent's own dashboard settings: Quick Scan at position 5, a mandatory inspection at check-out
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, -1, -1, -1, -1, -1, 5}, prefs.getDashboardItemsStates());
        assertTrue(prefs.isInspectionRequiredInCheckOut());
        assertFalse(prefs.isInspectionRequiredInCheckOutEnabled());

        // the dashboard opens with the agent; this device has no activation yet, so it asks for the code
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // No activation code is stored on this device, so the home screen opens the activation
        // dialog.
        Backend.until(() -> main.getSupportFragmentManager().findFragmentByTag("activationDialogFragment") != null);
        assertEquals("Sara Al-Harbi", ((TextView) main.findViewById(R.id.client_name)).getText().toString());
        assertEquals("Riyadh", ((TextView) main.findViewById(R.id.client_location)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersText() {
        logIn("agent@acmefleet.example", "wrong");
        // The server's own refusal text is shown unchanged.
        assertEquals("Invalid e-mail or password", refusal());
        // A refused login starts nothing and leaves the session signed out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new LoginPreferenceUtil(login).isSignedIn());
    }

    @Test
    public void unsubscribedAccountIsRefused() {
        logIn("unsubscribed@acmefleet.example", "Agent#2024");
        // Only the start is checked; the message continues after this sentence.
        assertTrue(refusal().startsWith("Your Acme Fleet account is not subscribed to this service."));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new LoginPreferenceUtil(login).isSignedIn());
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyCall() {
        EditText email = login.findViewById(R.id.LoginEmail);
        EditText password = login.findViewById(R.id.LoginPassword);
        // The three invalid cases run in turn on the same screen, and each sets the field's own
        // error.
        logIn("", "Agent#2024");
        assertEquals(login.getString(R.string.set_email_address_error), email.getError().toString());
        logIn("agent.acmefleet.example", "Agent#2024");
        assertEquals(login.getString(R.string.invalid_email_address_error), email.getError().toString());
        logIn("agent@acmefleet.example", "");
        assertEquals(login.getString(R.string.set_password_error), password.getError().toString());
        // Runs anything posted. If a request had started, its dialog would now exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
