package com.dorrilor.mobileagentpro.ui.editRate;

import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.amount;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.chooseCustomer;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.click;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.dialogWith;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.idle;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.startFromAddMenu;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.startedFrom;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.toRentalOptions;
import static com.dorrilor.mobileagentpro.ui.startRental.RentalSteps.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.startRental.RentalSteps;
import com.dorrilor.mobileagentpro.ui.startRental.StartRentalActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Overriding the rate's values on the rental options step: the quote is computed with them, and the
 * reservation keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRateTest {
    @Rule
    public Backend backend = new Backend();

    /** Signed in, on the rental options step with ECO-STD quoted at 64.95. */
    private StartRentalActivity quotedEcoStd() {
        // Signs in against this test's server, then walks the new-rental flow up to the options
        // step.
        RentalSteps.signIn(backend.server);
        StartRentalActivity screen = startFromAddMenu(R.id.btn_add_new_rental);
        toRentalOptions(screen, "ECO-STD");
        // ECO-STD: 45.00 a day + CDW 15.00 = 60.00, plus sales tax 8.25% = 4.95, giving 64.95. The
        // quote is fetched asynchronously.
        Backend.until(() -> "64.95".equals(total(screen.findViewById(R.id.rv_charges_summary))));
        return screen;
    }

    @Test
    public void anOverriddenDailyRateIsQuotedAndKeptOnTheReservation() {
        StartRentalActivity screen = quotedEcoStd();
        RecyclerView charges = screen.findViewById(R.id.rv_charges_summary);

        click(screen, R.id.tv_edit_rate);
        // The rate editor is found by its daily-rate field.
        Dialog editor = dialogWith(R.id.et_daily);
        // The dialog opens with the chosen rate's own values.
        assertEquals("45.0", ((EditText) editor.findViewById(R.id.et_daily)).getText().toString());
        // The km allowance is shown too, though the test leaves it unchanged.
        assertEquals("200.0", ((EditText) editor.findViewById(R.id.et_km_daily)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_daily)).setText("30");
        editor.findViewById(R.id.btn_save).performClick();
        // Lets the save's posted work run before the re-quote is awaited.
        idle();

        // 30.00 a day + CDW 15.00 = 45.00, sales tax 8.25% = 3.71
        Backend.until(() -> "48.71".equals(total(charges)));
        // The charge line shows the override, not the rate's 45.00.
        assertEquals("30.00", amount(charges, "Daily Rate"));

        click(screen, R.id.btn_continue);
        Spinner vehicles = screen.findViewById(R.id.spinner_vehicle);
        // The vehicle list loads asynchronously and must be filled before the customer is chosen
        // and Next is pressed.
        Backend.until(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 0);
        chooseCustomer(screen, R.id.tv_customer_name, "Smith", "John");
        click(screen, R.id.btn_next);
        // The reservation handed on to payment is the one created with the override.
        Reservation reservation = startedFrom(screen, PaymentActivity.class).getParcelableExtra("reservation");
        JsonObject stored = backend.server.store.find("reservations", "ReservationId", reservation.getReservationId());
        // The server keeps the overridden daily rate, not the rate's 45.0.
        assertEquals(30.0, stored.getAsJsonObject("RateValues").get("DailyRate").getAsDouble(), 0.001);
        // The total carried to payment is the re-quoted one.
        assertEquals(48.71, reservation.getTotalAmount(), 0.001);
    }

    @Test
    public void aDailyRateOfOnlyADecimalPointKeepsTheEditorOpenAndTheQuoteUnchanged() {
        StartRentalActivity screen = quotedEcoStd();
        RecyclerView charges = screen.findViewById(R.id.rv_charges_summary);

        click(screen, R.id.tv_edit_rate);
        Dialog editor = dialogWith(R.id.et_daily);
        ((EditText) editor.findViewById(R.id.et_daily)).setText(".");
        // "." is not a number, so the save is refused.
        editor.findViewById(R.id.btn_save).performClick();
        idle();

        assertTrue(editor.isShowing());
        // The quote and the daily-rate line keep the original values from before the edit.
        assertEquals("64.95", total(charges));
        assertEquals("45.00", amount(charges, "Daily Rate"));
    }
}
