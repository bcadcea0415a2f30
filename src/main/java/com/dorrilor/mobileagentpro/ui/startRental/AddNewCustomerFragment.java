/*
 * Android form for entering a new rental customer, or an additional driver, inside the
 * start-rental flow hosted by StartRentalActivity. onAttach caches the host, and onCreateView
 * wires the views, prefills the names from the host's shared bundle and picks card mode from its
 * isAdditionalDriver flag. It then has StartRentalPresenter load locations, companies, countries,
 * states and pay methods, which come back through the View callbacks and fill spinners whose
 * backing lists are kept in row order. On submit, onClick validates every field, maps spinner
 * positions back to ids and codes, optionally builds a card object, and calls addNewCustomer.
 * navigateBackToSummary writes the new id and name into the same bundle and leaves the step;
 * onResume reads scanned card values back from that bundle.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.braintreepayments.cardform.view.CardEditText;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.CustomerCreditCardDto;
import com.dorrilor.mobileagentpro.models.request.PayMethod;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Company;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment acts as the presenter's View, the spinners' selection listener and the click
 * listener for the buttons and date labels. It must be attached to a StartRentalActivity, because
 * onAttach and most methods cast the context to that class and would throw ClassCastException
 * otherwise.
 */
public class AddNewCustomerFragment extends Fragment implements AdapterView.OnItemSelectedListener, StartRentalPresenter.View, View.OnClickListener {

    private Context context;

    private EditText firstNameEt;
    private EditText lastNameEt;
    private EditText telNumberEt;
    private EditText emailEt;

    private EditText licenseNumberEt;
    private TextView licenseExpiryEt;

    private Spinner licenseCountrySpinner;
    private Spinner licenseStateSpinner;
    private Spinner companySpinner;

    private ProgressBar licenseCountryPb;
    private ProgressBar licenseStatePb;
    private ProgressBar companyPb;
    private ProgressBar locationsPb;

    private ImageView licenseCountryArrow;
    private ImageView licenseStateArrow;
    private ImageView companyArrow;
    private ImageView locationArrow;

    private Spinner locationSpinner;
    /**
     * This list and the country, state and company lists are stored in the order their spinner
     * rows were built, so a selected position indexes straight into them at submit time; each
     * stays null until its bind callback runs.
     */
    private List<Location> locationList;

    private List<Country> countryList;
    private List<State> stateList;
    /**
     * This list is offset by one against companySpinner, whose first row is the placeholder entry.
     */
    private List<Company> companyList;
    private LoginPreferenceUtil loginPreferenceUtil;

    private StartRentalPresenter presenter;
    private Button addCustomerBtn;

    private ProgressDialog progressDialog;
    private ImageView scanCCImageView;

    private CardEditText cardEditText;
    private EditText ccExpirationMonthEt;
    private EditText ccExpirationYearEt;
    private EditText ccCardHolderEt;

    private Group billingGroup;

    /**
     * Stays null until the presenter delivers pay methods; in card mode a null value stops
     * submission with a toast.
     */
    private GetPayMethodsResponse getPayMethodsResponse = null;
    /**
     * True for a primary customer, whose card details are collected; false in additional-driver
     * mode, and also left at its default of false when the host bundle is null, which hides the
     * billing section and sends no card.
     */
    public boolean isCCEnabled;

    /**
     * The months use the 0-based numbering that DatePickerDialog reports; the expiry values also
     * seed the next expiry picker.
     */
    private int licenseExpiryDay, birthDay;
    private int licenseExpiryMonth, birthMonth;
    private int licenseExpiryYear, birthYear;
    private EditText idNumberEditText, idVersionNumberEt;
    private TextView idTypeTitleTextView, idNumberTitleTextView;
    private TextView dateOfBirthTextView;
    private Spinner idTypeSpinner;
    private ImageView idTypeArrow;
    /**
     * Reference to the host's bundle taken in onAttach; the other methods read the activity's
     * field directly each time.
     */
    private Bundle bundle;
    List<String> idTypes;
    /**
     * Display names for the ID type spinner in row order; only set when the ID fields are enabled,
     * otherwise null.
     */
    private List<String> idTypesList;
    private TextView idVersionNumberTextView;

    /**
     * Caches the context for the later casts, toasts and resource lookups; onCreateView depends on
     * this having run, since it builds the preference helper and reads the bundle through it.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        this.context = context;
        bundle = ((StartRentalActivity) context).bundle;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_add_new_customer, container, false);
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        firstNameEt = v.findViewById(R.id.et_first_name);
        lastNameEt = v.findViewById(R.id.et_last_name);
        lastNameEt.setText("");
        telNumberEt = v.findViewById(R.id.et_telephone_number);
        emailEt = v.findViewById(R.id.et_email);
        licenseNumberEt = v.findViewById(R.id.et_license_number);
        licenseExpiryEt = v.findViewById(R.id.et_license_expiry);
        licenseExpiryEt.setOnClickListener(this);

        idNumberEditText = v.findViewById(R.id.et_id_number);
        idVersionNumberEt = v.findViewById(R.id.et_id_version_number);
        dateOfBirthTextView = v.findViewById(R.id.tv_date_of_birth);
        dateOfBirthTextView.setOnClickListener(this);
        idTypeTitleTextView = v.findViewById(R.id.tv_id_type);
        idNumberTitleTextView = v.findViewById(R.id.tv_id_number);
        idVersionNumberTextView = v.findViewById(R.id.tv_id_version_number);
        licenseCountrySpinner = v.findViewById(R.id.spinner_license_country);
        licenseCountrySpinner.setOnItemSelectedListener(this);
        licenseStateSpinner = v.findViewById(R.id.spinner_license_state);
        licenseStateSpinner.setOnItemSelectedListener(this);
        companySpinner = v.findViewById(R.id.spinner_company);
        companySpinner.setOnItemSelectedListener(this);
        locationSpinner = v.findViewById(R.id.spinner_location);
        locationSpinner.setOnItemSelectedListener(this);
        idTypeSpinner = v.findViewById(R.id.spinner_id_type);
        idTypeSpinner.setOnItemSelectedListener(this);

        licenseCountryPb = v.findViewById(R.id.pb_license_country);
        licenseStatePb = v.findViewById(R.id.pb_license_state);
        companyPb = v.findViewById(R.id.pb_company);
        locationsPb = v.findViewById(R.id.pb_location);

        licenseCountryArrow = v.findViewById(R.id.spinner_arrow_license_country);
        licenseStateArrow = v.findViewById(R.id.spinner_arrow_license_state);
        companyArrow = v.findViewById(R.id.spinner_arrow_company);
        locationArrow = v.findViewById(R.id.spinner_arrow_location);
        idTypeArrow = v.findViewById(R.id.spinner_arrow_id_type);
        scanCCImageView = v.findViewById(R.id.iv_scan_cc);
        scanCCImageView.setOnClickListener(this);

        addCustomerBtn = v.findViewById(R.id.btn_add_new_customer);
        addCustomerBtn.setOnClickListener(this);

        // One dialog is built per view and reused; it ignores outside touches and the back key, so
        // it stays up until hideLoadingDialog runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        cardEditText = v.findViewById(R.id.et_card_number);
        ccExpirationMonthEt = v.findViewById(R.id.PaymentNewCreditCardExMonth);
        ccExpirationYearEt = v.findViewById(R.id.PaymentNewCreditCardExYear);
        ccCardHolderEt = v.findViewById(R.id.et_card_holder);
        billingGroup = v.findViewById(R.id.group_billing);

        // Clearing runs before the bundle prefill below, so fields left over from an earlier entry
        // are emptied while the names handed over in the bundle still appear.
        resetInputs();

        if (((StartRentalActivity) context).bundle != null) {
            if (((StartRentalActivity) context).bundle.getString("CustomerFirstName") != null)
                firstNameEt.setText(((StartRentalActivity) context).bundle.getString("CustomerFirstName"));

            if (((StartRentalActivity) context).bundle.getString("CustomerLastName") != null)
                lastNameEt.setText(((StartRentalActivity) context).bundle.getString("CustomerLastName"));

            // An additional driver is entered without card details; any other bundle turns card
            // mode on.
            if(((StartRentalActivity) context).bundle.getBoolean("isAdditionalDriver", false))
                isCCEnabled = false;
            else
                isCCEnabled = true;
        }

        // The presenter receives this fragment as its View, so the show, hide and bind methods
        // below are where the results of these five loads arrive.
        presenter = new StartRentalPresenter(this, this);
        presenter.getLocations();
        presenter.getCompanies();
        presenter.getCountries();
        presenter.getStates();
        presenter.loadPayMethods();
        // The ID fields start hidden and are shown again only in card mode with TAMM enabled in
        // the login preferences, so an additional driver never sees them.
        toggleTAMMFields(false);

        if (isCCEnabled) {
            billingGroup.setVisibility(View.VISIBLE);
            toggleTAMMFields(loginPreferenceUtil.isTAMMEnabled());
        } else
            billingGroup.setVisibility(View.GONE);

        return v;

    }

    /**
     * Clears the contact, license number and card fields; first name and the two date labels keep
     * their text.
     */
    void resetInputs() {

        lastNameEt.getText().clear();
        telNumberEt.getText().clear();
        emailEt.getText().clear();
        licenseNumberEt.getText().clear();
        cardEditText.getText().clear();
        ccExpirationYearEt.getText().clear();
        ccExpirationMonthEt.getText().clear();
        ccCardHolderEt.getText().clear();

    }

    /**
     * Runs on every resume, including the return from the card scanner, and copies any card values
     * found in the host bundle into the card fields; expiry month and year are copied only when
     * both are present.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (((StartRentalActivity) context).bundle.getString("card_holder_name") != null)
            ccCardHolderEt.setText(((StartRentalActivity) context).bundle.getString("card_holder_name"));

        if (((StartRentalActivity) context).bundle.getString("card_number") != null)
            cardEditText.setText(((StartRentalActivity) context).bundle.getString("card_number"));

        if (((StartRentalActivity) context).bundle.getString("card_expiry_month") != null
                && ((StartRentalActivity) context).bundle.getString("card_expiry_year") != null) {
                ccExpirationMonthEt.setText(((StartRentalActivity) context).bundle.getString("card_expiry_month"));
                ccExpirationYearEt.setText(((StartRentalActivity) context).bundle.getString("card_expiry_year"));
        }

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCompaniesProgressBar() {
        companyPb.setVisibility(View.VISIBLE);
        companyArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideCompaniesProgressBar() {
        companyPb.setVisibility(View.INVISIBLE);
        companyArrow.setVisibility(View.VISIBLE);
    }

    /**
     * With a list, row 0 is the no-company text followed by one row per company, so two companies
     * give three rows; with null, a single no-companies row is shown and companyList keeps
     * whatever it held before.
     */
    @Override
    public void bindCompanies(List<Company> companies) {

        List<String> list = new ArrayList<>();

        if (companies != null) {

            companyList = companies;

            list.add(this.context.getResources().getString(R.string.no_company_selected));

            for (Company c : companies) {
                list.add(c.getCompanyName());
            }

        } else {
            list.add(context.getResources().getString(R.string.no_companies));
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        companySpinner.setAdapter(dataAdapter);

    }

    @Override
    public void showLicenseCountryProgressBar() {
        licenseCountryPb.setVisibility(View.VISIBLE);
        licenseCountryArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLicenseCountryProgressBar() {
        licenseCountryPb.setVisibility(View.INVISIBLE);
        licenseCountryArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Rows follow the order of countries, the pairing onClick relies on to turn the selected
     * position into a country code.
     */
    @Override
    public void bindLicenseCountryList(List<Country> countries) {

        this.countryList = countries;
        List<String> list = new ArrayList<>();

        for (Country c : this.countryList) {
            list.add(c.getCountryName());
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        licenseCountrySpinner.setAdapter(dataAdapter);

    }

    @Override
    public void showLicenseStateProgressBar() {
        licenseStatePb.setVisibility(View.VISIBLE);
        licenseStateArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLicenseStateProgressBar() {
        licenseStatePb.setVisibility(View.INVISIBLE);
        licenseStateArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Same row pairing as the country list, used to read the state code at submit time.
     */
    @Override
    public void bindLicenseStateList(List<State> stateResults) {

        this.stateList = stateResults;
        List<String> list = new ArrayList<>();

        for (State s : this.stateList) {
            list.add(s.getStateName());
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        licenseStateSpinner.setAdapter(dataAdapter);

    }

    @Override
    public void showLocationProgressBar() {
        locationsPb.setVisibility(View.VISIBLE);
        locationArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLocationProgressBar() {
        locationsPb.setVisibility(View.INVISIBLE);
        locationArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Rows follow the order of locationResults, so the selected position maps back to a location
     * id on submit.
     */
    @Override
    public void bindLocationsList(List<Location> locationResults) {

        this.locationList = locationResults;
        List<String> list = new ArrayList<>();

        for (Location l : this.locationList) {
            list.add(l.getLocationName());
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        locationSpinner.setAdapter(dataAdapter);

        // Preselects the location whose id equals the one stored at login, parsed from its string
        // form; if several match, the last one stays selected, and if none match the spinner keeps
        // its first row.
        int pos = 0;

        for (Location location : locationList) {

            if (location.getLocationId() == Integer.parseInt(loginPreferenceUtil.getLocationId())) {
                locationSpinner.setSelection(pos);
            }
            pos++;

        }

    }

    /**
     * Date and time updates have no effect on this form.
     */
    @Override
    public void bindLocationDateTime(String newDate) {

    }

    /**
     * Not part of the presenter interface; toggleTAMMFields calls it with the fixed list of ID
     * type names.
     */
    public void bindIDTypesList(List<String> list) {

        this.idTypesList = list;
        ArrayAdapter dataAdapter = new ArrayAdapter<String>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        idTypeSpinner.setAdapter(dataAdapter);

    }

    /**
     * Selections are not tracked as they change; onClick reads each spinner's current position
     * when the add button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // hide keeps the dialog instance, so showLoadingDialog can show the same one again.
        progressDialog.hide();
    }

    /**
     * Called once the customer exists: clears the form, then stores the new id and full name under
     * CustomerId and CustomerFullName in card mode, or under AdditionalDriverId and
     * AdditionalDriverFullName otherwise, before leaving the step.
     */
    @Override
    public void navigateBackToSummary(int customerID, String customerFullName) {

        resetInputs();
        Toast.makeText(context, "Customer Added Successfully.", Toast.LENGTH_SHORT).show();

        if (isCCEnabled) {
            ((StartRentalActivity) context).bundle.putInt("CustomerId", customerID);

            ((StartRentalActivity) context).bundle.putString("CustomerFullName", customerFullName);
        } else {
            ((StartRentalActivity) context).bundle.putInt("AdditionalDriverId", customerID);

            ((StartRentalActivity) context).bundle.putString("AdditionalDriverFullName", customerFullName);
        }
        // Back pops this step and returns to the summary step it was opened from (4, or 6 in
        // quick-scan and additional-driver mode).
        ((StartRentalActivity) context).onBackPressed();

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse response) {
        // Only stored here; it is read when the add button is pressed.
        this.getPayMethodsResponse = response;
    }

    /**
     * Dispatches on the clicked view's id to the submit path, the two date pickers or the card
     * scanner.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_add_new_customer) {

            // All checks run even after one fails, so every missing field is marked in a single
            // press; each failing field requests focus in turn, so focus ends on the last failing
            // field checked.
            boolean paymentPass = true;
            if (firstNameEt.getText().toString().isEmpty()) {
                firstNameEt.setError(context.getString(R.string.required));
                firstNameEt.requestFocus();
                paymentPass = false;
            }
            if (lastNameEt.getText().toString().isEmpty()) {
                lastNameEt.setError(context.getString(R.string.required));
                lastNameEt.requestFocus();
                paymentPass = false;
            }
            if (telNumberEt.getText().toString().isEmpty()) {
                telNumberEt.setError(context.getString(R.string.required));
                telNumberEt.requestFocus();
                paymentPass = false;
            }
            if (emailEt.getText().toString().isEmpty()) {
                emailEt.setError(context.getString(R.string.required));
                emailEt.requestFocus();
                paymentPass = false;
            }
            // An empty email also fails this pattern, so its required error is replaced by the
            // invalid-address error.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString()).matches()) {
                emailEt.setError(context.getString(R.string.invalid_email_address_error));
                emailEt.requestFocus();
                paymentPass = false;
            }
            if (licenseNumberEt.getText().toString().isEmpty()) {
                licenseNumberEt.setError(context.getString(R.string.required));
                licenseNumberEt.requestFocus();
                paymentPass = false;
            }

            if (licenseExpiryEt.getText().toString().isEmpty()) {
                licenseExpiryEt.setError(context.getString(R.string.required));
                licenseExpiryEt.requestFocus();
                paymentPass = false;
            }

            // These three checks pass once the matching list has been bound, whichever row is
            // selected.
            if (countryList == null) {
                Toast.makeText(context, "Select Country", Toast.LENGTH_SHORT).show();
                paymentPass = false;
            }
            if (stateList == null) {
                Toast.makeText(context, "Select State", Toast.LENGTH_SHORT).show();
                paymentPass = false;
            }
            if (locationList == null) {
                Toast.makeText(context, "Select Location", Toast.LENGTH_SHORT).show();
                paymentPass = false;
            }

            // Pay methods matter only when a card is sent, so their absence blocks submission only
            // in card mode.
            if (getPayMethodsResponse == null && isCCEnabled) {
                Toast.makeText(context, "No Pay Methods!", Toast.LENGTH_SHORT).show();
                paymentPass = false;
            }

            // The birth date is required in both modes and is checked through its label text,
            // which only the picker fills.
            if (dateOfBirthTextView.getText().toString().isEmpty()) {
                Toast.makeText(context, "Birth date is required", Toast.LENGTH_SHORT).show();
                paymentPass = false;
            }

            if (paymentPass && isCCEnabled) {

                PayMethod payMethod = new PayMethod();

                // pick the pay method matching the detected card type
                for (int i = 0; i < getPayMethodsResponse.getGetPayMethodsResult().size(); i++) {

                    // The match ignores case and compares against the name of the card type
                    // CardEditText detects from the number; if nothing matches, payMethod is sent
                    // with its fields unset.
                    if (getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethod().equalsIgnoreCase(cardEditText.getCardType().name())) {
                        payMethod.setPayMethod(getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethod());
                        payMethod.setPayMethodId(getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethodId());
                        break;
                    }

                }

                // An empty month or year is sent as null rather than parsed, while text such as
                // "07" parses to 7.
                CustomerCreditCardDto customerCreditCardDto = new CustomerCreditCardDto(
                        payMethod,
                        0,
                        cardEditText.getText().toString(),
                        true,
                        ccCardHolderEt.getText().toString(),
                        ccExpirationMonthEt.getText().toString().isEmpty() ? null : Integer.parseInt(ccExpirationMonthEt.getText().toString()),
                        ccExpirationYearEt.getText().toString().isEmpty() ? null : Integer.parseInt(ccExpirationYearEt.getText().toString()));

                // Positions map back through the row-ordered lists: the third company row,
                // position 2, sends companyList.get(1)'s id, and position 0 sends 0. The ID type
                // name has its whitespace removed, so "National ID" is sent as "NationalID", and
                // all three ID values are null unless TAMM is enabled.
                presenter.addNewCustomer(customerCreditCardDto,
                        locationList.get(locationSpinner.getSelectedItemPosition()).getLocationId(),
                        emailEt.getText().toString(),
                        firstNameEt.getText().toString(),
                        lastNameEt.getText().toString(),
                        telNumberEt.getText().toString(),
                        licenseNumberEt.getText().toString(),
                        stateList.get(licenseStateSpinner.getSelectedItemPosition()).getStateCode(),
                        countryList.get(licenseCountrySpinner.getSelectedItemPosition()).getCountryCode(),
                        licenseExpiryEt.getText().toString(), dateOfBirthTextView.getText().toString(),
                        // position 0 is the "no company selected" entry
                        companySpinner.getSelectedItemPosition() > 0 ? companyList.get(companySpinner.getSelectedItemPosition() - 1).getCompanyId() : 0,
                        loginPreferenceUtil.isTAMMEnabled() ? idNumberEditText.getText().toString() : null,
                        loginPreferenceUtil.isTAMMEnabled() ? idTypesList.get(idTypeSpinner.getSelectedItemPosition()).replaceAll("\\s+","") : null,
                        loginPreferenceUtil.isTAMMEnabled() ? idVersionNumberEt.getText().toString() : null);

            } else if (paymentPass && !isCCEnabled) {

                // The additional-driver path sends the same customer fields with no card object.
                presenter.addNewCustomer(null,
                        locationList.get(locationSpinner.getSelectedItemPosition()).getLocationId(),
                        emailEt.getText().toString(),
                        firstNameEt.getText().toString(),
                        lastNameEt.getText().toString(),
                        telNumberEt.getText().toString(),
                        licenseNumberEt.getText().toString(),
                        stateList.get(licenseStateSpinner.getSelectedItemPosition()).getStateCode(),
                        countryList.get(licenseCountrySpinner.getSelectedItemPosition()).getCountryCode(),
                        licenseExpiryEt.getText().toString(), dateOfBirthTextView.getText().toString(),
                        companySpinner.getSelectedItemPosition() > 0 ? companyList.get(companySpinner.getSelectedItemPosition() - 1).getCompanyId() : 0,
                        loginPreferenceUtil.isTAMMEnabled() ? idNumberEditText.getText().toString() : null,
                        // The ID fields are only shown with the card section, so an additional
                        // driver has no ID type list to read.
                        loginPreferenceUtil.isTAMMEnabled() && idTypesList != null ? idTypesList.get(idTypeSpinner.getSelectedItemPosition()).replaceAll("\\s+","") : null,
                        loginPreferenceUtil.isTAMMEnabled() ? idVersionNumberEt.getText().toString() : null);
            }

        } else if (v.getId() == R.id.et_license_expiry) {
            // Both date labels open pickers rather than accepting typed text, so their format
            // comes only from the pickers.
            selectLicenseExpiryDate();
        } else if (v.getId() == R.id.tv_date_of_birth) {
            selectDateOfBirth();
        } else if (v.getId() == R.id.iv_scan_cc) scanCC();

    }

    /**
     * Opens on the last chosen expiry date, or on the fields' zero defaults before any pick, and
     * the minimum date set below rules out dates before now.
     */
    private void selectLicenseExpiryDate() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view, year, monthOfYear, dayOfMonth) -> {

                    AddNewCustomerFragment.this.licenseExpiryMonth = monthOfYear;
                    AddNewCustomerFragment.this.licenseExpiryYear = year;
                    AddNewCustomerFragment.this.licenseExpiryDay = dayOfMonth;

                    String reportDate;

                    // The picker's month is 0-based, so it is shown plus one, and month and day
                    // are zero-padded into month/day/year order: monthOfYear 2 and dayOfMonth 5
                    // give "03/05/" followed by the year.
                    if (dayOfMonth <= 9)
                        reportDate = (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year;
                    else
                        reportDate = (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                    licenseExpiryEt.setText(reportDate);

                }, licenseExpiryYear, licenseExpiryMonth, licenseExpiryDay);

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Uses the same month/day/year formatting as the expiry picker, but always opens on fixed
     * starting values instead of the last chosen birth date, and the maximum set below rules out
     * dates after now.
     */
    private void selectDateOfBirth() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view, year, monthOfYear, dayOfMonth) -> {

                    AddNewCustomerFragment.this.birthMonth = monthOfYear;
                    AddNewCustomerFragment.this.birthYear = year;
                    AddNewCustomerFragment.this.birthDay = dayOfMonth;

                    String reportDate;

                    if (dayOfMonth <= 9)
                        reportDate = (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year;
                    else
                        reportDate = (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                    dateOfBirthTextView.setText(reportDate);

                }, 2000, 0, 1);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Launches the card.io scanner with expiry required. It is started from the host activity, so
     * the result with request code 11 goes to the activity's onActivityResult and not to this
     * fragment; onResume then shows whatever card values are present in the bundle.
     */
    private void scanCC() {

        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        Objects.requireNonNull((StartRentalActivity) getActivity())
                .startActivityForResult(scanIntent, 11);

    }

    /**
     * Shows or hides all seven ID widgets together; enabling also rebuilds the three ID type names
     * and rebinds the spinner, so the order of idTypes is the order of the spinner rows read at
     * submit.
     */
    private void toggleTAMMFields(boolean enable) {

        idNumberEditText.setVisibility(enable ? View.VISIBLE : View.GONE);
        idTypeTitleTextView.setVisibility(enable ? View.VISIBLE : View.GONE);
        idNumberTitleTextView.setVisibility(enable ? View.VISIBLE : View.GONE);
        idTypeSpinner.setVisibility(enable ? View.VISIBLE : View.GONE);
        idTypeArrow.setVisibility(enable ? View.VISIBLE : View.GONE);
        idVersionNumberTextView.setVisibility(enable ? View.VISIBLE : View.GONE);
        idVersionNumberEt.setVisibility(enable ? View.VISIBLE : View.GONE);

        if (enable) {
        
            idTypes = new ArrayList<>();
            idTypes.add("Passport");
            idTypes.add("Iqama");
            idTypes.add("National ID");
            bindIDTypesList(idTypes);
            
        }

    }

    /**
     * The rest of the View callbacks have empty bodies here, so presenter calls to them change
     * nothing on this form.
     */
    @Override
    public void navigateToPaymentScreen(Reservation reservation) {

    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservation) {

    }

    @Override
    public void showVehicleProgressBar() {

    }

    @Override
    public void hideVehicleProgressBar() {

    }

    @Override
    public void bindVehicles(List<VehicleInfo> vehicles) {

    }

    @Override
    public void showVehicleTypesListProgressbar() {

    }

    @Override
    public void hideVehicleTypesListProgressbar() {

    }

    @Override
    public void hideVehicleTypesListRetry() {

    }

    @Override
    public void showVehicleTypesListRetry() {

    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> getAgreementFormsResults) {

    }

    @Override
    public void showContractTypesPb() {

    }

    @Override
    public void hideContractTypePb() {

    }

    @Override
    public void bindCustomersList(List<Customer> customersList) {

    }

    @Override
    public void showCustomersLoadingProgressBar() {

    }

    @Override
    public void hideCustomersLoadingProgressBar() {

    }

    @Override
    public void bindCustomerNames() {

    }

    @Override
    public void showCustomerNameProgressBar() {

    }

    @Override
    public void hideCustomerNameProgressBar() {

    }

    /**
     * Unlike bindLocationsList, which fills this form's location spinner, this callback has no
     * effect here.
     */
    @Override
    public void bindLocations(List<Location> locationList) {

    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypesList) {

    }

    @Override
    public void showNoVehicleTypes() {

    }

    @Override
    public void showActivationDialog() {

    }

    @Override
    public void showPickupProgressbar() {

    }

    @Override
    public void hidePickupProgressbar() {

    }

    @Override
    public void showDropOffProgressbar() {

    }

    @Override
    public void hideDropOffProgressbar() {

    }

    @Override
    public void showVehicleTypesProgressbar() {

    }

    @Override
    public void hideVehicleTypesProgressbar() {

    }

    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargesList) {

    }

    @Override
    public void hideChargesSummary() {

    }

    @Override
    public void showChargesSummaryProgressBar() {

    }

    @Override
    public void hideChargesSummaryProgressBar() {

    }

    @Override
    public void showDateTimeProgressBar() {

    }

    @Override
    public void hideDateTimeProgressBar() {

    }

    @Override
    public void showAddOnsProgressBar() {

    }

    @Override
    public void bindAddons(List<GetAddOnsResult> addonsResults) {

    }

    @Override
    public void hideAddonsProgressBar() {

    }
    
}
