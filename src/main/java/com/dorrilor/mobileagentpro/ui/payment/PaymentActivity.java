/*
 * Runs the payment step of the check-out and check-in flows. It takes a reservation or a rental
 * from the launching intent, puts it in a shared bundle, and shows either PaymentFragment or
 * AddNewCreditCardFragment in R.id.PaymentContainer. currentFragmentNumber records which fragment
 * is showing, controls the Next button and the back behaviour, and is kept across recreation. Next
 * either closes the screen or passes the entity and its odometer, fuel and order extras on to
 * ChargesSummaryActivity. Card scan results are written into the same bundle that is given to the
 * fragments as arguments.
 */
package com.dorrilor.mobileagentpro.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.chargesSummary.ChargesSummaryActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

import io.card.payment.CreditCard;

public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back;
    Button next, updateAndExit;
    PaymentFragment paymentFragment;
    AddNewCreditCardFragment addNewCreditCardFragment;
    /**
     * Argument bundle for the fragments: it holds the reservation or rental and, after a
     * successful scan, the scanned card fields under the INTENT_CARD_* keys.
     */
    Bundle bundle;
    TextView toolbarTitle;
    Reservation reservation = null;
    Rental rental = null;
    /**
     * Only results that come back with this request code are handled as card scans in
     * onActivityResult.
     */
    final int CC_SCAN_REQUEST_CODE = 11;

    static final String INTENT_CARD_HOLDER_NAME = "card_holder_name";
    static final String INTENT_CARD_EXPIRY_MONTH = "card_expiry_month";
    static final String INTENT_CARD_EXPIRY_YEAR = "card_expiry_year";
    static final String INTENT_CARD_NUMBER = "card_number";
    boolean isModifyRental = false;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * 0 before onCreate, 1 while PaymentFragment is showing, 2 while AddNewCreditCardFragment is
     * showing.
     */
    int currentFragmentNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        loginPreferenceUtil = new LoginPreferenceUtil(this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        back = findViewById(R.id.PaymentBack);
        back.setOnClickListener(this);
        next = findViewById(R.id.PaymentNext);
        next.setOnClickListener(this);
        updateAndExit = findViewById(R.id.btn_update_and_finish);
        updateAndExit.setOnClickListener(this);
        bundle = new Bundle();
        // The reservation is checked first, so if both extras are present only the reservation is
        // used and the rental is ignored.
        if (getIntent().getParcelableExtra("reservation") != null) {
            reservation = getIntent().getParcelableExtra("reservation");
            bundle.putParcelable("reservation", reservation);
            toolbarTitle.setText(R.string.check_out_2_3);
        } else if (getIntent().getParcelableExtra("rental") != null) {
            rental = getIntent().getParcelableExtra("rental");
            bundle.putParcelable("rental", rental);
            if (getIntent().getBooleanExtra("isEndRental", false)) {
                toolbarTitle.setText("Check in (3/4)");
                next.setText("Next (3/4)");
            } else {
                toolbarTitle.setText(R.string.check_in_2_3);
            }
        }
        // Runs after the reservation and rental branches, so the isPayment title and button text
        // replace any set above.
        if (getIntent().getBooleanExtra("isPayment", false)) {
            toolbarTitle.setText("Add Payment");
            next.setText("Finish");
        }
        paymentFragment = new PaymentFragment();
        paymentFragment.setArguments(bundle);
        addNewCreditCardFragment = new AddNewCreditCardFragment();
        // On first creation the payment fragment is added. On recreation the fragment manager
        // restores the fragment itself, so only the number is read back, with 1 as the default.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.PaymentContainer, paymentFragment)
                    .commit();
            currentFragmentNumber = 1;
        } else {
            currentFragmentNumber = savedInstanceState.getInt("current_fragment_number", 1);
            if (currentFragmentNumber == 2) {
                hideNextButton();
            }
        }
        // Applied last, so the modify-rental title and button text override both the entity titles
        // and the isPayment ones.
        isModifyRental = getIntent().getBooleanExtra("isModifyRental", false);
        if (isModifyRental) {
            toolbarTitle.setText("Modify Rental");
            next.setText("Proceed to contract");
            updateAndExit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a rotation while the add-card fragment is showing would bring back the
        // Next button, and back would leave the screen instead of returning to the payment
        // fragment.
        outState.putInt("current_fragment_number", currentFragmentNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.PaymentBack:
                onBackPressed();
                break;
            case R.id.PaymentNext:
                // In the add-payment mode, Next only closes this screen and returns to the caller.
                if (getIntent().getBooleanExtra("isPayment", false)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ChargesSummaryActivity.class);

                    if (rental != null) {
                        intent.putExtra("rental", rental);
                        // -1 and false are passed on when the caller did not supply these
                        // readings.
                        intent.putExtra("odometer_in", getIntent().getIntExtra("odometer_in", -1));
                        intent.putExtra("fuel_in", getIntent().getIntExtra("fuel_in", -1));
                        intent.putExtra("isAdditionalDriver", getIntent().getBooleanExtra("isAdditionalDriver", false));

                        // The flag is forwarded only when it is set, so the next screen sees its
                        // own default otherwise.
                        if (getIntent().getBooleanExtra("isEndRental", false)) {
                            intent.putExtra("isEndRental", true);
                        }
                        Utils.addAppCenterEvent("CheckIn_2_3_Next_Click", loginPreferenceUtil.getClientID());
                    }
                    if (reservation != null) {
                        intent.putExtra("reservation", reservation);
                        intent.putExtra("odometer_out", getIntent().getIntExtra("odometer_out", -1));
                        intent.putExtra("fuel_out", getIntent().getIntExtra("fuel_out", -1));
                        intent.putExtra("po_number", getIntent().getStringExtra("po_number"));
                        intent.putExtra("ro_number", getIntent().getStringExtra("ro_number"));
                        Utils.addAppCenterEvent("Checkout_2_3_Next_Click", loginPreferenceUtil.getClientID());
                    }
                    // These two extras are forwarded for both reservations and rentals.
                    intent.putExtra("selected_agreement_form_id", getIntent().getIntExtra("selected_agreement_form_id", -1));
                    intent.putExtra("isModifyRental", isModifyRental);

                    startActivity(intent);
                }

                break;
            case R.id.btn_update_and_finish:
                Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                // Clearing the task leaves MainActivity as the only activity, which drops the
                // whole check-out or check-in flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * A new PaymentFragment is built with the same bundle, so its onCreateView runs again,
     * recomputes the amount and requests the customer's cards again.
     */
    void showPaymentFragment() {
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.PaymentContainer, fragment)
                .commit();
        currentFragmentNumber = 1;
        showNextButton();
    }

    /**
     * Unlike showPaymentFragment, this reuses the single add-card instance created in onCreate.
     */
    void showAddNewCreditFragment() {
        addNewCreditCardFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.PaymentContainer, addNewCreditCardFragment)
                .commit();
        currentFragmentNumber = 2;
        hideNextButton();
    }

    @Override
    public void onBackPressed() {
        // Back from the add-card fragment returns to the payment form; from the payment form it
        // leaves the activity.
        if (currentFragmentNumber == 2) {
            showPaymentFragment();
        } else {
            super.onBackPressed();
        }
    }

    void hideNextButton() {
        if (next != null) {
            next.setVisibility(View.GONE);
        }
    }

    void showNextButton() {
        if (next != null) {
            next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CC_SCAN_REQUEST_CODE) {
            String resultDisplayStr;
            // A missing intent or a missing scan extra is treated as a cancelled scan.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");

                // Only non-empty fields are stored, so a value from an earlier scan stays in the
                // bundle when this scan lacks it.
                if (scanResult.cardholderName != null && !scanResult.cardholderName.isEmpty()) {
                    bundle.putString(INTENT_CARD_HOLDER_NAME, scanResult.cardholderName);
                }
                if (scanResult.isExpiryValid()) {
                    bundle.putString(INTENT_CARD_EXPIRY_MONTH, String.valueOf(scanResult.expiryMonth));
                    // Keeps the last two digits of the year, for example 2027 becomes "27".
                    bundle.putString(INTENT_CARD_EXPIRY_YEAR, String.valueOf(scanResult.expiryYear).substring(2, 4));

                }
                if (scanResult.cardNumber != null && !scanResult.cardNumber.isEmpty()) {
                    bundle.putString(INTENT_CARD_NUMBER, scanResult.cardNumber);
                }
            } else {
                resultDisplayStr = "Scan was canceled.";
                Toast.makeText(this, resultDisplayStr, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
