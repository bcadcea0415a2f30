/*
 * Collects search filters for reservations, rentals or customers and launches the matching search.
 * Three switches choose the targets, and onCheckedChanged shows or hides the number fields that
 * belong to each. onResume clears every field and sets the switches and containers for one of four
 * modes taken from the fragment arguments. Pressing search runs a chain of checks. It then either
 * starts SearchResultActivity with all field values, mode flags and targets as extras, or, for a
 * customers-only search, opens CustomersListDialog. The customer picked there comes back through
 * onCustomerClick and opens the customer update screen.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.startRental.CustomersListDialog;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

public class SearchFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CustomersListDialog.OnCustomerClickListener {

    Button searchBTN;
    Switch searchReservationSwitch, searchRentalsSwitch, searchCustomersSwitch;
    EditText reservationNumberET, rentalNumberET,firstNameET, lastNameET, telephoneNumberET,emailET,licenseNumberET,vehicleAssignedIdEt;
    TextView reservationNumberTextView, rentalNumberTextView, vehicleAssignedIdTitleTextView;
    RelativeLayout reservationContainer,rentalContainer, searchCustomersContainer;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Mode flags set together in onResume so that at most one is true; onClick forwards all three
     * as extras.
     */
    Boolean isVehicleExchange = false;
    Boolean isAdditionalDriver = false;
    Boolean isPayment = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        searchReservationSwitch = view.findViewById(R.id.search_reservations_switch);
        searchReservationSwitch.setOnCheckedChangeListener(this);

        searchRentalsSwitch = view.findViewById(R.id.search_rentals_switch);
        searchRentalsSwitch.setOnCheckedChangeListener(this);

        searchCustomersSwitch = view.findViewById(R.id.search_customers_switch);
        searchCustomersSwitch.setOnCheckedChangeListener(this);

        reservationNumberTextView = view.findViewById(R.id.reservation_number_title);
        rentalNumberTextView = view.findViewById(R.id.rental_number_title);
        vehicleAssignedIdTitleTextView = view.findViewById(R.id.vehicle_assigned_id_title);

        reservationNumberET = view.findViewById(R.id.reservation_number_et);
        rentalNumberET = view.findViewById(R.id.rental_number_et);
        firstNameET = view.findViewById(R.id.first_name_et);
        lastNameET = view.findViewById(R.id.last_name_et);
        telephoneNumberET = view.findViewById(R.id.tel_number_et);
        emailET = view.findViewById(R.id.email_et);
        licenseNumberET = view.findViewById(R.id.license_number_et);
        vehicleAssignedIdEt = view.findViewById(R.id.vehicle_assigned_id_et);

        reservationContainer = view.findViewById(R.id.reservation_container);
        rentalContainer = view.findViewById(R.id.rental_container);
        searchCustomersContainer = view.findViewById(R.id.search_customers_container);

        searchBTN = view.findViewById(R.id.search_btn);

        searchBTN.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fields are cleared before the mode is applied, so each return to this screen starts
        // empty.
        resetInput();
        // Argument keys are checked in a fixed priority: additional driver, then vehicle exchange,
        // then payment, then the default mode.
        if (getArguments() != null && getArguments().getBoolean("isAdditionalDriver", false)) {
            isVehicleExchange = false;
            isAdditionalDriver = true;
            isPayment = false;
            // setChecked only fires onCheckedChanged when the state actually changes. The explicit
            // hiding below therefore still hides the reservation field when that switch was
            // already off. With reservations off and rentals on, the search goes out as
            // rentals-only.
            searchReservationSwitch.setChecked(false);
            searchRentalsSwitch.setChecked(true);
            searchCustomersSwitch.setChecked(false);
            reservationContainer.setVisibility(View.GONE);
            rentalContainer.setVisibility(View.GONE);
            searchCustomersContainer.setVisibility(View.GONE);
            reservationNumberTextView.setVisibility(View.GONE);
            reservationNumberET.setVisibility(View.GONE);

        } else if (getArguments() != null && getArguments().getBoolean("isVehicleExchange", false)) {
            isVehicleExchange = true;
            isAdditionalDriver = false;
            isPayment = false;
            searchReservationSwitch.setChecked(false);
            searchRentalsSwitch.setChecked(true);
            searchCustomersSwitch.setChecked(false);
            reservationContainer.setVisibility(View.GONE);
            rentalContainer.setVisibility(View.GONE);
            searchCustomersContainer.setVisibility(View.GONE);
            reservationNumberTextView.setVisibility(View.GONE);
            reservationNumberET.setVisibility(View.GONE);

        } else if (getArguments() != null && getArguments().getBoolean("isPayment", false)) {
            // Payment mode searches both reservations and rentals but hides the customer search
            // container.
            isVehicleExchange = false;
            isAdditionalDriver = false;
            isPayment = true;
            reservationContainer.setVisibility(View.VISIBLE);

            rentalContainer.setVisibility(View.VISIBLE);
            searchCustomersContainer.setVisibility(View.GONE);

            // The customers switch is turned off last; if it was on, its off branch in
            // onCheckedChanged also sets the other two switches on and shows the vehicle ID field.
            searchReservationSwitch.setChecked(true);
            searchRentalsSwitch.setChecked(true);
            searchCustomersSwitch.setChecked(false);
        } else {
            isVehicleExchange = false;
            isAdditionalDriver = false;
            isPayment = false;
            reservationContainer.setVisibility(View.VISIBLE);
            rentalContainer.setVisibility(View.VISIBLE);
            searchCustomersContainer.setVisibility(View.VISIBLE);
            searchReservationSwitch.setChecked(true);
            searchRentalsSwitch.setChecked(true);
            searchCustomersSwitch.setChecked(false);

        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Built up front but started only when every check below passes.
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);

                // Checks run in order and the first failure stops the search: no field filled, a
                // non-empty email that does not match, then a checked reservation or rental target
                // left without its number and without any customer field.
                if (areEmptyValues()) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.you_should_enter_one_parameter), Toast.LENGTH_LONG).show();
                } else if (!TextUtils.isEmpty(emailET.getText().toString()) && !isValidEmail(emailET.getText().toString())) {
                    emailET.setError(getActivity().getString(R.string.wrong_email_message));
                } else if (!isAnyCustomerFieldUsed() && reservationNumberET.getText().toString().isEmpty() && searchReservationSwitch.isChecked()) {
                    Toast.makeText(getActivity(), "No filter is applied on reservations.", Toast.LENGTH_LONG).show();
                } else if (!isAnyCustomerFieldUsed() && rentalNumberET.getText().toString().isEmpty() && searchRentalsSwitch.isChecked()){
                    Toast.makeText(getActivity(), "No filter is applied on rentals.", Toast.LENGTH_LONG).show();
                } else {
                    intent.putExtra("isVehicleExchange", isVehicleExchange);
                    intent.putExtra("isAdditionalDriver", isAdditionalDriver);
                    intent.putExtra("isPayment", isPayment);
                    intent.putExtra("searchFirstName", firstNameET.getText().toString());
                    intent.putExtra("searchLastName", lastNameET.getText().toString());
                    intent.putExtra("searchTelephoneNumber", telephoneNumberET.getText().toString());
                    intent.putExtra("searchEmail", emailET.getText().toString());
                    intent.putExtra("searchReservationNumber", reservationNumberET.getText().toString());
                    intent.putExtra("searchRentalNumber", rentalNumberET.getText().toString());
                    intent.putExtra("searchLicenseNumber", licenseNumberET.getText().toString());
                    intent.putExtra("searchVehicleAssignedID", vehicleAssignedIdEt.getText().toString());
                    // The switch combination decides the extras; reservations and rentals take
                    // priority over the customers switch.
                    if (searchReservationSwitch.isChecked() && searchRentalsSwitch.isChecked()) {
                        intent.putExtra("searchReservations", true);
                        intent.putExtra("searchRentals", true);
                        getActivity().startActivity(intent);
                    } else if (searchReservationSwitch.isChecked() && !searchRentalsSwitch.isChecked()) {
                        intent.putExtra("searchReservations", true);
                        intent.putExtra("searchRentals", false);
                        getActivity().startActivity(intent);
                    } else if (!searchReservationSwitch.isChecked() && searchRentalsSwitch.isChecked()) {
                        intent.putExtra("searchReservations", false);
                        intent.putExtra("searchRentals", true);
                        getActivity().startActivity(intent);
                    } else if (!searchReservationSwitch.isChecked() && !searchRentalsSwitch.isChecked() && searchCustomersSwitch.isChecked()) {

                        Bundle customersListArguments = new Bundle();
                        customersListArguments.putString("CustomerSearchFirstName", firstNameET.getText().toString());
                        customersListArguments.putString("CustomerSearchLastName", lastNameET.getText().toString());
                        customersListArguments.putString("CustomerSearchPhone", telephoneNumberET.getText().toString());
                        customersListArguments.putString("CustomerSearchLicenseNumber", licenseNumberET.getText().toString());
                        customersListArguments.putInt("CustomerSearchCustomerId", -1);
                        customersListArguments.putString("CustomerSearchCustomerEmail", emailET.getText().toString());
                        // The stored location ID must be a decimal integer string, or
                        // Integer.parseInt throws NumberFormatException.
                        customersListArguments.putInt("LocationId", Integer.parseInt(loginPreferenceUtil.getLocationId()));
                        customersListArguments.putBoolean("hideAddNewCustomer", true);

                        CustomersListDialog customersListDialog = new CustomersListDialog();
                        customersListDialog.setOnCustomerClickListener(this);
                        customersListDialog.setArguments(customersListArguments);
                        // The host activity is cast to MainActivity, so this path only works when
                        // the fragment lives there.
                        customersListDialog.show(((MainActivity)getActivity()).getSupportFragmentManager(), "");

                    } else {
                        // Reached when no switch is on.
                        Toast.makeText(getActivity(), getActivity().getString(R.string.you_should_select_one_search_criteria), Toast.LENGTH_SHORT).show();
                    }
                }
                // Logged on every press of the search button, including presses rejected by
                // validation.
                Utils.addAppCenterEvent("Rental_Reservation_Search_Click", loginPreferenceUtil.getClientID());

                break;
        }
    }

    //Method to check Email Format
    private boolean isValidEmail(CharSequence target) {
        // matches requires the whole input to fit the pattern, not just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private boolean areEmptyValues() {
        // True only when all eight fields are empty. Hidden fields still count, because hiding a
        // field does not clear its text, and their text is still sent as extras.
        return (TextUtils.isEmpty(reservationNumberET.getText().toString())
                && TextUtils.isEmpty(rentalNumberET.getText().toString())
                && TextUtils.isEmpty(firstNameET.getText().toString())
                && TextUtils.isEmpty(lastNameET.getText().toString())
                && TextUtils.isEmpty(telephoneNumberET.getText().toString())
                && TextUtils.isEmpty(emailET.getText().toString())
                && TextUtils.isEmpty(licenseNumberET.getText().toString())
                && TextUtils.isEmpty(vehicleAssignedIdEt.getText().toString())
        );

    }

    /**
     * Clears text in place through each field's Editable; visibility and switch states are left to
     * the caller.
     */
    public void resetInput() {
        reservationNumberET.getText().clear();
        rentalNumberET.getText().clear();
        firstNameET.getText().clear();
        lastNameET.getText().clear();
        telephoneNumberET.getText().clear();
        emailET.getText().clear();
        licenseNumberET.getText().clear();
        vehicleAssignedIdEt.getText().clear();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case sets the number fields for the switch that changed, and the check after the
        // switch block then adjusts them for the combined state.
        switch (buttonView.getId()) {
            case R.id.search_reservations_switch: {
                if (isChecked){
                    reservationNumberTextView.setVisibility(View.VISIBLE);
                    reservationNumberET.setVisibility(View.VISIBLE);
                }
                else{
                    reservationNumberTextView.setVisibility(View.GONE);
                    reservationNumberET.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.search_rentals_switch: {
                if (isChecked){
                    rentalNumberTextView.setVisibility(View.VISIBLE);
                    rentalNumberET.setVisibility(View.VISIBLE);
                }
                else{
                    rentalNumberTextView.setVisibility(View.GONE);
                    rentalNumberET.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.search_customers_switch: {
                if (isChecked) {
                    // Unchecking the other two switches fires this listener again for each of
                    // them, which also hides their number fields. The explicit calls cover
                    // switches that were already off, and they also hide the vehicle ID field,
                    // which no other case touches.
                    searchReservationSwitch.setChecked(false);
                    searchRentalsSwitch.setChecked(false);
                    rentalNumberTextView.setVisibility(View.GONE);
                    rentalNumberET.setVisibility(View.GONE);
                    reservationNumberTextView.setVisibility(View.GONE);
                    reservationNumberET.setVisibility(View.GONE);
                    vehicleAssignedIdTitleTextView.setVisibility(View.GONE);
                    vehicleAssignedIdEt.setVisibility(View.GONE);
                } else {
                    // Turning customers off re-enables both the reservation and rental targets and
                    // shows all of their fields again.
                    searchReservationSwitch.setChecked(true);
                    searchRentalsSwitch.setChecked(true);
                    rentalNumberTextView.setVisibility(View.VISIBLE);
                    rentalNumberET.setVisibility(View.VISIBLE);
                    reservationNumberTextView.setVisibility(View.VISIBLE);
                    reservationNumberET.setVisibility(View.VISIBLE);
                    vehicleAssignedIdTitleTextView.setVisibility(View.VISIBLE);
                    vehicleAssignedIdEt.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // Runs after any switch change, so whenever both targets are on, both number fields end up
        // visible.
        if (searchReservationSwitch.isChecked() && searchRentalsSwitch.isChecked()) {
            rentalNumberTextView.setVisibility(View.VISIBLE);
            rentalNumberET.setVisibility(View.VISIBLE);
            reservationNumberTextView.setVisibility(View.VISIBLE);
            reservationNumberET.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAnyCustomerFieldUsed() {
        // The vehicle assigned ID counts as a customer field here, so filling it alone also
        // satisfies the "no filter" checks in onClick.
        return !firstNameET.getText().toString().isEmpty() ||
               !lastNameET.getText().toString().isEmpty() ||
               !telephoneNumberET.getText().toString().isEmpty() ||
               !emailET.getText().toString().isEmpty() ||
               !licenseNumberET.getText().toString().isEmpty() ||
               !vehicleAssignedIdEt.getText().toString().isEmpty();
    }

    @Override
    public void onCustomerClick(Customer customer) {
        Intent intent = new Intent(getActivity(), UpdateCustomerInfoActivity.class);
        // Only the customer ID is passed on; the update screen is given no other customer data.
        intent.putExtra("customerId", customer.getCustomerInfo().getCustomerId());
        startActivity(intent);
    }
}
