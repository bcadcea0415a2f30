/*
 * Shows the amount and payment-method form for one reservation or rental and sends the chosen
 * payment through PaymentPresenter. onCreateView reads the entity from the arguments, fills in the
 * amount from getRemainingPayment, and asks the presenter for the customer's cards. The presenter
 * then calls back through the PaymentPresenter.View methods, for example bindCustomerCreditCards,
 * which fills the spinner. The spinner positions are fixed: 0 is a hint, 1 is cash, 2 opens the
 * add-card fragment in the host PaymentActivity, and 3 and above are saved cards. The pay button
 * checks the form and then calls the matching presenter method or starts
 * PendingTransActionActivity.
 */
package com.dorrilor.mobileagentpro.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.SavePendingTransactionRequest;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.CustomerCreditCard;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment form for one reservation or one rental. It supports cash, a SyviVia reader (charge or
 * auth-only), and a saved card, which goes through either a 3DS pending transaction or a direct
 * charge.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PaymentPresenter.View,
        ActivationDialog.ActivationSuccessListener {

    EditText totalAmountET;
    Spinner paymentSpinner;
    CheckBox useSyviviaCheckBox, authOnlyCheckBox;
    Button processPayment;
    ImageView useSyviviaIv;
    View rootView;
    /**
     * Set in onAttach; its support fragment manager is used to show the ActivationDialog.
     */
    private FragmentActivity context;
    ProgressDialog progressDialog;
    LoginPreferenceUtil loginPreferenceUtil;
    PaymentPresenter paymentPresenter;
    /**
     * Set only when a saved-card position (3 or above) is chosen in the spinner.
     */
    CustomerCreditCard selectedCreditCard;
    /**
     * Company id received with the card list and sent in the 3DS pending-transaction request.
     */
    int companyId = 0;
    ActivationDialog activationDialog;
    Reservation reservation = null;
    Rental rental = null;
    EditText cvvET;
    TextInputLayout cvvContainer;
    boolean isSyviviaEnabled = true;

    @Override
    public void onAttach(Activity activity) {
        // The cast needs the host to be a FragmentActivity; PaymentActivity, as an
        // AppCompatActivity, is one.
        this.context = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        // Must be set before initUI, which reads the preference flags from it.
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        initUI();

        // getArguments must be non-null. The reservation is checked first, so if both are present
        // only the reservation is used.
        if (getArguments().getParcelable("reservation") != null) {
            reservation = getArguments().getParcelable("reservation");
            totalAmountET.setText(
                    String.valueOf(getRemainingPayment(reservation)));
            // The spinner stays empty until the presenter answers through bindCustomerCreditCards.
            paymentPresenter.getCustomerCreditCards(reservation.getCustomerId());
        } else if (getArguments().getParcelable("rental") != null) {
            rental = getArguments().getParcelable("rental");
            totalAmountET.setText(
                    String.valueOf(getRemainingPayment(rental)));
            paymentPresenter.getCustomerCreditCards(rental.getCustomerId());
        }
        return rootView;
    }

    private void initUI() {
        totalAmountET = rootView.findViewById(R.id.PaymentTotalAmount);
        paymentSpinner = rootView.findViewById(R.id.PaymentSpinner);
        useSyviviaCheckBox = rootView.findViewById(R.id.use_syvivia_cb);
        useSyviviaCheckBox.setOnCheckedChangeListener(this);
        authOnlyCheckBox = rootView.findViewById(R.id.auth_only_cb);
        authOnlyCheckBox.setOnCheckedChangeListener(this);
        // When the auth-on-checkout preference is set, the auth-only box starts checked.
        if (loginPreferenceUtil.isAuthOnCheckout()) {
            authOnlyCheckBox.setChecked(true);
        }
        processPayment = rootView.findViewById(R.id.PaymentPayBTN);
        processPayment.setOnClickListener(this);
        useSyviviaIv = rootView.findViewById(R.id.use_syvivia_img);
        useSyviviaIv.setOnClickListener(this);

        cvvContainer = rootView.findViewById(R.id.PaymentCvv_container);
        cvvET = rootView.findViewById(R.id.et_cvv);

        // The CVV field is shown if either the show-CVV flag or the 3DS flag is on, because both
        // saved-card paths below may send the CVV.
        if (loginPreferenceUtil.isShowCvv() || loginPreferenceUtil.is3DSEnabled()) {
            cvvContainer.setVisibility(View.VISIBLE);
        } else {
            cvvContainer.setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        // Created last, after the views it may call back into exist.
        paymentPresenter = new PaymentPresenter(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.PaymentPayBTN:
                // The checks run in priority order: amount, then payment method, then cash, then
                // SyviVia charge, then SyviVia auth, then saved card. The first match wins.
                if (TextUtils.isEmpty(totalAmountET.getText()) || !totalAmountET.getText().toString().matches(".*\\d.*")) {
                    totalAmountET.setError(getResources()
                            .getString(R.string.please_set_amount));
                    totalAmountET.requestFocus();
                } else if ((paymentSpinner.getSelectedItemPosition() == 0 ||
                        paymentSpinner.getSelectedItemPosition() == 2) &&
                        !useSyviviaCheckBox.isChecked()) {
                    Toast.makeText(getActivity(), getResources()
                                    .getString(R.string.please_select_a_payment_method),
                            Toast.LENGTH_SHORT).show();
                } else if (paymentSpinner.getSelectedItemPosition() == 1 &&
                        !useSyviviaCheckBox.isChecked()) {
                    // Exactly one id is sent: the rental id when there is no reservation, or the
                    // reservation id when there is no rental.
                    paymentPresenter.processCashPayment(loginPreferenceUtil
                                    .getMail(),
                            reservation == null ? rental.getRentalID() : null,
                            rental == null ? reservation.getReservationId() : null,
                            Double.parseDouble(totalAmountET.getText().toString()));
                } else if (useSyviviaCheckBox.isChecked() && !authOnlyCheckBox.isChecked()) {
                    Intent intent = new Intent(getActivity(), PendingTransActionActivity.class);
                    // Transaction type 1 is a SyviVia charge, and 2 below is a SyviVia auth-only.
                    intent.putExtra("transaction_type", 1);
                    intent.putExtra("reservation", reservation);
                    intent.putExtra("rental", rental);
                    // The amount is passed as the raw text of the field, not as a parsed number.
                    intent.putExtra("total_amount", totalAmountET.getText().toString());
                    getActivity().startActivity(intent);
                } else if (useSyviviaCheckBox.isChecked() && authOnlyCheckBox.isChecked()) {
                    Intent intent = new Intent(getActivity(), PendingTransActionActivity.class);
                    intent.putExtra("transaction_type", 2);
                    intent.putExtra("reservation", reservation);
                    intent.putExtra("rental", rental);
                    intent.putExtra("total_amount", totalAmountET.getText().toString());
                    getActivity().startActivity(intent);
                } else {
                    // Reached only for a saved card (position 3 or above) with the reader box off,
                    // so selectedCreditCard has been set by the spinner listener.
                    if (loginPreferenceUtil.is3DSEnabled()) {
                        // With 3DS on, a CVV is required before any request is sent.
                        if (cvvET.getText().toString().isEmpty()) {
                            cvvET.setError(getResources().getString(R.string.please_set_cvv));
                            cvvET.requestFocus();
                        } else {
                            if (reservation != null) {
                                // The rental id is null here and the reservation id is set; the
                                // rental branch below swaps the two. The CVV and the user's mail
                                // are sent with the request.
                                SavePendingTransactionRequest request = new SavePendingTransactionRequest(Double.parseDouble(
                                        totalAmountET.getText().toString()), null,
                                        reservation.getReservationId(), reservation.getCustomerId(),
                                        reservation.getLocation().getLocationId(),
                                        selectedCreditCard.getPayMethod().getPayMethod(),
                                        selectedCreditCard.getCustomerCreditCardId(), 1, "",
                                        companyId, cvvET.getText().toString(),
                                        loginPreferenceUtil.getMail());

                                paymentPresenter.savePendingTransaction(request);
                            } else if (rental != null) {
                                SavePendingTransactionRequest request = new SavePendingTransactionRequest(Double.parseDouble(
                                        totalAmountET.getText().toString()), rental.getRentalID(),
                                        null, rental.getCustomerId(),
                                        rental.getLocation().getLocationId(),
                                        selectedCreditCard.getPayMethod().getPayMethod(),
                                        selectedCreditCard.getCustomerCreditCardId(), 1, "", companyId,
                                        cvvET.getText().toString(), loginPreferenceUtil.getMail());

                                paymentPresenter.savePendingTransaction(request);
                            }
                        }
                    } else {
                        // Without 3DS the card is charged directly. The CVV is sent only when the
                        // show-CVV flag is on, and the last argument is false when auth-only is
                        // checked.
                        if (reservation != null) {
                            paymentPresenter.processReservationPayment("",
                                    reservation.getReservationId(),
                                    Double.parseDouble(totalAmountET.getText().toString()),
                                    selectedCreditCard.getCustomerCreditCardId(),
                                    loginPreferenceUtil.isShowCvv() ?
                                            cvvET.getText().toString() : "",
                                    !authOnlyCheckBox.isChecked()
                            );
                        } else if (rental != null) {
                            paymentPresenter.processRentalPayment("",
                                    rental.getRentalID(),
                                    Double.parseDouble(totalAmountET.getText().toString()),
                                    selectedCreditCard.getCustomerCreditCardId(),
                                    loginPreferenceUtil.isShowCvv() ?
                                            cvvET.getText().toString() : "",
                                    !authOnlyCheckBox.isChecked()
                            );
                        }
                    }
                }

                // Logged on every press of the button, including presses stopped by the checks
                // above.
                Utils.addAppCenterEvent(reservation != null ?
                        "Checkout_2_3_ProcessPayment_Click" : "CheckIn_2_3_ProcessPayment_Click", loginPreferenceUtil.getClientID());
                break;

            case R.id.use_syvivia_img:
                // The info icon only shows an explanation dialog; it does not change the form.
                showDialog(getResources().getString(R.string.use_syvivia_message));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The payment method spinner is locked while the SyviVia reader is chosen, because the
            // reader replaces the selected method.
            case R.id.use_syvivia_cb:
                if (isChecked) {
                    paymentSpinner.setEnabled(false);
                } else {
                    paymentSpinner.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void showDialog(String message) {
        // The OK button has no listener, so it only closes the dialog. Because cancelable is
        // false, back and outside taps do not close it.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setPositiveButton(getResources().getString(R.string.ok), null);
        b.setMessage(message);
        b.setCancelable(false);
        b.show();
    }

    @Override
    public void showLoadingDialog() {
        // Built in initUI, so this must not be called before onCreateView.
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // The null and isShowing checks allow this to be called when no dialog is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void clearAmount() {
        if (totalAmountET != null) {
            // Sets the field to "0", which passes the digit check in onClick.
            totalAmountET.setText("0");
        }
    }

    @Override
    public void showActivationDialog() {
        activationDialog = new ActivationDialog();
        activationDialog.setActivationSuccessListener(this);
        activationDialog.setCancelable(false);
        // The dialog is shown only when none of its three shown flags is set.
        if (!activationDialog.isActivationDialogShown &&
                !activationDialog.isFailureDialogShown &&
                !activationDialog.isSuccessDialogShown) {
            // Uses the host's support fragment manager, because ActivationDialog is shown through
            // the FragmentActivity saved in onAttach.
            activationDialog.show(context.getSupportFragmentManager(),
                    "activationDialogFragment");
        }

    }

    @Override
    public void openWebView(int transactionId) {
        // The presenter supplies the transaction id, which is passed to WebViewActivity as an
        // extra.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("transactionId", transactionId);
        getActivity().startActivity(intent);
    }

    @Override
    public void showPaymentFragment() {

    }

    @Override
    public void showTransactionSuccessMessage(boolean isForAuth) {

    }

    @Override
    public void bindCustomerCreditCards(final List<CustomerCreditCard> customerCreditCards, int companyId) {
        this.companyId = companyId;
        List<String> list = new ArrayList<String>();
        list.add(0, getActivity().getString(R.string.please_select_label));
        list.add(1, getActivity().getResources().getString(R.string.cash));
        list.add(2, getActivity().getResources().getString(R.string.add_new_credit_card));
        if (customerCreditCards != null) {
            for (CustomerCreditCard customerCreditCard : customerCreditCards) {
                list.add(customerCreditCard.getCustomerCreditCardNumber());
            }
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(),
                        R.layout.country_list_item, list) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);

                        TextView txt = (TextView) view;

                        // The hint is drawn grey, the add-card entry in the accent colour, and
                        // cash and the cards in black.
                        if (position == 0) {
                            txt.setTextColor(Color.GRAY);
                        } else if (position == 2) {
                            txt.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                        } else {
                            txt.setTextColor(Color.BLACK);
                        }

                        return view;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return position != 0;
                    }
                };
        paymentSpinner.setAdapter(dataAdapter);

        paymentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing position 2 replaces this fragment with the add-card fragment through
                // the host, which must be a PaymentActivity.
                if (position == 2) {
                    if (getActivity() != null) {
                        ((PaymentActivity) getActivity()).showAddNewCreditFragment();
                    }
                    processPayment.setText("Process Payment");
                } else if (position == 1) {
                    processPayment.setText("Add Payment");
                } else if (position != 0) {
                    selectedCreditCard = customerCreditCards.get(position - 3);
                    processPayment.setText("Process Payment");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivationSuccess() {
        // After activation the form is reloaded with getTotalAmount directly, not the remaining
        // amount from getRemainingPayment.
        if (getArguments().getParcelable("reservation") != null) {
            reservation = getArguments().getParcelable("reservation");
            totalAmountET.setText(String.valueOf(reservation.getTotalAmount()));
            paymentPresenter.getCustomerCreditCards(reservation.getCustomerId());
        } else if (getArguments().getParcelable("rental") != null) {
            rental = getArguments().getParcelable("rental");
            totalAmountET.setText(String.valueOf(rental.getTotalAmount()));
            paymentPresenter.getCustomerCreditCards(rental.getCustomerId());
        }
    }

    /**
     * For a reservation, it scans the charge summary rows, strips commas from the rate (for
     * example "1,250.00" becomes 1250.0), and returns the last deposit rate, else the last balance
     * rate, else the total. For a rental, it returns the first balance row's rate, or the total
     * when that rate is empty or no balance row exists. Any exception falls back to the total when
     * it is non-null. Otherwise the method ends with 0.0.
     */
    private double getRemainingPayment(Object reservationObj) {
        Double depositRemaining = null;
        Double balanceRemaining = null;
        if (reservationObj instanceof Reservation) {
            Reservation reservation = (Reservation) reservationObj;
            try {
                for (ChargeSummaryDTO chargeSummaryDTOs : reservation.getQuoteCalculateDTO().getChargeSummaryDTO()) {
                    // Rows with no charge label are skipped instead of failing the loop.
                    if (chargeSummaryDTOs.getCharge() == null) continue;
                    // Trimmed and lower-cased, so labels such as "Balance Due" or "DEPOSIT" also
                    // match.
                    String chargeText = chargeSummaryDTOs.getCharge().trim().toLowerCase();
                    if (chargeText.contains("balance") && !chargeSummaryDTOs.getRate().trim().replace(",", "").isEmpty()) {
                        balanceRemaining = Double.valueOf(chargeSummaryDTOs.getRate().trim().replace(",", ""));
                    }
                    if (chargeText.contains("deposit") && !chargeSummaryDTOs.getRate().trim().replace(",", "").isEmpty()) {
                        depositRemaining = Double.valueOf(chargeSummaryDTOs.getRate().trim().replace(",", ""));
                    }
                }
                // A deposit amount takes priority over a balance amount, even if the balance row
                // came later.
                if (depositRemaining != null) {
                    return depositRemaining;
                } else if (balanceRemaining != null) {
                    return balanceRemaining;
                } else {
                    return reservation.getTotalAmount();
                }
            } catch (Exception e) {
                if (reservation.getTotalAmount() != null) {
                    return reservation.getTotalAmount();
                }
            }
        }
        if (reservationObj instanceof Rental) {
            Rental rental = (Rental) reservationObj;
            try {
                for (ChargeSummaryDTO chargeSummaryDTOs : rental.getQuoteCalculateDTO().getChargeSummaryDTO()) {
                    if (chargeSummaryDTOs.getCharge() == null) continue;
                    String chargeText = chargeSummaryDTOs.getCharge().trim().toLowerCase();
                    // Unlike the reservation branch, rentals ignore deposit rows and stop at the
                    // first balance row.
                    if (chargeText.contains("balance")) {
                        String rate = chargeSummaryDTOs.getRate().trim().replace(",", "");
                        if (!rate.isEmpty()) {
                            return Double.valueOf(rate);
                        } else {
                            return rental.getTotalAmount();
                        }
                    }
                }
                return rental.getTotalAmount();
            } catch (Exception e) {
                if (rental.getTotalAmount() != null) {
                    return rental.getTotalAmount();
                }
            }
        }
        // Reached when the object is neither type, or when the fallback total is null.
        return 0.0;
    }
}
