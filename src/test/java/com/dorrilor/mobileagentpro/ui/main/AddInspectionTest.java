package com.dorrilor.mobileagentpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An inspection started from the Add menu by rental number opens the damage screen for that rental. */
@RunWith(RobolectricTestRunner.class)
public class AddInspectionTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void anInspectionByRentalNumberOpensTheDamageScreenForThatRental() {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        // Defaults first, then the session values set over them.
        prefs.initDefaultSettings();
        prefs.setIsSignedIn(true);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        // With a code and a token stored, the home screen does not ask for activation on top of
        // the Add menu.
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setLocationId("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.add).performClick();
        // Lets the Add menu dialog show before its button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_new_inspection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog search = ShadowDialog.getLatestDialog();
        // An empty rental number is refused with a field error, and the dialog stays open.
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isShowing());
        assertEquals("set rental number", ((EditText) search.findViewById(R.id.et_rental_number)).getError().toString());
        ((EditText) search.findViewById(R.id.et_rental_number)).setText("RA5002");
        ((RadioButton) search.findViewById(R.id.checkin_rb)).setChecked(true);
        search.findViewById(R.id.btn_search).performClick();

        // The search screen starts right away; the lookup happens on that screen.
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // The list loads asynchronously; exactly one rental matches RA5002.
        Backend.until(() -> found.findViewById(R.id.rentals_list_recyclerView) != null
                && ((RecyclerView) found.findViewById(R.id.rentals_list_recyclerView)).getChildCount() == 1);
        ((RecyclerView) found.findViewById(R.id.rentals_list_recyclerView)).getChildAt(0).performClick();

        Intent inspection = shadowOf(found).getNextStartedActivity();
        assertEquals(ReportDamagesActivity.class.getName(), inspection.getComponent().getClassName());
        assertEquals("RA5002", ((Rental) inspection.getParcelableExtra("rental")).getRANumber());
        // Vehicle 5 is the seeded rental's vehicle.
        assertEquals(5, inspection.getIntExtra("vehicle_id", -1));
        assertTrue(inspection.getBooleanExtra("isDirectInspectionCheckIn", false));
        // The default here is true, so false proves the extra was sent as false.
        assertFalse(inspection.getBooleanExtra("isDirectInspectionCheckOut", true));
    }
}
