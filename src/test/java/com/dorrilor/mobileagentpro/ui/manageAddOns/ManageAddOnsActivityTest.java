package com.dorrilor.mobileagentpro.ui.manageAddOns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalList.ReservationsRentalsListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add-ons of a stored reservation or rental, opened from the details screen's add-ons button:
 * each tick is quoted by the server, Update saves the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAddOnsActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signedIn() {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.initDefaultSettings();
        prefs.setIsSignedIn(true);
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setLocationId("1");
    }

    private static void idleWhileLoading() {
        // Loading is shown as a dialog. Done means no dialog yet or the latest one hidden.
        Backend.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the list (view_state 3 reservations, 4 rentals), opens the row of the number and taps its add-ons button. */
    private ManageAddOnsActivity addOnsOf(int viewState, String number) {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ReservationsRentalsListActivity.class).putExtra("view_state", viewState);
        Activity rows = Robolectric.buildActivity(ReservationsRentalsListActivity.class, list).setup().get();
        RecyclerView recycler = rows.findViewById(R.id.FragmentRentalRecyclerView);
        Backend.until(() -> recycler.getChildCount() > 0);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (number.equals(((TextView) row.findViewById(R.id.CardNumber)).getText().toString())) {
                (viewState == 4 ? row.findViewById(R.id.btn_end_rental) : row).performClick();
            }
        }
        // Null if no row carried the number.
        Intent details = shadowOf(rows).getNextStartedActivity();
        Class<? extends Activity> type = viewState == 4 ? RentalDetailsActivity.class : ReservationDetailsActivity.class;
        Activity screen = Robolectric.buildActivity(type, details).setup().get();
        // The details screen loads its data first. Tapping the add-ons button earlier could start
        // the screen without it.
        idleWhileLoading();
        screen.findViewById(viewState == 4 ? R.id.RentalDetailsManageMiscCharges : R.id.ReservationDetailsManageMiscCharges).performClick();
        Intent addOns = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageAddOnsActivity.class.getName(), addOns.getComponent().getClassName());
        ManageAddOnsActivity activity = Robolectric.buildActivity(ManageAddOnsActivity.class, addOns).setup().get();
        // The adapter is set once the charges summary has come back.
        Backend.until(() -> activity.chargesSummaryDTOAdapter != null);
        idleWhileLoading();
        return activity;
    }

    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Prefix match, so a title that continues after the name still counts. Null means no
            // visible row matched.
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void tickingAnAddOnRequotesAndUpdateStoresItOnTheReservation() {
        ManageAddOnsActivity screen = addOnsOf(3, "RES1002");
        RecyclerView quote = screen.findViewById(R.id.quote_recycler_view);
        // Before any tick the quote has no GPS line.
        assertNull(row(quote, R.id.item_name_tv, "GPS Navigation"));

        row(screen.findViewById(R.id.options_recycler_view), R.id.add_on_title_tv, "GPS Navigation").findViewById(R.id.add_on_cb).performClick();
        Backend.until(() -> row(quote, R.id.item_name_tv, "GPS Navigation") != null);
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", 2);
        // Ticking only requotes. The store stays unchanged until Update.
        assertEquals(0, stored.getAsJsonArray("MiscChargeIds").size());

        screen.findViewById(R.id.update_btn).performClick();
        // The screen finishes once the save has been answered, so the store is read only after
        // that.
        Backend.until(screen::isFinishing);
        // Charge id 1 is the GPS add-on ticked above.
        assertEquals(1, stored.getAsJsonArray("MiscChargeIds").get(0).getAsInt());
    }

    @Test
    public void aRateOverrideIsQuotedAndSavedOnTheRental() {
        ManageAddOnsActivity screen = addOnsOf(4, "RA5002");
        screen.findViewById(R.id.edit_rate_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rates = screen.editRateFragment.getView();
        ((EditText) rates.findViewById(R.id.et_daily)).setText("70.0");
        rates.findViewById(R.id.btn_save).performClick();
        RecyclerView quote = screen.findViewById(R.id.quote_recycler_view);
        // The requote is async, so this waits for the Daily Rate line to show 70.
        Backend.until(() -> row(quote, R.id.item_name_tv, "Daily Rate") != null
                && ((TextView) row(quote, R.id.item_name_tv, "Daily Rate").findViewById(R.id.item_unit_tv)).getText().toString().contains("70"));

        screen.findViewById(R.id.update_btn).performClick();
        Backend.until(screen::isFinishing);
        // RentalID 2 is the stored rental listed as RA5002.
        JsonObject stored = backend.server.store.find("rentals", "RentalID", 2);
        assertEquals(70.0, stored.getAsJsonObject("RateValues").get("DailyRate").getAsDouble(), 0.001);
    }
}
