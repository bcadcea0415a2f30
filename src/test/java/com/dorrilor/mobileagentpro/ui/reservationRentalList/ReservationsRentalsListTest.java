package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * The lists the dashboard tiles open (leaving today, returning today, reservations, rentals), with
 * the build-version check each load runs and the activation rules in front of them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationsRentalsListTest {
    @Rule
    public Backend backend = new Backend();

    private LoginPreferenceUtil prefs;
    private MainActivity main;
    private ActivityController<ReservationsRentalsListActivity> listScreen;

    @Before
    public void signedInOnTheDashboard() {
        // What the login stores (LoginPresenter.saveLoginData, default settings) and the activation dialog adds.
        prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setClientID("1");
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setLocationId("1");
        prefs.setLocationName("Downtown");
        prefs.setFullName("Alex Morgan");
        prefs.initDefaultSettings();
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setActivationToken("tok-acme-agent-0003");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the dashboard tile with this name and opens the list screen it starts. */
    private ReservationsRentalsListActivity tile(String name) {
        DynamicGridView grid = main.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((DashboardItem) grid.getAdapter().getItem(i)).getName())) grid.performItemClick(null, i, i);
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ReservationsRentalsListActivity.class.getName(), started.getComponent().getClassName());
        listScreen = Robolectric.buildActivity(ReservationsRentalsListActivity.class, started).setup();
        return listScreen.get();
    }

    private static RecyclerView list(ReservationsRentalsListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.FragmentRentalRecyclerView);
        Backend.until(() -> list.isShown() && list.getChildCount() > 0);
        return list;
    }

    /** The numbers on the cards, scrolling through the whole list. */
    private static List<String> numbers(ReservationsRentalsListActivity screen) {
        RecyclerView list = list(screen);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            numbers.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.CardNumber)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void eachTileListsTheLocationsMatchingReservationsOrRentals() {
        ReservationsRentalsListActivity leaving = tile("Leaving Today");
        assertEquals("Leaving Today", ((TextView) leaving.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Arrays.asList("RES1001", "RES1002", "RES1007"), numbers(leaving));
        assertEquals(Arrays.asList("RA5001"), numbers(tile("Returning Today")));
        assertEquals(Arrays.asList("RES1001", "RES1002", "RES1007", "RES1003"), numbers(tile("Reservations")));
        assertEquals(Arrays.asList("RA5001", "RA5002"), numbers(tile("Rentals")));
    }

    @Test
    public void aListedReservationOpensItsCheckOutAndARentalsButtonsItsCheckIn() {
        ReservationsRentalsListActivity reservations = tile("Leaving Today");
        list(reservations).getChildAt(1).performClick();
        Intent checkOut = shadowOf(reservations).getNextStartedActivity();
        assertEquals(ReservationDetailsActivity.class.getName(), checkOut.getComponent().getClassName());
        assertEquals("RES1002", checkOut.<Reservation>getParcelableExtra("reservation").getReservationNumber());

        ReservationsRentalsListActivity rentals = tile("Rentals");
        View card = list(rentals).getChildAt(1);
        card.findViewById(R.id.btn_modify_rental).performClick();
        Intent modify = shadowOf(rentals).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("RA5002", modify.<Rental>getParcelableExtra("rental").getRANumber());
        assertTrue(modify.getBooleanExtra("isModifyRental", false));
        card.findViewById(R.id.btn_end_rental).performClick();
        assertFalse(shadowOf(rentals).getNextStartedActivity().getBooleanExtra("isModifyRental", false));
    }

    @Test
    public void aMessageFromTheBuildCheckIsShownBesideTheList() {
        backend.server.store.find("clients", "ClientID", 1).addProperty("BuildMessage", "Please update your rental system.");
        ReservationsRentalsListActivity rentals = tile("Rentals");
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please update your rental system.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, list(rentals).getAdapter().getItemCount());
    }

    @Test
    public void aDeactivatedActivationCodeSignsTheAgentOut() {
        backend.server.store.find("activationCodes", "ActivationCode", "ACME-0003-TAKEN").addProperty("IsActive", false);
        ReservationsRentalsListActivity reservations = tile("Reservations");
        Backend.until(() -> shadowOf(reservations).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(reservations).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your Activation Code is Not Valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isSignedIn());
    }

    @Test
    public void withoutAnActivationTokenTheListWaitsForTheActivation() {
        prefs.setActivationToken("");
        ReservationsRentalsListActivity rentals = tile("Rentals");
        ActivationDialog dialog = (ActivationDialog) rentals.getSupportFragmentManager().findFragmentByTag("activationDialogFragment");
        assertTrue(dialog.isActivationDialogShown);
        // the screen comes back while the activation is still asked for
        listScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(((RecyclerView) rentals.findViewById(R.id.FragmentRentalRecyclerView)).getAdapter());
        assertTrue(prefs.isSignedIn());

        ((EditText) dialog.getView().findViewById(R.id.activation_code_et)).setText("ACME-0001-READY");
        dialog.getView().findViewById(R.id.activation_activate_btn).performClick();
        Backend.until(() -> dialog.isSuccessDialogShown);
        dialog.getView().findViewById(R.id.activation_result_btn).performClick();
        assertEquals(2, list(rentals).getAdapter().getItemCount());
    }
}
