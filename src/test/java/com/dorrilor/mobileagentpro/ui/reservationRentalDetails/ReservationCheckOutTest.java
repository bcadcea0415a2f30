package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Check-out step 1 of 3 for reservation RES1002 (an SUV, no vehicle yet), opened as a search result
 * or list row opens it: assign a vehicle, set the readings and go on to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationCheckOutTest {
    @Rule
    public Backend backend = new Backend();

    private ActivityController<ReservationDetailsActivity> controller;
    private ReservationDetailsActivity screen;

    @Before
    public void signedInAndOpenedFromTheSearch() throws Exception {
        // What the login stores, the activation token, and the profile's "contract types at check-out" on.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setClientID("1");
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setLocationId("1");
        prefs.initDefaultSettings();
        prefs.setContractTypesCheckOut(true);
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setActivationToken("tok-acme-agent-0003");

        // Fetched with the app's own client, so the intent carries a Reservation exactly as a
        // search returns it.
        RestfulAPIs api = RetrofitService.getClientService(backend.server.hostAndPort(), "1", "tok-acme-agent-0003").create(RestfulAPIs.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationDetailsActivity.class).putExtra("reservation",
                api.getReservations(new GetReservationsRequest(1, null, null, null, null, "RES1002", null, null, "agent@acmefleet.example"))
                        .execute().body().getReservations().get(0));
        // The controller is kept so a test can pause and resume the screen.
        controller = Robolectric.buildActivity(ReservationDetailsActivity.class, open).setup();
        screen = controller.get();
        Spinner contracts = screen.findViewById(R.id.sp_contract_type);
        // Waits for both the contract types and the reservation load; the spinner count of 2 is
        // asserted right after.
        Backend.until(() -> contracts.getAdapter() != null && !screen.progressDialog.isShowing());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JsonObject stored() {
        // ReservationId 2 is RES1002 in the server data.
        return backend.server.store.find("reservations", "ReservationId", 2);
    }

    /** Taps the vehicle id and picks the first vehicle the dialog offers. */
    private void assignFirstOfferedVehicle() {
        screen.findViewById(R.id.ReservationDetailsVehicleID).performClick();
        // The dialog field may still be null just after the tap, so the wait checks both that it
        // exists and that it shows.
        Backend.until(() -> screen.vehicleSearchResultDialog != null && screen.vehicleSearchResultDialog.isShowing());
        RecyclerView offered = screen.vehicleSearchResultDialog.findViewById(R.id.DialogRecyclerView);
        Backend.until(() -> offered.getChildCount() > 0);
        assertEquals(1, offered.getAdapter().getItemCount()); // the one available SUV; U2002 is on rent
        offered.getChildAt(0).performClick();
        // Assignment is saved on the server behind the progress dialog; wait for it before reading
        // the result.
        Backend.until(() -> !screen.progressDialog.isShowing());
    }

    @Test
    public void assignsAnAvailableVehicleAndGoesOnToPaymentWithTheReadings() {
        assertEquals("RES1002", text(R.id.ReservationDetailsNumber));
        assertEquals(screen.getString(R.string.no_vehicle), text(R.id.ReservationDetailsVehicleID));
        // Two forms are expected; selecting index 1 later sends form id 2.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.sp_contract_type)).getAdapter().getCount());

        assignFirstOfferedVehicle();
        // Idles so the success alert posted after the save is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.vehicle_assigned_success), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("U2001", text(R.id.ReservationDetailsVehicleID));
        // VehicleId 4 is U2001, the vehicle the dialog offered; the server's reservation now holds
        // it.
        assertEquals(4, stored().get("VehicleId").getAsInt());

        screen.findViewById(R.id.ReservationDetailsDropoffDate).performClick();
        DatePickerDialog dropOff = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate returnDay = LocalDate.now().plusDays(5);
        // Zero-based month, as in every DatePicker call.
        dropOff.updateDate(returnDay.getYear(), returnDay.getMonthValue() - 1, returnDay.getDayOfMonth());
        dropOff.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String returnDate = returnDay.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertEquals(returnDate, text(R.id.ReservationDetailsDropoffDate));

        ((EditText) screen.findViewById(R.id.ReservationDetailsOdometerOut)).setText("22150");
        ((SeekBar) screen.findViewById(R.id.sb_fuel_out)).setProgress(12);
        ((EditText) screen.findViewById(R.id.et_memo)).setText("Customer asked for a child seat");
        ((Spinner) screen.findViewById(R.id.sp_contract_type)).setSelection(1);
        screen.findViewById(R.id.ReservationDetailsNext).performClick();

        Backend.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(22150, payment.getIntExtra("odometer_out", -1));
        assertEquals(12, payment.getIntExtra("fuel_out", -1));
        assertEquals(2, payment.getIntExtra("selected_agreement_form_id", -1));
        // Building payment from the intent and seeing it stay open shows the extras are enough for
        // it to start.
        assertFalse(Robolectric.buildActivity(PaymentActivity.class, payment).setup().get().isFinishing());
        assertEquals("Customer asked for a child seat", stored().get("Memo").getAsString());
        // Only the date was picked, so the time part stays at 02:00 PM.
        assertEquals(returnDate + " 02:00 PM", stored().get("DropOffDateTime").getAsString());
    }

    @Test
    public void withOverbookingTheAllVehiclesSwitchAlsoOffersVehiclesOnRent() {
        // With overbooking on, the all-vehicles switch also lists vehicles that are on rent.
        new LoginPreferenceUtil(screen).setOverBooking(true);
        ((Switch) screen.findViewById(R.id.ReservationDetailsSwitch)).setChecked(true);
        screen.findViewById(R.id.ReservationDetailsVehicleID).performClick();
        Backend.until(() -> screen.vehicleSearchResultDialog != null && screen.vehicleSearchResultDialog.isShowing());
        RecyclerView offered = screen.vehicleSearchResultDialog.findViewById(R.id.DialogRecyclerView);
        // Two rows: the available SUV first, then U2002, shown as On Rent.
        Backend.until(() -> offered.getChildCount() == 2);
        assertEquals("On Rent", ((TextView) offered.getChildAt(1).findViewById(R.id.CardVehicleSearchStatus)).getText().toString());
    }

    @Test
    public void nextWithoutAVehicleIsRefused() {
        screen.findViewById(R.id.ReservationDetailsNext).performClick();
        // The missing-vehicle check needs no server, so the toast is read at once; the looper is
        // idled afterwards to make sure nothing started.
        assertEquals(screen.getString(R.string.should_assign_vehicle_message), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void nextWithAnEmptyOdometerIsRefused() {
        assignFirstOfferedVehicle();
        ((EditText) screen.findViewById(R.id.ReservationDetailsOdometerOut)).setText("");
        screen.findViewById(R.id.ReservationDetailsNext).performClick();
        // This refusal arrives after asynchronous work, so the toast is awaited rather than read
        // at once.
        Backend.until(() -> "Invalid Odometer Out".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aVehicleTakenMeanwhileIsRefusedWithTheServersReason() {
        screen.findViewById(R.id.ReservationDetailsVehicleID).performClick();
        Backend.until(() -> screen.vehicleSearchResultDialog != null && screen.vehicleSearchResultDialog.isShowing());
        // Marked On Rent on the server after the dialog opened, so the tap assigns a vehicle the
        // client still believes is available.
        backend.server.store.find("vehicles", "VehicleId", 4).addProperty("Status", "On Rent");
        RecyclerView offered = screen.vehicleSearchResultDialog.findViewById(R.id.DialogRecyclerView);
        Backend.until(() -> offered.getChildCount() > 0);
        offered.getChildAt(0).performClick();

        Backend.until(() -> !screen.progressDialog.isShowing() && ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server's refusal text, naming the vehicle number and its status, is shown as is.
        assertEquals("Vehicle U2001 is On Rent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // A refused assignment leaves the field at "no vehicle".
        assertEquals(screen.getString(R.string.no_vehicle), text(R.id.ReservationDetailsVehicleID));
    }

    private String pickUpTime(int hour, int minute) {
        screen.findViewById(R.id.ReservationDetailsPickupTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes 24-hour values; the field shows 12-hour time.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(R.id.ReservationDetailsPickupTime);
    }

    /** The picked time is shown, and later sent, as hh:mm AM/PM. */
    @Test
    public void aPickedTimeIsShownAsTwelveHourTime() {
        // Hour 0 shows as 12 AM, hour 14 as 02 PM; hours and minutes are zero-padded to two
        // digits.
        assertEquals("12:30 AM", pickUpTime(0, 30));
        assertEquals("02:05 PM", pickUpTime(14, 5));
        assertEquals("11:45 AM", pickUpTime(11, 45));
    }

    @Test
    public void comingBackShowsTheReservationAsStoredNow() {
        stored().addProperty("Memo", "Pick-up moved to the airport desk");
        // Pausing and resuming makes the screen fetch the reservation again, so a memo changed
        // only on the server appears.
        controller.pause().resume();
        Backend.until(() -> "Pick-up moved to the airport desk".equals(text(R.id.et_memo)));
    }
}
