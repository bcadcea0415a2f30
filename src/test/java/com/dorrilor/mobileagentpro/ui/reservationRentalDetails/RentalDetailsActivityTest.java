package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalList.ReservationsRentalsListActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Check-in and modification of an open rental, opened from the rentals list the way the app opens
 * it (End / Modify on a row).
 */
@RunWith(RobolectricTestRunner.class)
public class RentalDetailsActivityTest {
    /**
     * The rule supplies the fake server these tests talk to; its store is what the assertions read
     * back.
     */
    @Rule
    public Backend backend = new Backend();

    private LoginPreferenceUtil prefs;

    @Before
    public void signedIn() {
        prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.initDefaultSettings();
        prefs.setIsSignedIn(true);
        // Points the app's client at the fake server instead of a real host.
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        // The token must be non-empty: with an empty token the lists wait for activation instead
        // of loading.
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setLocationId("1");
    }

    /**
     * Reads the rental as the server now holds it, so assertions check what was saved, not what
     * the screen shows.
     */
    private JsonObject stored(int rentalId) {
        return backend.server.store.find("rentals", "RentalID", rentalId);
    }

    /** Opens the list of all rentals and taps End (or Modify) on the row of the rental number. */
    private RentalDetailsActivity open(String raNumber, boolean modify) {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ReservationsRentalsListActivity.class).putExtra("view_state", 4);
        ReservationsRentalsListActivity rentals = Robolectric.buildActivity(ReservationsRentalsListActivity.class, list).setup().get();
        RecyclerView rows = rentals.findViewById(R.id.FragmentRentalRecyclerView);
        // Rows arrive from the server asynchronously; waiting for an adapter and a bound row
        // avoids scanning an empty list.
        Backend.until(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // Only rows currently laid out are searched. A rental scrolled off screen is never
        // clicked, and details below is then null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (raNumber.equals(((TextView) rows.getChildAt(i).findViewById(R.id.CardNumber)).getText().toString())) {
                rows.getChildAt(i).findViewById(modify ? R.id.btn_modify_rental : R.id.btn_end_rental).performClick();
            }
        }
        // Under Robolectric the list only records the intent, so the details screen is built from
        // it here and gets exactly the extras the list sent.
        Intent details = shadowOf(rentals).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), details.getComponent().getClassName());
        RentalDetailsActivity screen = Robolectric.buildActivity(RentalDetailsActivity.class, details).setup().get();
        // Waits for the load the screen starts on opening, so the fields hold loaded values before
        // the test edits them.
        Backend.until(() -> !screen.progressDialog.isShowing());
        return screen;
    }

    @Test
    public void checkInTakesOdometerAndFuelInAndGoesOnToPayment() {
        RentalDetailsActivity screen = open("RA5001", false);
        assertEquals("RA5001", ((TextView) screen.findViewById(R.id.RentalDetailsNumber)).getText().toString());

        ((EditText) screen.findViewById(R.id.RentalDetailsOdometerIn)).setText("15320");
        ((SeekBar) screen.findViewById(R.id.fuelLevelSeekBar)).setProgress(10);
        ((EditText) screen.findViewById(R.id.etPOnumber)).setText("PO-1");
        screen.findViewById(R.id.RentalDetailsNext).performClick();

        // Next saves the readings on the server first, so the payment intent appears only after
        // that round trip.
        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getBooleanExtra("isEndRental", false));
        assertEquals(15320, payment.getIntExtra("odometer_in", 0));
        assertEquals(10, payment.getIntExtra("fuel_in", 0));
        assertEquals("RA5001", ((Rental) payment.getParcelableExtra("rental")).getRANumber());
        // Rental 1 is RA5001 in the server data; its stored row shows whether check-in saved
        // odometer, fuel and PO number.
        JsonObject rental = stored(1);
        assertEquals(15320, rental.get("OdometerIn").getAsInt());
        assertEquals(10, rental.get("FuelIn").getAsInt());
        assertEquals("PO-1", rental.get("PONumber").getAsString());
    }

    @Test
    public void modifyingTheReturnDateIsStoredAndShownOnReopening() {
        RentalDetailsActivity screen = open("RA5002", true);
        // A date relative to today keeps the picked return date in the future whenever the test
        // runs.
        LocalDate day = LocalDate.now().plusDays(6);
        String newDate = day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        screen.findViewById(R.id.RentalDetailsDropoffDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so a May date (5) is passed as 4.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the date listener has updated the field before Finish reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.RentalDetailsFinish).performClick();

        Backend.until(screen::isFinishing);
        // Only the date is picked, so the stored value is that date with the time part 09:00 AM.
        assertEquals(newDate + " 09:00 AM", stored(2).get("DropOffDateTime").getAsString());
        // Reopening through the list makes the screen load the rental from the server again.
        RentalDetailsActivity reopened = open("RA5002", true);
        assertEquals(newDate, ((TextView) reopened.findViewById(R.id.RentalDetailsDropoffDate)).getText().toString());
    }

    @Test
    public void withInspectionAndContractTypesAtCheckInTheChosenFormReachesPaymentThroughTheInspection() {
        // Set before open() so the screen starts with the spinner and the inspection step on.
        prefs.setIsInspectionRequiredInCheckIn(true);
        prefs.setContractTypesCheckIn(true);
        RentalDetailsActivity screen = open("RA5001", false);
        Spinner forms = screen.findViewById(R.id.sp_contract_type);
        Backend.until(() -> forms.getAdapter() != null);
        // Index 1 is the second form; the intents below carry its id, 2.
        forms.setSelection(1);
        ((EditText) screen.findViewById(R.id.RentalDetailsOdometerIn)).setText("15100");
        screen.findViewById(R.id.RentalDetailsNext).performClick();

        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent inspection = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportDamagesActivity.class.getName(), inspection.getComponent().getClassName());
        // Vehicle id 3 belongs to RA5001 in the server data.
        assertEquals(3, inspection.getIntExtra("vehicle_id", -1));
        assertEquals(2, inspection.getIntExtra("selected_agreement_form_id", -1));
        ReportDamagesActivity damages = Robolectric.buildActivity(ReportDamagesActivity.class, inspection).setup().get();
        // No damages are entered; Next alone must carry the odometer and form through to payment.
        damages.findViewById(R.id.ReportDamagesNext).performClick();

        // No wait here: the damages screen starts payment directly on the click.
        Intent payment = shadowOf(damages).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(15100, payment.getIntExtra("odometer_in", -1));
        assertEquals(2, payment.getIntExtra("selected_agreement_form_id", -1));
    }

    @Test
    public void anOdometerBelowTheCheckOutReadingIsRefusedByTheServer() {
        RentalDetailsActivity screen = open("RA5001", false);
        ((EditText) screen.findViewById(R.id.RentalDetailsOdometerIn)).setText("14000");
        screen.findViewById(R.id.RentalDetailsNext).performClick();

        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the server's
        // message rather than the spinner.
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("The odometer can't be below the reading at check-out.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused reading must leave no OdometerIn on the stored rental.
        assertFalse(stored(1).has("OdometerIn"));
    }

    @Test
    public void aDeactivatedActivationCodeLogsTheAgentOut() {
        RentalDetailsActivity screen = open("RA5001", false);
        // Deactivated after the screen loaded, so it is the save on Next, not the load, that meets
        // the inactive code.
        backend.server.store.find("activationCodes", "ActivationCode", "ACME-0003-TAKEN").addProperty("IsActive", false);
        screen.findViewById(R.id.RentalDetailsNext).performClick();

        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The sign-out must clear the signed-in flag, not only change the screen.
        assertFalse(prefs.isSignedIn());
        assertEquals("Your Activation Code is Not Valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(1).has("OdometerIn"));
    }
}
