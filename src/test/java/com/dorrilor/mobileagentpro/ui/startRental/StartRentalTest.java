package com.dorrilor.mobileagentpro.ui.startRental;

import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.amount;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.chooseCustomer;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.click;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.fromAddMenu;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.idle;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.pickDate;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.rowWith;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.startFromAddMenu;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.startedFrom;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.tap;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.text;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.toRentalOptions;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.toSummary;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.total;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.quickScan.QuickScanActivity;
import com.dorrilor.mobileagentpro.ui.startRental.reservationConfirmation.ReservationConfirmationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * Starting a rental or a reservation from the main screen, step by step against the stub backend:
 * walk-up rental, reservation only, quick rent of a scanned vehicle, an additional driver on an open
 * rental, and the customers found or added on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRentalTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signedIn() {
        RentalSteps.signIn(backend.server);
        // Spinners report a selection on their next layout, as on a device (not at once inside setSelection).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void aWalkUpRentalForAnExistingCustomerReachesPaymentWithTheStoredReservation() {
        new LoginPreferenceUtil(RuntimeEnvironment.getApplication()).setContractTypesCheckOut(true);
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        Backend.until(() -> text(screen, R.id.tv_pickup_date).length() > 0);
        assertEquals("Downtown", ((Spinner) screen.findViewById(R.id.sp_pickup_location)).getSelectedItem());
        toRentalOptions(screen, "ECO-STD");

        // Ticking an add-on re-quotes: 45.00 a day + CDW (default) 15.00 + GPS 8.00 = 68.00, sales tax 8.25% = 5.61.
        RecyclerView addOns = screen.findViewById(R.id.rv_addons);
        RecyclerView charges = screen.findViewById(R.id.rv_charges_summary);
        Backend.until(() -> rowWith(addOns, R.id.add_on_title_tv, "GPS Navigation") != null);
        assertEquals("64.95", total(charges));
        rowWith(addOns, R.id.add_on_title_tv, "GPS Navigation").findViewById(R.id.add_on_cb).performClick();
        Backend.until(() -> "73.61".equals(total(charges)));
        assertEquals("8.00", amount(charges, "GPS Navigation"));
        click(screen, R.id.btn_continue);

        // Odometer and fuel come from the vehicle chosen (found by its unit number), company and contract type as picked.
        Spinner vehicles = screen.findViewById(R.id.spinner_vehicle);
        Spinner contractTypes = screen.findViewById(R.id.sp_contract_type);
        Spinner companies = screen.findViewById(R.id.spinner_company);
        Backend.until(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 0 && contractTypes.getAdapter() != null
                && companies.getAdapter() != null && text(screen, R.id.et_odometer_out).length() > 0);
        type(screen, R.id.et_vehicle_id, "U1005");
        Backend.until(() -> "8900".equals(text(screen, R.id.et_odometer_out)));
        VehicleInfo vehicle = (VehicleInfo) vehicles.getSelectedItem();
        assertEquals("U1005", vehicle.getAssignedId());
        contractTypes.setSelection(1);
        companies.setSelection(1);
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        type(screen, R.id.et_po_number, "PO-1");
        type(screen, R.id.et_ro_number, "RO-2");
        type(screen, R.id.et_memo, "walk-up");
        click(screen, R.id.btn_next);

        Intent payment = startedFrom(screen, PaymentActivity.class);
        Reservation reservation = payment.getParcelableExtra("reservation");
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", reservation.getReservationId());
        assertEquals(1, stored.get("CustomerId").getAsInt());
        assertEquals(1, stored.get("RateId").getAsInt());
        assertEquals(vehicle.getVehicleId().intValue(), stored.get("VehicleId").getAsInt());
        assertEquals(1, stored.get("CompanyId").getAsInt());
        assertEquals("walk-up", stored.get("Memo").getAsString());
        assertEquals("[1]", stored.get("MiscChargeIds").toString());
        assertEquals(73.61, reservation.getTotalAmount(), 0.001);
        assertEquals("PO-1", payment.getStringExtra("po_number"));
        assertEquals("RO-2", payment.getStringExtra("ro_number"));
        assertEquals(vehicle.getVehicleOdometer().intValue(), payment.getIntExtra("odometer_out", -1));
        assertEquals(vehicle.getFuelLevelInNumbers(), payment.getIntExtra("fuel_out", -1));
        assertEquals(2, payment.getIntExtra("selected_agreement_form_id", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReservationOnlyEndsOnTheConfirmationScreen() {
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_reservation);
        toSummary(screen, "ECO-UNL");
        assertEquals(screen.getString(R.string.create_reservation), text(screen, R.id.btn_next));
        assertEquals(View.GONE, screen.findViewById(R.id.et_po_number).getVisibility());
        chooseCustomer(screen, R.id.iv_search_customer, "Garcia", "Maria");
        click(screen, R.id.btn_next);

        Intent next = startedFrom(screen, ReservationConfirmationActivity.class);
        Reservation reservation = next.getParcelableExtra("reservation");
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", reservation.getReservationId());
        assertEquals(2, stored.get("CustomerId").getAsInt());
        assertEquals("Confirmed", stored.get("Status").getAsString());
        Activity confirmation = Robolectric.buildActivity(ReservationConfirmationActivity.class, next).setup().get();
        assertTrue(text(confirmation, R.id.tv_confirmation_reservation_number).contains(stored.get("ReservationNumber").getAsString()));
        assertEquals("Maria Garcia", text(confirmation, R.id.tv_confirmation_customer));
        assertEquals(confirmation.getString(R.string.unlimited_miles), text(confirmation, R.id.tv_confirmation_mileage));
    }

    /** The quick-rent tile, with the unit number as the scanner reads it. */
    private static StartRentalActivity scannedForRent(String unit) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> tiles = main.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            if (((DashboardItem) tiles.getAdapter().getItem(i)).getItemNumber() == 10) tiles.performItemClick(tiles.getChildAt(i), i, i);
        }
        Intent scanner = startedFrom(main, QuickScanActivity.class);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", unit));
        return Robolectric.buildActivity(StartRentalActivity.class, startedFrom(main, StartRentalActivity.class)).setup().get();
    }

    @Test
    public void aScannedVehicleIsRentedFromTheSummaryStep() {
        StartRentalActivity screen = scannedForRent("U1002");

        assertEquals("Honda Civic 2023", text(screen, R.id.vehicle_tv));
        assertEquals("8000", text(screen, R.id.et_odometer_out));
        Spinner dropOff = screen.findViewById(R.id.spinner_dropoff_location);
        Backend.until(() -> dropOff.getAdapter() != null);
        Spinner rates = screen.findViewById(R.id.spinner_rate);
        tap(rates);
        Backend.until(() -> screen.bundle.getIntegerArrayList("selectedTaxesIdList") != null);
        assertTrue(((String) rates.getSelectedItem()).startsWith("ECO-STD"));

        // Manage add-ons: the options step as a dialog, with its own quote (45.00 + CDW 15.00 + child seat 25.00, tax 8.25%).
        click(screen, R.id.tv_manage_addons);
        Dialog options = RentalSteps.dialogWith(R.id.rv_addons);
        RecyclerView addOns = options.findViewById(R.id.rv_addons);
        RecyclerView charges = options.findViewById(R.id.rv_charges_summary);
        Backend.until(() -> rowWith(addOns, R.id.add_on_title_tv, "Child Seat") != null && "64.95".equals(total(charges)));
        rowWith(addOns, R.id.add_on_title_tv, "Child Seat").findViewById(R.id.add_on_cb).performClick();
        Backend.until(() -> "92.01".equals(total(charges)));
        options.findViewById(R.id.btn_continue).performClick();
        idle();
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        click(screen, R.id.btn_next);

        Reservation reservation = startedFrom(screen, PaymentActivity.class).getParcelableExtra("reservation");
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", reservation.getReservationId());
        assertEquals(2, stored.get("VehicleId").getAsInt());
        assertEquals(1, stored.get("PickUpLocationId").getAsInt());
        assertEquals("[3]", stored.get("InsuranceIds").toString());
        assertEquals("[2]", stored.get("MiscChargeIds").toString());
        assertEquals("[5]", stored.get("TaxIds").toString());
        assertEquals(92.01, reservation.getTotalAmount(), 0.001);
    }

    @Test
    public void switchingTheRateOfAScannedVehicleDropsTheAddOnsTheFormerRateIncluded() {
        // ECO-STD includes personal accident insurance, ECO-UNL does not.
        backend.server.store.find("rates", "RateCode", "ECO-STD").add("rateOptionsIds", JsonParser.parseString("[4]"));
        StartRentalActivity screen = scannedForRent("U1002");
        Spinner dropOff = screen.findViewById(R.id.spinner_dropoff_location);
        Backend.until(() -> dropOff.getAdapter() != null);
        Spinner rates = screen.findViewById(R.id.spinner_rate);
        tap(rates);
        Backend.until(() -> screen.bundle.getIntegerArrayList("selectedInsuranceIdList") != null);
        List<Integer> formerInsurances = screen.bundle.getIntegerArrayList("selectedInsuranceIdList");
        rates.setSelection(1);
        Backend.until(() -> screen.bundle.getIntegerArrayList("selectedInsuranceIdList") != formerInsurances);
        assertTrue(((String) rates.getSelectedItem()).startsWith("ECO-UNL"));
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        click(screen, R.id.btn_next);

        Reservation reservation = startedFrom(screen, PaymentActivity.class).getParcelableExtra("reservation");
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", reservation.getReservationId());
        // ECO-UNL's 55.00 a day with its included CDW, sales tax 8.25%.
        assertEquals("[3]", stored.get("InsuranceIds").toString());
        assertEquals(59.54, reservation.getTotalAmount(), 0.001);
    }

    @Test
    public void theSearchStepStillSearchesAfterTheAppComesBackFromTheBackground() {
        ActivityController<StartRentalActivity> controller = Robolectric.buildActivity(StartRentalActivity.class,
                fromAddMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_add_new_rental)).setup();
        StartRentalActivity screen = controller.get();
        Backend.until(() -> text(screen, R.id.tv_pickup_date).length() > 0);
        controller.pause().stop().start().resume();
        toRentalOptions(screen, "ECO-STD");
        assertEquals("64.95", total(screen.findViewById(R.id.rv_charges_summary)));
    }

    @Test
    public void aRecreatedSummaryStepKeepsTheChosenRateAndStartsTheRental() {
        ActivityController<StartRentalActivity> controller = Robolectric.buildActivity(StartRentalActivity.class,
                fromAddMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_add_new_rental)).setup();
        toSummary(controller.get(), "ECO-UNL");
        StartRentalActivity screen = controller.recreate().get();
        Spinner vehicles = screen.findViewById(R.id.spinner_vehicle);
        Backend.until(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 0);
        assertEquals(screen.getString(R.string.summary), text(screen, R.id.tv_toolbar_title));
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        click(screen, R.id.btn_next);

        Reservation reservation = startedFrom(screen, PaymentActivity.class).getParcelableExtra("reservation");
        assertEquals(2, backend.server.store.find("reservations", "ReservationId", reservation.getReservationId()).get("RateId").getAsInt());
    }

    @Test
    public void anAdditionalDriverIsAddedToAnOpenRentalFoundBySearch() {
        // the rental's car has no odometer reading on record
        backend.server.store.find("vehicles", "VehicleId", 3).remove("VehicleOdometer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add).performClick();
        idle();
        RentalSteps.dialogWith(R.id.btn_additional_driver).findViewById(R.id.btn_additional_driver).performClick();
        idle();
        type(main, R.id.rental_number_et, "RA5001");
        click(main, R.id.search_btn);
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, startedFrom(main, SearchResultActivity.class)).setup().get();
        Backend.until(() -> results.findViewById(R.id.rentals_list_recyclerView) != null
                && rowWith(results.findViewById(R.id.rentals_list_recyclerView), R.id.CardNumber, "RA5001") != null);
        rowWith(results.findViewById(R.id.rentals_list_recyclerView), R.id.CardNumber, "RA5001").performClick();
        StartRentalActivity screen = Robolectric.buildActivity(StartRentalActivity.class, startedFrom(results, StartRentalActivity.class)).setup().get();

        assertEquals("John Smith", text(screen, R.id.tv_customer_name));
        assertEquals(screen.getString(R.string.add_additional_driver), text(screen, R.id.btn_next));
        chooseCustomer(screen, R.id.tv_additional_driver, "Garcia", "Maria");
        assertEquals("Maria Garcia", text(screen, R.id.tv_additional_driver));
        click(screen, R.id.btn_next);

        Intent payment = startedFrom(screen, PaymentActivity.class);
        assertTrue(payment.getBooleanExtra("isAdditionalDriver", false));
        Rental rental = payment.getParcelableExtra("rental");
        assertTrue(rental.getChargesSummary().contains("Additional Driver"));
        assertEquals(2, backend.server.store.find("rentals", "RentalID", 1).get("AdditionalDriverId").getAsInt());
    }

    @Test
    public void aNewCustomerWithACardIsAddedOnTheWayAndBecomesTheRenter() {
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        toSummary(screen, "ECO-STD");
        click(screen, R.id.iv_add_customer);
        Spinner companies = screen.findViewById(R.id.spinner_company);
        Backend.until(() -> companies.getAdapter() != null && ((Spinner) screen.findViewById(R.id.spinner_license_state)).getAdapter() != null
                && ((Spinner) screen.findViewById(R.id.spinner_license_country)).getAdapter() != null
                && ((Spinner) screen.findViewById(R.id.spinner_location)).getAdapter() != null);
        type(screen, R.id.et_first_name, "Jane");
        type(screen, R.id.et_last_name, "Doe");
        type(screen, R.id.et_telephone_number, "+1 555-000-1111");
        type(screen, R.id.et_email, "jane.doe@example.com");
        type(screen, R.id.et_license_number, "J1000001");
        pickDate(screen, R.id.et_license_expiry, Calendar.getInstance().get(Calendar.YEAR) + 3, 6, 30);
        pickDate(screen, R.id.tv_date_of_birth, 1991, 5, 20);
        ((Spinner) screen.findViewById(R.id.spinner_license_state)).setSelection(2);
        companies.setSelection(2);
        type(screen, R.id.et_card_number, "4111111111111111");
        type(screen, R.id.PaymentNewCreditCardExMonth, "12");
        type(screen, R.id.PaymentNewCreditCardExYear, "30");
        type(screen, R.id.et_card_holder, "Jane Doe");
        click(screen, R.id.btn_add_new_customer);

        Backend.until(() -> backend.server.store.find("customers", "Email", "jane.doe@example.com") != null);
        JsonObject customer = backend.server.store.find("customers", "Email", "jane.doe@example.com");
        assertEquals("TX", customer.get("StateCode").getAsString());
        assertEquals(2, customer.get("CompanyId").getAsInt());
        assertEquals("05/20/1991", customer.get("Birthday").getAsString());
        JsonObject card = backend.server.store.find("creditCards", "CustomerId", customer.get("CustomerId").getAsInt());
        assertEquals(1, card.get("PayMethodId").getAsInt());

        Backend.until(() -> screen.findViewById(R.id.tv_customer_name) != null && "Jane Doe".equals(text(screen, R.id.tv_customer_name)));
        assertEquals(screen.getString(R.string.summary), text(screen, R.id.tv_toolbar_title));
        click(screen, R.id.btn_next);
        Reservation reservation = startedFrom(screen, PaymentActivity.class).getParcelableExtra("reservation");
        assertEquals(customer.get("CustomerId").getAsInt(), (int) reservation.getCustomerId());
    }

    @Test
    public void aNewCustomerIsRefusedWithoutTheRequiredFieldsAndTakenWithoutTheOptionalCard() {
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        toSummary(screen, "ECO-STD");
        click(screen, R.id.iv_add_customer);
        Backend.until(() -> ((Spinner) screen.findViewById(R.id.spinner_location)).getAdapter() != null);
        int customers = backend.server.store.table("customers").size();
        type(screen, R.id.et_first_name, "Jane");
        type(screen, R.id.et_email, "jane.doe@");
        click(screen, R.id.btn_add_new_customer);

        assertEquals(screen.getString(R.string.required), ((EditText) screen.findViewById(R.id.et_last_name)).getError());
        assertEquals(screen.getString(R.string.invalid_email_address_error), ((EditText) screen.findViewById(R.id.et_email)).getError());
        assertNull(((EditText) screen.findViewById(R.id.et_first_name)).getError());
        assertEquals("Birth date is required", ShadowToast.getTextOfLatestToast());
        assertEquals(customers, backend.server.store.table("customers").size());

        type(screen, R.id.et_last_name, "Roe");
        type(screen, R.id.et_telephone_number, "+1 555-000-2222");
        type(screen, R.id.et_email, "jane.roe@example.com");
        type(screen, R.id.et_license_number, "R2000002");
        pickDate(screen, R.id.et_license_expiry, Calendar.getInstance().get(Calendar.YEAR) + 2, 1, 15);
        pickDate(screen, R.id.tv_date_of_birth, 1988, 3, 3);
        click(screen, R.id.btn_add_new_customer);
        Backend.until(() -> backend.server.store.find("customers", "Email", "jane.roe@example.com") != null);
        int id = backend.server.store.find("customers", "Email", "jane.roe@example.com").get("CustomerId").getAsInt();
        assertNull(backend.server.store.find("creditCards", "CustomerId", id));
    }

    @Test
    public void theSummaryNeedsACustomerAndShowsTheServersRefusal() {
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        toSummary(screen, "ECO-STD");
        int reservations = backend.server.store.table("reservations").size();
        click(screen, R.id.btn_next);
        assertEquals("Select Customer", ((TextView) screen.findViewById(R.id.tv_customer_name)).getError());

        // The chosen vehicle goes on rent meanwhile: the server refuses and says why.
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        Spinner vehicles = screen.findViewById(R.id.spinner_vehicle);
        String unit = ((VehicleInfo) vehicles.getSelectedItem()).getAssignedId();
        backend.server.store.find("vehicles", "AssignedId", unit).addProperty("Status", "On Rent");
        click(screen, R.id.btn_next);
        Backend.until(() -> ("Vehicle " + unit + " is On Rent").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals(reservations, backend.server.store.table("reservations").size());
    }

    @Test
    public void aCustomerSearchWithoutMatchesSaysSo() {
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        toSummary(screen, "ECO-STD");
        click(screen, R.id.tv_customer_name);
        Dialog search = RentalSteps.dialogWith(R.id.btn_search);
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter at least one field to search", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_last_name)).setText("Nobody");
        search.findViewById(R.id.btn_search).performClick();
        idle();
        View none = RentalSteps.dialogWith(R.id.tv_no_customers).findViewById(R.id.tv_no_customers);
        Backend.until(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRevokedActivationEndsTheSessionAtTheFirstStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = fromAddMenu(main, R.id.btn_add_new_rental);
        backend.server.store.find("activationCodes", "ActivationCode", "ACME-0003-TAKEN").addProperty("IsActive", false);
        StartRentalActivity screen = Robolectric.buildActivity(StartRentalActivity.class, start).setup().get();

        Intent login = startedFrom(screen, LoginActivity.class);
        assertNotNull(login);
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        assertFalse(prefs.isSignedIn());
        assertEquals("tok-acme-agent-0003", prefs.getActivationToken());
    }
}
