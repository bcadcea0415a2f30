/*
 * Shows a form for adding a new credit card for the customer of the reservation or rental passed
 * in the fragment arguments. It checks the input in a fixed order, then hands the card to
 * PaymentPresenter.addNewCreditCard. The presenter reports back through the PaymentPresenter.View
 * callbacks, several of which do nothing on this screen. Card fields can be filled from arguments
 * each time the fragment resumes. A card.io camera scan is started on the hosting PaymentActivity.
 * An HTTP 401 from the presenter leads to the activation dialog.
 */
package com.dorrilor.mobileagentpro.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.cardform.view.CardEditText;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.CustomerCreditCard;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;

import io.card.payment.CardIOActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AddNewCreditCardFragment extends Fragment implements View.OnClickListener, PaymentPresenter.View,
        ActivationDialog.ActivationSuccessListener {

    //Views
    CardEditText cardNumber;
    EditText dateMonth;
    EditText dateYear;
    EditText customerName;
    Button addNewCreditCard;
    ProgressDialog progressDialog;
    PaymentPresenter paymentPresenter;
    ImageView scanCCImageView;
    ActivationDialog activationDialog;
    private FragmentActivity context;
    Reservation reservation;
    Rental rental;

    public AddNewCreditCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, or this cast throws ClassCastException. The stored
        // reference supplies the support fragment manager for the activation dialog.
        context = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_payment_add_new_credit_card, container, false);

        scanCCImageView = (ImageView) rootView.findViewById(R.id.iv_scan_cc);
        scanCCImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCC();
            }
        });

        cardNumber = (CardEditText) rootView.findViewById(R.id.PaymentNewCreditCardNumber);
        dateMonth = (EditText) rootView.findViewById(R.id.PaymentNewCreditCardExMonth);
        dateYear = (EditText) rootView.findViewById(R.id.PaymentNewCreditCardExYear);
        customerName = (EditText) rootView.findViewById(R.id.PaymentNewCreditCardCustomerName);
        addNewCreditCard = (Button) rootView.findViewById(R.id.PaymentNewCreditCardBTN);
        addNewCreditCard.setOnClickListener(this);

        // The progress dialog cannot be cancelled by touch or back, so it stays up until
        // hideLoadingDialog runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        paymentPresenter = new PaymentPresenter(getActivity(), this);

        // Arguments must be present, since they are read without a null check. A reservation takes
        // precedence over a rental, and one of them must be set, because onClick reads the
        // customer id from whichever is non-null.
        Bundle extras = getArguments();
        if (extras.getParcelable("reservation") != null) {
            reservation = extras.getParcelable("reservation");
        } else if (extras.getParcelable("rental") != null) {
            rental = extras.getParcelable("rental");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so argument values overwrite anything typed since then. Month
        // and year are applied only when both are present.
        if (getArguments().getString("card_holder_name") != null) {
            customerName.setText(getArguments().getString("card_holder_name"));
        }

        if (getArguments().getString("card_number") != null) {
            cardNumber.setText(getArguments().getString("card_number"));
        }
        if (getArguments().getString("card_expiry_month") != null && getArguments().getString("card_expiry_year") != null) {
            dateMonth.setText(getArguments().getString("card_expiry_month"));
            dateYear.setText(getArguments().getString("card_expiry_year"));
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: number, month present, month in 1
        // to 12, year present, year, then name. Only an empty card number uses a toast; the others
        // set an error on the field and focus it.
        if (v.getId() == R.id.PaymentNewCreditCardBTN) {

            if (TextUtils.isEmpty(cardNumber.getText())) {

                Toast.makeText(getActivity(), getActivity().getString(R.string.set_credit_card_number), Toast.LENGTH_SHORT).show();
                cardNumber.requestFocus();
            } else if (TextUtils.isEmpty(dateMonth.getText())) {

                dateMonth.setError(getActivity().getString(R.string.set_expiration_month));
                dateMonth.requestFocus();
            } else if (Integer.parseInt(dateMonth.getText().toString()) > 12 ||
                    Integer.parseInt(dateMonth.getText().toString()) == 0) {
                dateMonth.setError(getActivity().getString(R.string.invalid_month));
                dateMonth.requestFocus();
            } else if (TextUtils.isEmpty(dateYear.getText())) {

                dateYear.setError(getActivity().getString(R.string.set_expiration_year));
                dateYear.requestFocus();
            } else if (Integer.parseInt(dateYear.getText().toString()) <
                    Calendar.getInstance().get(Calendar.YEAR) - 2000) {
                dateYear.setError(getActivity().getString(R.string.invalid_year));
                dateYear.requestFocus();
            } else if (TextUtils.isEmpty(customerName.getText())) {

                customerName.setError(getActivity().getString(R.string.set_customer_name));
                customerName.requestFocus();
            } else {

                // The card type name comes from the brand that CardEditText detects from the
                // digits. The month and year are sent as the parsed integers.
                paymentPresenter.addNewCreditCard(cardNumber.getCardType().name(), reservation != null ? reservation.getCustomerId() : rental.getCustomerId(),
                        Objects.requireNonNull(cardNumber.getText()).toString(),
                        customerName.getText().toString(), Integer.parseInt(dateMonth.getText().toString()), Integer.parseInt(dateYear.getText().toString()));

            }

        }
    }

    /**
     * Shows a plain message that can only be closed with the OK button.
     */
    @Override
    public void showDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * No-op for this screen; it does not show amounts.
     */
    @Override
    public void clearAmount() {

    }

    /**
     * No-op for this screen; it does not list saved cards.
     */
    @Override
    public void bindCustomerCreditCards(List<CustomerCreditCard> customerCreditCardList, int total) {

    }

    /**
     * No-op for this screen; it does not show transaction results.
     */
    @Override
    public void showTransactionSuccessMessage(boolean isCreditSuccessfullySaved) {

    }

    @Override
    public void showPaymentFragment() {
        // Skipped when the fragment is detached. Otherwise the host is cast to PaymentActivity,
        // which switches back to the payment view.
        if (getActivity() != null) {
            ((PaymentActivity) getActivity()).showPaymentFragment();
        }
    }

    @Override
    public void showActivationDialog() {

        // A fresh dialog is built on each call with this fragment as listener. It is shown only
        // when none of its three shown flags is set.
        activationDialog = new ActivationDialog();
        activationDialog.setActivationSuccessListener(this);
        activationDialog.setCancelable(false);

        if (!activationDialog.isActivationDialogShown && !activationDialog.isFailureDialogShown &&
                !activationDialog.isSuccessDialogShown) {

            activationDialog.show(context.getSupportFragmentManager(), "activationDialogFragment");
        }
    }

    /**
     * Nothing is retried after a successful activation; the user has to press the button again.
     */
    @Override
    public void onActivationSuccess() {

    }

    private void scanCC() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        // EXTRA_REQUIRE_EXPIRY makes the scanner also ask for the expiry date along with the
        // number.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);

        // The scan result is delivered to the hosting PaymentActivity
        Objects.requireNonNull((PaymentActivity) getActivity());
        // The activity, not the fragment, starts the scan, so request code 11 arrives in the
        // host's result callback.
        getActivity().startActivityForResult(scanIntent, 11);
    }

    /**
     * No-op for this screen.
     */
    @Override
    public void openWebView(int customerCreditCardId) {

    }

}
