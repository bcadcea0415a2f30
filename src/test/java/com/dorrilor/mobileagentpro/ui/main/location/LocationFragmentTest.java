package com.dorrilor.mobileagentpro.ui.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking the dashboard location from the bottom navigation's dialog, against the server the
 * Backend rule provides for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    /** Opens the dashboard, then the location dialog from the bottom navigation. */
    private LocationFragment openLocations() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Throws NoSuchElementException if the click did not show a LocationFragment, so a missing
        // dialog fails here.
        return (LocationFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocationFragment).findFirst().get();
    }

    private Spinner loaded(LocationFragment dialog) {
        Spinner spinner = dialog.requireView().findViewById(R.id.spinner_location);
        // The adapter appears only once the locations have arrived, so this waits for it instead
        // of asserting right after the dialog opens.
        Backend.until(() -> spinner.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return spinner;
    }

    @Test
    public void choosingALocationMovesTheDashboardThere() {
        LoginPreferenceUtil prefs = SignedIn.agent(backend.server, true);
        // a sign-in that brought no location name hides the label until a location is chosen
        prefs.setLocationName("");
        Spinner spinner = loaded(openLocations());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.client_location).getVisibility());
        // main locations only
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Downtown", spinner.getSelectedItem());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", prefs.getLocationId());
        assertEquals("Riyadh", prefs.getLocationName());
        assertEquals("Riyadh", ((TextView) main.findViewById(R.id.client_location)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_location).getVisibility());
        // The currency symbol is updated asynchronously after the choice, hence polling. The
        // expected value has a trailing space.
        Backend.until(() -> "SAR ".equals(prefs.getCurrencySymbol()));
    }

    @Test
    public void openingTheDialogKeepsABranchLocation() {
        LoginPreferenceUtil prefs = SignedIn.agent(backend.server, true);
        prefs.setLocationId("2");
        prefs.setLocationName("Downtown - Airport");
        LocationFragment dialog = openLocations();
        loaded(dialog);
        // Confirms without touching the spinner. The stored branch id 2 must survive, although the
        // spinner lists main locations only.
        dialog.requireView().findViewById(R.id.btn_ok1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", prefs.getLocationId());
        assertEquals("Downtown - Airport", ((TextView) main.findViewById(R.id.client_location)).getText().toString());
    }

    @Test
    public void deactivatedCodeLogsOutWhenLocationsAreAsked() {
        SignedIn.agent(backend.server, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is deactivated after the main screen is up, so only the location request sees
        // it.
        backend.server.store.find("activationCodes", "ActivationCode", "ACME-0003-TAKEN").addProperty("IsActive", false);
        main.findViewById(R.id.location).performClick();
        // Peeking leaves the intent queued for getNextStartedActivity below.
        Backend.until(() -> shadowOf(main).peekNextStartedActivity() != null
                && LoginActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        Intent login = shadowOf(main).getNextStartedActivity();
        // NEW_TASK with CLEAR_TASK drops the main screen, so Back cannot return to it after
        // logout.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("Your Activation Code is Not Valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(new LoginPreferenceUtil(main).isSignedIn());
    }
}
