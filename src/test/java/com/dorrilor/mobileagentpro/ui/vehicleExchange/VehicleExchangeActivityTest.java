package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Vehicle exchange on an open rental, reached as the app reaches it: Add menu, vehicle exchange,
 * search by rental number, tap the rental.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleExchangeActivityTest {
    @Rule
    public Backend backend = new Backend();

    private VehicleExchangeActivity screen;
    private View current, next;

    @Before
    public void openTheExchangeOfRA5002() {
        // Defaults first, then the sign-in fields on top of them.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.initDefaultSettings();
        prefs.setIsSignedIn(true);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setLocationId("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add).performClick();
        // The Add menu is a dialog; idling the main looper lets it show before getLatestDialog
        // looks up its button.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_vehicle_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.rental_number_et)).setText("RA5002");
        main.findViewById(R.id.search_btn).performClick();

        // Each screen on the way is built from the intent its predecessor recorded, since
        // Robolectric does not start activities itself.
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // The search runs against the stub server; exactly one row, the rental RA5002, is expected
        // before it is tapped.
        Backend.until(() -> found.findViewById(R.id.rentals_list_recyclerView) != null
                && ((RecyclerView) found.findViewById(R.id.rentals_list_recyclerView)).getChildCount() == 1);
        ((RecyclerView) found.findViewById(R.id.rentals_list_recyclerView)).getChildAt(0).performClick();
        Intent exchange = shadowOf(found).getNextStartedActivity();
        assertEquals(VehicleExchangeActivity.class.getName(), exchange.getComponent().getClassName());

        screen = Robolectric.buildActivity(VehicleExchangeActivity.class, exchange).setup().get();
        current = screen.findViewById(R.id.vehicle_exchange_current_container);
        next = screen.findViewById(R.id.vehicle_exchange_new_container);
        // Both spinners fill from the server; the test waits for both so the selections below land
        // in loaded lists.
        Backend.until(() -> ((Spinner) current.findViewById(R.id.sp_return_status)).getCount() > 0
                && ((Spinner) next.findViewById(R.id.spinner_vehicle)).getCount() > 0);
    }

    /** Goes on to the new vehicle, which reloads the vehicles of the preselected type once it shows. */
    private void nextStep() {
        screen.findViewById(R.id.btn_vehicle_exchange_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The vehicle progress bar hides once the reload is done; until then the vehicle fields
        // are not settled.
        Backend.until(() -> next.findViewById(R.id.pb_vehicle).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theExchangePutsTheOldVehicleBackAndTheNewOneOnTheRental() {
        // The odometer in starts prefilled with the rental's 30200.
        assertEquals("30200", ((EditText) current.findViewById(R.id.et_odometer_in)).getText().toString());
        ((EditText) current.findViewById(R.id.et_odometer_in)).setText("30480");
        ((SeekBar) current.findViewById(R.id.sb_fuel_in)).setProgress(12);
        nextStep();
        // Robolectric reports the location spinner's selection twice, so the return statuses load twice; the
        // status is picked once both have come back (Exchange reads it).
        ((Spinner) current.findViewById(R.id.sp_return_status)).setSelection(1);
        assertEquals(View.VISIBLE, next.getVisibility());

        ((EditText) next.findViewById(R.id.et_vehicle_id)).setText("U2001");
        // Typing the unit number makes the screen look the vehicle up; idling lets its odometer
        // out, 22000, fill in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22000", ((EditText) next.findViewById(R.id.et_odometer_out)).getText().toString());
        screen.findViewById(R.id.btn_vehicle_exchange_next).performClick();

        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The rental searched as RA5002 is stored under RentalID 2. Vehicle 5 is the one it had,
        // and 4 is U2001.
        JsonObject rental = backend.server.store.find("rentals", "RentalID", 2);
        JsonObject old = backend.server.store.find("vehicles", "VehicleId", 5);
        assertEquals(4, rental.get("VehicleId").getAsInt());
        assertEquals(22000, rental.get("OdometerOut").getAsInt());
        // The return status picked at index 1 is stored as "Needs Cleaning".
        assertEquals("Needs Cleaning", old.get("Status").getAsString());
        assertEquals(30480, old.get("VehicleOdometer").getAsInt());
        assertEquals("12/16", old.get("FuelLevel").getAsString());
        // The old vehicle is put back at location 1, the signed-in location.
        assertEquals(1, old.get("LocationId").getAsInt());
        assertEquals("On Rent", backend.server.store.find("vehicles", "VehicleId", 4).get("Status").getAsString());
    }

    @Test
    public void aMissingOdometerInIsRefused() {
        ((EditText) current.findViewById(R.id.et_odometer_in)).setText("");
        screen.findViewById(R.id.btn_vehicle_exchange_next).performClick();

        // Refused on the device: the second step stays hidden and no exchange reaches the server.
        assertEquals("set odometer in", ((EditText) current.findViewById(R.id.et_odometer_in)).getError().toString());
        assertEquals(View.GONE, next.getVisibility());
        assertTrue(backend.server.store.table("vehicleExchanges").isEmpty());
    }

    @Test
    public void aVehicleThatIsNotAvailableIsRefusedByTheServer() {
        nextStep();
        ((EditText) next.findViewById(R.id.et_vehicle_id)).setText("U2002");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_vehicle_exchange_next).performClick();

        // The progress dialog is an AlertDialog too; it is skipped so that the server's refusal is
        // the message read.
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Vehicle U2002 is On Rent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the rental still has vehicle 5.
        assertEquals(5, backend.server.store.find("rentals", "RentalID", 2).get("VehicleId").getAsInt());
    }
}
