package com.dorrilor.mobileagentpro.ui.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;
import com.dorrilor.mobileagentpro.ui.startRental.StartRentalActivity;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoActivity;
import com.dorrilor.mobileagentpro.ui.vehicleExchange.VehicleExchangeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching reservations, rentals and customers from the search tab of the main screen, and the
 * search modes the Add menu opens (vehicle exchange, additional driver, payment).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    @Before
    public void signedInOnTheMainScreen() {
        // What the login stores (LoginPresenter.saveLoginData, default settings) and the activation dialog adds.
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setClientID("1");
        // Points requests at the test server so searches are answered from its store.
        prefs.setServerName(backend.server.hostAndPort());
        prefs.setLocationId("1");
        prefs.setLocationName("Downtown");
        prefs.setFullName("Alex Morgan");
        prefs.initDefaultSettings();
        prefs.setActivationCode("ACME-0003-TAKEN");
        prefs.setActivationToken("tok-acme-agent-0003");
        // Built after the preferences are written, so the screen starts signed in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only fills the field. The caller decides when Search is tapped.
     */
    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Taps Search and opens the result screen the search form starts. */
    private SearchResultActivity search() {
        tap(R.id.search_btn);
        // Robolectric records started activities without launching them, so the result screen is
        // built by hand from the recorded intent. Reading it also removes it from the queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    /** The result list once it shows rows (the tabs are built when the server has answered). */
    private static RecyclerView list(SearchResultActivity results, int id) {
        // The list is missing or hidden until the server has answered and its tab is shown, so
        // both conditions are polled along with at least one row.
        Backend.until(() -> {
            RecyclerView list = results.findViewById(id);
            return list != null && list.isShown() && list.getChildCount() > 0;
        });
        return results.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void findsAReservationByItsNumberAndOpensIt() {
        tap(R.id.search);
        ((Switch) main.findViewById(R.id.search_rentals_switch)).setChecked(false);
        // Lower case on purpose: "res1002" must still find RES1002.
        type(R.id.reservation_number_et, "res1002");
        SearchResultActivity results = search();

        RecyclerView list = list(results, R.id.reservations_list_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("RES1002", text(row, R.id.CardNumber));
        assertEquals("Maria Garcia", text(row, R.id.CardName));
        assertEquals("Reservations (1)", ((TextView) results.findViewById(R.id.toolbar_title)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(ReservationDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("RES1002", opened.<Reservation>getParcelableExtra("reservation").getReservationNumber());
    }

    @Test
    public void aPhoneNumberFindsTheCustomersReservationsAndRentalsInTwoTabs() {
        tap(R.id.search);
        type(R.id.tel_number_et, "555-987");
        SearchResultActivity results = search();

        RecyclerView reservations = list(results, R.id.reservations_list_recyclerView);
        TabLayout tabs = results.findViewById(R.id.tabs);
        // The tabs fill in as answers arrive, so this waits for both tabs and the rentals count
        // before reading the first tab.
        Backend.until(() -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getText().toString().equals("Rentals (1)"));
        assertEquals("Reservations (2)", tabs.getTabAt(0).getText().toString());
        assertEquals("RES1002", text(reservations.getChildAt(0), R.id.CardNumber));
        assertEquals("RES1007", text(reservations.getChildAt(1), R.id.CardNumber));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rentals = list(results, R.id.rentals_list_recyclerView);
        assertEquals("RA5002", text(rentals.getChildAt(0), R.id.CardNumber));
    }

    @Test
    public void anEmptySearchIsRefused() {
        tap(R.id.search);
        tap(R.id.search_btn);
        assertEquals(main.getString(R.string.you_should_enter_one_parameter), ShadowToast.getTextOfLatestToast());
        // Null proves the form stopped before starting a result screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aReservationOrRentalSearchNeedsItsOwnFilter() {
        tap(R.id.search);
        type(R.id.reservation_number_et, "RES1002");
        tap(R.id.search_btn);
        // Both switches start on, so a reservation filter alone leaves rentals without a filter.
        assertEquals("No filter is applied on rentals.", ShadowToast.getTextOfLatestToast());
        type(R.id.email_et, "maria.garcia@");
        tap(R.id.search_btn);
        // A malformed email is reported on the field and nothing is started.
        assertEquals(main.getString(R.string.wrong_email_message), ((EditText) main.findViewById(R.id.email_et)).getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the Add menu, picks a search mode, searches rental RA5001 and taps the rental found. */
    private Intent rentalTappedInMode(int modeButton) {
        tap(R.id.add);
        // The Add menu is the most recent dialog. Its mode buttons live in its own view, not in
        // main.
        android.app.AlertDialog addMenu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        addMenu.findViewById(modeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) main.findViewById(R.id.search_reservations_switch)).setChecked(false);
        type(R.id.rental_number_et, "RA5001");
        SearchResultActivity results = search();
        list(results, R.id.rentals_list_recyclerView).getChildAt(0).performClick();
        return shadowOf(results).getNextStartedActivity();
    }

    @Test
    public void theAddMenuSearchModesHandTheRentalOnToTheirScreens() {
        // Each call reopens the Add menu, so every call replaces the mode the previous one chose.
        Intent exchange = rentalTappedInMode(R.id.btn_vehicle_exchange);
        assertEquals(VehicleExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        // 3 is the vehicle id of rental RA5001 in the test store.
        assertEquals(3, exchange.getIntExtra("vehicle_id", 0));

        Intent driver = rentalTappedInMode(R.id.btn_additional_driver);
        assertEquals(StartRentalActivity.class.getName(), driver.getComponent().getClassName());
        assertTrue(driver.getBooleanExtra("isAdditionalDriver", false));
        assertEquals("RA5001", driver.<Rental>getParcelableExtra("rental").getRANumber());

        Intent payment = rentalTappedInMode(R.id.btn_payment);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getBooleanExtra("isPayment", false));
    }

    @Test
    public void thePlainSearchTabLeavesAnEarlierAddMenuModeBehind() {
        tap(R.id.add);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.btn_payment).performClick();
        tap(R.id.home);
        tap(R.id.search);
        ((Switch) main.findViewById(R.id.search_rentals_switch)).setChecked(false);
        type(R.id.reservation_number_et, "RES1002");
        SearchResultActivity results = search();
        // Read directly from the result screen: the plain search must not carry the earlier
        // payment flag.
        assertFalse(results.isPayment);
        list(results, R.id.reservations_list_recyclerView).getChildAt(0).performClick();
        assertEquals(ReservationDetailsActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aResultListShowsTheStoredStateAgainWhenTheUserComesBack() {
        tap(R.id.search);
        ((Switch) main.findViewById(R.id.search_rentals_switch)).setChecked(false);
        type(R.id.reservation_number_et, "RES1002");
        tap(R.id.search_btn);
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView before = list(controller.get(), R.id.reservations_list_recyclerView);
        // A reservation without a vehicle shows "N/A".
        assertEquals("N/A", text(before.getChildAt(0), R.id.VehicleID));

        // Meanwhile the reservation gets vehicle U2001 (id 4), e.g. on its details screen.
        backend.server.store.find("reservations", "ReservationId", 2).addProperty("VehicleId", 4);
        // Pausing and resuming makes the list fetch again. The new vehicle shows only after that
        // async reload, hence polling.
        controller.pause().resume();
        Backend.until(() -> "U2001".equals(text(list(controller.get(), R.id.reservations_list_recyclerView).getChildAt(0), R.id.VehicleID)));
    }

    @Test
    public void aCustomerSearchListsTheMatchesAndOpensTheChosenCustomer() {
        tap(R.id.search);
        ((Switch) main.findViewById(R.id.search_customers_switch)).setChecked(true);
        type(R.id.last_name_et, "Garcia");
        tap(R.id.search_btn);

        // Customer results appear in the main screen's first fragment rather than in a started
        // result screen.
        RecyclerView customers = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_customers_list);
        Backend.until(() -> customers.getAdapter() != null && customers.getChildCount() == 1);
        customers.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateCustomerInfoActivity.class.getName(), opened.getComponent().getClassName());
        // 2 is the id of the customer named Garcia in the test store.
        assertEquals(2, opened.getIntExtra("customerId", 0));
    }
}
