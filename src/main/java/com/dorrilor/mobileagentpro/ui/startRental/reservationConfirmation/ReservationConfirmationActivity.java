package com.dorrilor.mobileagentpro.ui.startRental.reservationConfirmation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.manageAddOns.ChargesSummaryDTOAdapter;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;

import java.util.ArrayList;

/**
 * Last step of "create reservation only": shows the reservation just made with its charges. Done
 * returns to the main screen; Check out starts the rental from this reservation at the payment
 * step, with the odometer and fuel read on the summary step.
 */
public class ReservationConfirmationActivity extends AppCompatActivity {

    /**
     * Kept for checkOut. It is null if the intent carried no reservation.
     */
    private Reservation reservation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_confirmation);

        reservation = getIntent().getParcelableExtra("reservation");
        // The extra key must match the sender's spelling exactly. A missing extra reads as 0,
        // which displays as unlimited.
        double mileageAllowed = getIntent().getDoubleExtra("reservationMillageAllowed", 0);
        ArrayList<ChargeSummaryDTO> chargesSummary = getIntent().getParcelableArrayListExtra("reservationChargesSummaryDTO");

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.reservation_confirmation_title);
        findViewById(R.id.back_iv).setOnClickListener(view -> goToMainScreen());

        // Without a reservation the detail fields keep their layout text, but mileage and charges
        // are still filled.
        if (reservation != null) {
            ((TextView) findViewById(R.id.tv_confirmation_reservation_number)).setText(
                    getString(R.string.reservation_confirmation_number, text(reservation.getReservationNumber())));
            ((TextView) findViewById(R.id.tv_confirmation_customer)).setText(
                    text(reservation.getCustomerFirstName()) + " " + text(reservation.getCustomerLastName()));
            ((TextView) findViewById(R.id.tv_confirmation_pickup)).setText(getString(R.string.reservation_confirmation_pickup,
                    reservation.getPickUpLocation() != null ? text(reservation.getPickUpLocation().getLocationName()) : "",
                    text(reservation.getPickUpDateTime())));
            ((TextView) findViewById(R.id.tv_confirmation_dropoff)).setText(getString(R.string.reservation_confirmation_dropoff,
                    reservation.getDropOffLocation() != null ? text(reservation.getDropOffLocation().getLocationName()) : "",
                    text(reservation.getDropOffDateTime())));
            // Shows the type name, then " - make model (unit)" only when a vehicle is assigned,
            // e.g. "Compact - Make Model (A12)".
            String vehicle = reservation.getVehicleType() != null ? text(reservation.getVehicleType().getVehicleTypeName()) : "";
            if (reservation.getVehicle() != null) {
                vehicle += " - " + text(reservation.getVehicle().getMakeName()) + " " + text(reservation.getVehicle().getModelName())
                        + " (" + text(reservation.getVehicle().getAssignedId()) + ")";
            }
            ((TextView) findViewById(R.id.tv_confirmation_vehicle)).setText(vehicle);
        }
        // An included mileage of 0 means unlimited, as on the rental options step.
        ((TextView) findViewById(R.id.tv_confirmation_mileage)).setText(mileageAllowed == 0 ? getString(R.string.unlimited_miles)
                : getString(R.string.mileage_allowed, String.valueOf(mileageAllowed)));

        RecyclerView chargesRecycler = findViewById(R.id.rv_confirmation_charges);
        chargesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Without charges no adapter is set, and the list stays empty.
        if (chargesSummary != null) {
            chargesRecycler.setAdapter(new ChargesSummaryDTOAdapter(chargesSummary, this));
        }

        findViewById(R.id.btn_confirmation_done).setOnClickListener(view -> goToMainScreen());
        findViewById(R.id.btn_confirmation_check_out).setOnClickListener(view -> checkOut());
    }

    /**
     * Odometer and fuel are passed through from this screen's intent, defaulting to 0. finish()
     * keeps back from payment from returning here.
     */
    private void checkOut() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("odometer_out", getIntent().getIntExtra("odometer_out", 0));
        intent.putExtra("fuel_out", getIntent().getIntExtra("fuel_out", 0));
        startActivity(intent);
        finish();
    }

    /**
     * CLEAR_TOP brings back an existing MainActivity and closes the screens above it in the task,
     * which removes the rental steps.
     */
    private void goToMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Back acts like Done, so the steps that made the reservation cannot be reopened.
     */
    @Override
    public void onBackPressed() {
        goToMainScreen();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
