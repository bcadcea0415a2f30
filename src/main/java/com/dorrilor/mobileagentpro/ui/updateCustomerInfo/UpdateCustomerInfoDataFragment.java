/*
 * Shows and edits one customer's record in a form, either loading an existing customer or
 * collecting a new one, and hands the result to UpdateCustomerInfoPresenter. onCreateView wires
 * the data binding, spinners and click handler, and asks the presenter for pay methods. onResume
 * asks for the minimum age, then either sends stored barcode text to the presenter or loads the
 * customer by id. The presenter calls back through the View methods to fill countries, states,
 * barcode, Yoti or stored data into the shared customerInfo object, which the ClickHandler
 * text-change methods also update as the user types. Saving validates customerInfo and sends
 * either an update request or an add-new-customer request with an optional card.
 */
package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBinding;
import com.dorrilor.mobileagentpro.models.request.AddNewCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.CustomerCreditCardDto;
import com.dorrilor.mobileagentpro.models.request.PayMethod;
import com.dorrilor.mobileagentpro.models.request.UpdateCustomerRequest;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResult;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.TextFromYotiREsponse;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.utils.Utils;
import com.renbelia.mobile.android.yotisdkcore.YotiSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UpdateCustomerInfoDataFragment extends Fragment implements UpdateCustomerInfoPresenter.View, ActivationDialog.ActivationSuccessListener {

    /**
     * Created together with rootView on the first onCreateView and reused afterwards, so later
     * calls keep the same bound views.
     */
    FragmentUpdateCustomerInfoDataBinding binding;
    View rootView = null, customerDetailsView;
    Bundle bundle;
    /**
     * Stays -1 unless the arguments carry a customerId, and is passed unchanged to getUserInfo and
     * saveUnparsedBarcode.
     */
    int customerId = -1;
    /**
     * Model shared by the binding, the spinner listeners and the ClickHandler text watchers.
     * bindCustomerInfo replaces it with the loaded object in edit mode, and every handler reads
     * this field afresh, so they write to whichever object is current.
     */
    CustomerInfo customerInfo = null;
    /**
     * Indexed the same way as the spinner adapters built from them. Both lists are null until
     * bindCountries or bindStates runs, and the save checks refuse to save while either is null.
     */
    List<Country> countryList = null;
    List<State> stateList = null;
    Spinner countriesSpinner, statesSpinner, idTypeSpinner;
    ProgressDialog progressDialog;
    /**
     * -1 means the presenter has not answered yet, and in that case the age check on save is
     * skipped.
     */
    int minimumAge = -1;
    /**
     * Set from the arguments. It changes the button text, the email check and which request the
     * save sends, it makes bindCustomerInfo ignore loaded data, and it is the only case in which
     * uploadOldImage forwards to the activity.
     */
    boolean addNewCustomer = false;
    private LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Values loaded for an existing customer. On update, email, phone and license expiry are sent
     * only when they differ from these, and null otherwise; each stays empty if the loaded value
     * was null or empty.
     */
    String oldEmailAddress = "", oldPhoneNumber = "", oldLicenseExpiry = "";
    YotiSdk yotiSdk;
    /**
     * Null until bindPayMethods runs; while it is null, a new customer with card details is
     * refused.
     */
    private GetPayMethodsResponse getPayMethodsResponse = null;

    public UpdateCustomerInfoPresenter presenter;
    /**
     * ID type labels for the id type spinner. idTypesList is what the save and bindCustomerInfo
     * index by spinner position, with whitespace removed before comparing or sending.
     */
    List<String> idTypes;
    List<String> idTypesList;

    /**
     * Created once and set on the binding; the layout calls its methods, which read and write the
     * outer fragment's fields.
     */
    ClickHandler handler = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built before the view exists; startYotiSDK later starts it with a session and token from
        // the presenter.
        yotiSdk = new YotiSdk(this.getActivity());
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        // Neither a touch outside nor the back key closes this dialog, so only hideLoadingDialog
        // dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        // Keeps an existing model across repeated onCreateView calls and creates an empty one only
        // the first time, so the text watchers always have an object to write to.
        if (customerInfo == null)
            customerInfo = new CustomerInfo();

        // Inflated once; if onCreateView runs again on the same instance, the earlier view and its
        // entered text are returned.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_customer_info_data, container, false);
            rootView = binding.getRoot();
        }

        if (handler == null) {
            handler = new ClickHandler(getActivity());
            binding.setClickHandler(handler);
        }

        customerDetailsView = binding.customerDetailsContainer;
        countriesSpinner = binding.LicenseCountry;
        statesSpinner = binding.LicenseState;
        idTypeSpinner = binding.spinnerIdType;

        // getArguments() must not be null here. The bundle is kept because onResume and
        // onActivationSuccess read the barcode text from it later.
        bundle = getArguments();
        presenter = new UpdateCustomerInfoPresenter(getActivity(), UpdateCustomerInfoDataFragment.this);
        // The id is copied only when present, so for a new customer customerId stays -1.
        if (bundle.getInt("customerId", -1) != -1) {
            customerId = bundle.getInt("customerId", -1);
            customerInfo.setCustomerId(customerId);
        }

        if (bundle.getBoolean("addNewCustomer")) {
            addNewCustomer = true;
        }

        if (addNewCustomer) {
            binding.updateCustomerInfo.setText(R.string.add_customer);
        }

        // The position maps into countryList because bindCountries built the adapter from that
        // list in the same order. Selections reported before the list arrives are ignored.
        countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (countryList != null && customerInfo != null) {
                    customerInfo.setCountryCode(countryList.get(position).getCountryCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same mapping for states: the position indexes stateList, and the selected state code is
        // written into customerInfo.
        statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (stateList != null && customerInfo != null) {
                    customerInfo.setStateCode(stateList.get(position).getStateCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The id type, id number and id version fields appear only when the TAMM setting is on,
        // which also fills the id type list.
        binding.customerEmail.setVisibility(View.VISIBLE);
        toggleTAMMFields(loginPreferenceUtil.isTAMMEnabled());

        // Requested up front so the list is ready if a new customer is saved with card details.
        presenter.loadPayMethods();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads both the minimum age and the
        // customer data.
        presenter.getMinimumAge();

        // When the activity flags barcode loading and the arguments carry barcode text, that text
        // goes to the presenter together with the customer id; otherwise the customer is loaded by
        // id. onActivationSuccess makes the same choice.
        if (getActivity() != null && ((UpdateCustomerInfoActivity) getActivity()).loadDataFromBarcode && bundle.getString("barcodeDataStringTag") != null) {
            presenter.saveUnparsedBarcode(customerId, bundle.getString("barcodeDataStringTag"));
        } else if (getActivity() != null) {
            presenter.getUserInfo(customerId);
        }
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing when the dialog is not showing, so it can be called after any response.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showCustomerDetails() {
        customerDetailsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCustomerDetails() {
        // INVISIBLE rather than GONE, so the hidden details keep their space in the layout.
        customerDetailsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindCountries(List<Country> list, String countryCode) {
        this.countryList = list;
        List<String> countries = new ArrayList<>();
        int selectedCountry = 0;

        for (int i = 0; i < list.size(); i++) {
            countries.add(list.get(i).getCountryName());
            if (list.get(i).getCountryCode().equalsIgnoreCase(countryCode))
                selectedCountry = i;
        }

        if (getActivity() != null) {
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.country_list_item, countries);
            countriesSpinner.setAdapter(adapter);
            countriesSpinner.setSelection(selectedCountry);
        }
    }

    @Override
    public void bindStates(List<State> list, String stateCode) {
        this.stateList = list;
        List<String> states = new ArrayList<>();
        int selectedState = 0;

        for (int i = 0; i < list.size(); i++) {
            states.add(list.get(i).getStateName());
            if (list.get(i).getStateCode().equals(stateCode))
                selectedState = i;
        }

        if (getActivity() != null) {
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.country_list_item, states);
            statesSpinner.setAdapter(adapter);
            statesSpinner.setSelection(selectedState);
        }
    }

    /**
     * Requires an attached activity, because requireNonNull throws without one; bindCountries and
     * bindStates instead skip the adapter when it is missing.
     */
    public void bindIDTypesList(List<String> list) {
        idTypesList = list;
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.country_list_item, list);
        idTypeSpinner.setAdapter(adapter);
    }

    /**
     * GONE is used so the hidden fields take no space. The three id types are created only when
     * the setting is on, so idTypesList stays null while it is off; every use of it is behind the
     * same isTAMMEnabled check.
     */
    private void toggleTAMMFields(boolean enabled) {
        binding.tvIdType.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.spinnerIdType.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.viewIdType.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.idNumberContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.idVersionNumberContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);

        if (enabled) {
            idTypes = new ArrayList<>();
            // Labels are sent with whitespace removed, so "National ID" goes out as "NationalID".
            idTypes.add("Passport");
            idTypes.add("Iqama");
            idTypes.add("National ID");
            bindIDTypesList(idTypes);
        }
    }

    @Override
    public void bindBarcodeResultValues(SaveUnparsedBarcodeResult saveUnparsedBarcodeResult) {
        customerInfo.setFirstName(saveUnparsedBarcodeResult.getFirstName());
        customerInfo.setLastName(saveUnparsedBarcodeResult.getLastName());

        customerInfo.setAddress(saveUnparsedBarcodeResult.getAddressStreet());
        customerInfo.setCity(saveUnparsedBarcodeResult.getAddressCity());
        customerInfo.setStateCode(saveUnparsedBarcodeResult.getAddressState());

        customerInfo.setZip(saveUnparsedBarcodeResult.getAddressZip());
        customerInfo.setCountryCode(saveUnparsedBarcodeResult.getIssuingCountry());

        customerInfo.setPhone(getString(R.string.n_a));
        customerInfo.setLicenseNumber(saveUnparsedBarcodeResult.getLicenseNumber());
        customerInfo.setBirthday(convertDateString(saveUnparsedBarcodeResult.getBirthDate()));
        customerInfo.setLicenseExpiry(convertDateString(saveUnparsedBarcodeResult.getExpiryDate()));

        binding.setCustomerInfo(customerInfo);
    }

    /**
     * Splits on dashes and reorders the parts, so "1990-04-15" becomes "04/15/1990"; any parts
     * after the third are ignored and the parts are not checked. A null input or fewer than three
     * parts throws, and that exception is caught and answered with the n_a text.
     */
    String convertDateString(String dateStr) {
        try {
            String split[] = dateStr.split("-");
            String year = split[0];
            String day = split[2];
            String month = split[1];

            return month + "/" + day + "/" + year;
        } catch (Exception ex) {
            ex.printStackTrace();
            return getActivity().getString(R.string.n_a);
        }
    }

    @Override
    public void showActivationDialog() {

        if (!((UpdateCustomerInfoActivity) getActivity()).isActivationDialogVisible) {
            ActivationDialog activationDialog = new ActivationDialog();
            activationDialog.setActivationSuccessListener(UpdateCustomerInfoDataFragment.this);
            activationDialog.setCancelable(false);
            activationDialog.show(((UpdateCustomerInfoActivity) getActivity()).getSupportFragmentManager(), "activationDialogFragment");
            ((UpdateCustomerInfoActivity) getActivity()).isActivationDialogVisible = true;
        }
    }

    @Override
    public void bindMinimumAge(int age) {
        this.minimumAge = age;
    }

    @Override
    public void uploadOldImage(int oldImageId) {
        if (addNewCustomer)
            ((UpdateCustomerInfoActivity) getActivity()).uploadOldImage(oldImageId);
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }

    String sessionId = null;
    String sessionToken = null;
    int yotiCustomerId = -1;

    @Override
    public void startYotiSDK(String sessionId2, String sessionToken2) {
        this.sessionId = sessionId2;
        ((UpdateCustomerInfoActivity) getActivity()).sessionId = sessionId2;
        ((UpdateCustomerInfoActivity) getActivity()).sessionToken = sessionToken2;
        this.sessionToken = sessionToken2;

        yotiSdk.setSessionId(sessionId2)
                .setClientSessionToken(sessionToken2)
                .start(getActivity(), 9001);
    }

    @Override
    public void bindYotiData(TextFromYotiREsponse textFromYotiREsponse) {
        // The Yoti text is written into the views, and the text-change bindings then copy it into
        // customerInfo. The first name is the full name without the family name that ends it.
        String fullName = textFromYotiREsponse.getTextResult().getFull_name();
        String familyName = textFromYotiREsponse.getTextResult().getFamily_name();
        // For example, a full name "A B C" with family name "C" gives first name "A B". If either
        // value is null, or the full name does not end with the family name, the whole full name
        // is used.
        binding.LicenseFirstName.setText(fullName != null && familyName != null && fullName.endsWith(familyName)
                ? fullName.substring(0, fullName.length() - familyName.length()).trim() : fullName);
        binding.LicenseLastName.setText(familyName);
        // The birth and expiry dates are written exactly as the response gives them, without
        // convertDateString, so the age check on save parses them only if they come as three
        // numeric parts split by slashes.
        binding.LicenseBirthDate.setText(textFromYotiREsponse.getTextResult().getDate_of_birth());
        binding.LicenseCity.setText(textFromYotiREsponse.getTextResult().getPostalAddress().getTown_city());
        binding.LicenseAddress.setText(textFromYotiREsponse.getTextResult().getPostalAddress().getAddress_line1());
        binding.LicenseZipCode.setText(textFromYotiREsponse.getTextResult().getPostalAddress().getPostal_code());
        binding.LicenseDL.setText(textFromYotiREsponse.getTextResult().getDocument_number());
        binding.LicenseLExpiryDate.setText(textFromYotiREsponse.getTextResult().getExpiration_date());
    }

    @Override
    public void setYotiCustomerId(int customerId) {
        this.yotiCustomerId = customerId;
    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse getPayMethodsResponse) {
        this.getPayMethodsResponse = getPayMethodsResponse;
    }

    /**
     * The update methods have the onTextChanged signature and copy each field's text into the
     * outer customerInfo as it changes; the other methods handle clicks. Because they write to the
     * outer field, the model tracks the latest text even after bindCustomerInfo replaces it.
     */
    public class ClickHandler {

        /**
         * Used only for the toasts shown during validation.
         */
        private Context context;

        public ClickHandler(Context context) {
            this.context = context;
        }

        public void updateFirstName(CharSequence s, int start, int before, int count) {
            customerInfo.setFirstName(s.toString());
        }

        public void updateLastName(CharSequence s, int start, int before, int count) {
            customerInfo.setLastName(s.toString());
        }

        public void updateEmail(CharSequence s, int start, int before, int count) {
            customerInfo.setEmail(s.toString());
        }

        public void updateAddress1(CharSequence s, int start, int before, int count) {
            customerInfo.setAddress(s.toString());
        }

        public void updateCity(CharSequence s, int start, int before, int count) {
            customerInfo.setCity(s.toString());
        }

        public void updateZipCode(CharSequence s, int start, int before, int count) {
            customerInfo.setZip(s.toString());
        }

        public void updatePhone(CharSequence s, int start, int before, int count) {
            customerInfo.setPhone(s.toString());
        }

        public void updateLicenseNumber(CharSequence s, int start, int before, int count) {
            customerInfo.setLicenseNumber(s.toString());
        }

        /**
         * The id number text is stored in the SSN field of customerInfo, but the save requests
         * read the id number straight from the view.
         */
        public void updateIDNumber(CharSequence s, int start, int before, int count) {
            customerInfo.setSSN(s.toString());
        }

        public void updateIDVersionNumber(CharSequence s, int start, int before, int count) {
            customerInfo.setAuthorizedIdVersion(s.toString());
        }

        /**
         * The picker opens on 1 January 2000, because month 0 is January, and cannot go past now.
         * The chosen date is written to the view, and updateDateOfBirth then copies it into
         * customerInfo.
         */
        public void showDateOfBirthPickerDialog(View view) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                String day, month;

                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so one is added, and day and month get a leading
                    // zero below 10: the fifth day of the third month becomes 03/05 followed by
                    // the year.
                    day = String.valueOf(dayOfMonth);
                    month = String.valueOf(monthOfYear + 1);

                    if (dayOfMonth <= 9)
                        day = "0" + day;

                    if (monthOfYear + 1 <= 9)
                        month = "0" + month;

                    binding.LicenseBirthDate.setText(month + "/" + day + "/" + year);
                }

            }, 2000, 0, 1);

            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

        /**
         * Stores the text without checking it; on save, the age check skips any value that is not
         * three numeric parts split by slashes.
         */
        public void updateDateOfBirth(CharSequence s, int start, int before, int count) {
            customerInfo.setBirthday(s.toString());
        }

        /**
         * Opens on today and cannot go before now, and it uses the same month/day/year formatting
         * as the birth date picker.
         */
        public void showLicenseExpiryPickerDialog(View view) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                String day, month;

                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    day = String.valueOf(dayOfMonth);
                    month = String.valueOf(monthOfYear + 1);

                    if (dayOfMonth <= 9)
                        day = "0" + day;

                    if (monthOfYear + 1 <= 9)
                        month = "0" + month;

                    binding.LicenseLExpiryDate.setText(month + "/" + day + "/" + year);
                }

            }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

        public void updateLicenseExpiryDate(CharSequence s, int start, int before, int count) {
            customerInfo.setLicenseExpiry(s.toString());
        }

        /**
         * Both camera actions belong to the activity; each click is also logged with the client
         * id.
         */
        public void scanDriverLicense(View view) {
            ((UpdateCustomerInfoActivity) getActivity()).showCameraFragment();
            Utils.addAppCenterEvent("CustomerInfo_ScanLicense_Click", loginPreferenceUtil.getClientID());
        }

        public void captureDriverLicense(View view) {
            ((UpdateCustomerInfoActivity) getActivity()).showCamera();
            Utils.addAppCenterEvent("CustomerInfo_CaptureLicense_Click", loginPreferenceUtil.getClientID());
        }

        /**
         * When enabled, asks the presenter to add a customer whose email local part and last field
         * are the current time as fourteen ddMMyyyyHHmmss digits, with fixed first and last names
         * and true as the second argument.
         */
        public void verifyByYoti(View view) {
            if (loginPreferenceUtil.isYotiEnabled()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault());
                Date date = new Date();
                String randomName = dateFormat.format(date);

                presenter.addNewCustomer(new AddNewCustomerRequest(randomName + "@testCustomer.com", "firstName", "lastName", randomName), true);
            } else {
                // showDialog finishes the activity when its dialog is dismissed, so this refusal
                // also closes the screen.
                showDialog("You can't use this service");
            }
        }

        /**
         * Checks fields in a fixed order and reports only the first failure, then builds one of
         * three requests: an update for a loaded customer, an update for the customer created
         * through verifyByYoti, or a new-customer request with an optional card. The age check
         * runs separately first, so an underage birthday and a field error can both be marked.
         */
        public void updateCustomerInformation(View view) {
            boolean continue2Save = true;

            //special case for minimum age
            if (minimumAge != -1 && yotiCustomerId == -1) {
                // The birthday is read as MM/dd/yyyy. A birthday without three numeric segments
                // skips this check.
                String[] birthParts = customerInfo.getBirthday() != null ? customerInfo.getBirthday().split("/") : new String[0];
                if (birthParts.length == 3 && birthParts[0].matches("\\d{1,4}") && birthParts[1].matches("\\d{1,4}") && birthParts[2].matches("\\d{1,4}")) {
                    // The age is the current year minus the birth year, less one if this year's
                    // birthday has not yet come.
                    Calendar now = Calendar.getInstance();
                    // If this year is Y and the birth year is Y minus 18 but the birth month is
                    // later than the current month, age starts at 18 and drops to 17.
                    int age = now.get(Calendar.YEAR) - Integer.parseInt(birthParts[2]);
                    int birthMonth = Integer.parseInt(birthParts[0]);
                    int birthDay = Integer.parseInt(birthParts[1]);
                    if (now.get(Calendar.MONTH) + 1 < birthMonth || (now.get(Calendar.MONTH) + 1 == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birthDay))
                        age--;
                    // An underage birthday blocks the save and marks the birth date field, but the
                    // field checks below still run.
                    if (age < minimumAge) {
                        Toast.makeText(context, "Minimum age is: " + minimumAge + " years.", Toast.LENGTH_SHORT).show();
                        binding.LicenseBirthDate.requestFocus();
                        binding.LicenseBirthDate.setError("");
                        continue2Save = false;
                    }
                }
            }

            // First name, last name and email are tested with isEmpty directly, so they must not
            // be null. Later fields are tested only when non-null, so a null address, city, zip,
            // phone, license number or date passes.
            if (customerInfo.getFirstName().isEmpty()) {
                binding.LicenseFirstName.setError(getActivity().getString(R.string.enter_first_name));
                binding.LicenseFirstName.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getLastName().isEmpty()) {
                binding.LicenseLastName.setError(getActivity().getString(R.string.enter_last_name));
                binding.LicenseLastName.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getEmail().isEmpty()) {
                binding.customerEmail.setError(getActivity().getString(R.string.enter_email));
                binding.customerEmail.requestFocus();
                continue2Save = false;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(customerInfo.getEmail()).matches() && addNewCustomer) {
                binding.customerEmail.setError(getActivity().getString(R.string.enter_valid_email));
                binding.customerEmail.requestFocus();
                continue2Save = false;
            } else if (!addNewCustomer && !oldEmailAddress.equals(customerInfo.getEmail()) && !Patterns.EMAIL_ADDRESS.matcher(customerInfo.getEmail()).matches()) {
                binding.customerEmail.setError(getActivity().getString(R.string.enter_valid_email));
                binding.customerEmail.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getAddress() != null && customerInfo.getAddress().isEmpty()) {
                binding.LicenseAddress.setError(getActivity().getString(R.string.enter_address));
                binding.LicenseAddress.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getCity() != null && customerInfo.getCity().isEmpty()) {
                binding.LicenseCity.setError(getActivity().getString(R.string.enter_city));
                binding.LicenseCity.requestFocus();
                continue2Save = false;
            } else if (stateList == null) {
                Toast.makeText(context, getActivity().getString(R.string.enter_state), Toast.LENGTH_SHORT).show();
                continue2Save = false;
            } else if (countryList == null) {
                Toast.makeText(context, getActivity().getString(R.string.enter_country), Toast.LENGTH_SHORT).show();
                continue2Save = false;
            } else if (customerInfo.getZip() != null && customerInfo.getZip().isEmpty()) {
                binding.LicenseZipCode.setError(getActivity().getString(R.string.enter_zip_code));
                continue2Save = false;
            } else if (customerInfo.getPhone() != null && customerInfo.getPhone().isEmpty()) {
                binding.phone.setError(getActivity().getString(R.string.enter_phone));
                binding.phone.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getLicenseNumber() != null && customerInfo.getLicenseNumber().isEmpty()) {
                binding.LicenseDL.setError(getActivity().getString(R.string.enter_license_number));
                binding.LicenseDL.requestFocus();
                continue2Save = false;
            } else if (customerInfo.getBirthday() != null && customerInfo.getBirthday().isEmpty()) {
                Toast.makeText(context, getActivity().getString(R.string.enter_date_of_birth), Toast.LENGTH_SHORT).show();
                continue2Save = false;
            } else if (customerInfo.getLicenseExpiry() != null && customerInfo.getLicenseExpiry().isEmpty()) {
                Toast.makeText(context, getActivity().getString(R.string.enter_license_expiry), Toast.LENGTH_SHORT).show();
                continue2Save = false;
            }

            if (continue2Save) {
                // The id is taken from the arguments again whenever they carry one.
                if (!addNewCustomer) {
                    if (getArguments().getInt("customerId", -1) != -1)
                        customerInfo.setCustomerId(getArguments().getInt("customerId", -1));

                    // Email, phone and license expiry are sent only when changed from the loaded
                    // values, else null; an unchanged phone goes as null while a new email goes as
                    // typed. The three id fields are filled only with the TAMM setting on, the id
                    // type being the selected label without spaces, and the last argument is the
                    // logged-in mail.
                    UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(customerInfo.getCustomerId(), customerInfo.getFirstName(), customerInfo.getLastName(), !oldEmailAddress.equals(customerInfo.getEmail()) ? customerInfo.getEmail() : null, customerInfo.getAddress(), customerInfo.getCity(), customerInfo.getStateCode(), customerInfo.getZip(), customerInfo.getCountryCode(), !oldPhoneNumber.equals(customerInfo.getPhone()) ? customerInfo.getPhone() : null, customerInfo.getLicenseNumber(), !oldLicenseExpiry.equals(customerInfo.getLicenseExpiry()) ? customerInfo.getLicenseExpiry() : null, customerInfo.getBirthday(), loginPreferenceUtil.isTAMMEnabled() ? binding.etIdNumber.getText().toString() : null, loginPreferenceUtil.isTAMMEnabled() ? idTypesList.get(idTypeSpinner.getSelectedItemPosition()).replaceAll("\\s+", "") : null, loginPreferenceUtil.isTAMMEnabled() ? binding.etIdVersionNumber.getText().toString() : null, loginPreferenceUtil.getMail());
                    presenter.updateCustomerInformation(updateCustomerRequest);
                } else if (yotiCustomerId != -1) {
                    UpdateCustomerRequest updateCustomerRequest = new UpdateCustomerRequest(yotiCustomerId, customerInfo.getFirstName(), customerInfo.getLastName(), customerInfo.getEmail(), customerInfo.getAddress(), customerInfo.getCity(), customerInfo.getStateCode(), customerInfo.getZip(), customerInfo.getCountryCode(), customerInfo.getPhone(), customerInfo.getLicenseNumber(), customerInfo.getLicenseExpiry(), customerInfo.getBirthday(), loginPreferenceUtil.isTAMMEnabled() ? binding.etIdNumber.getText().toString(): null, loginPreferenceUtil.isTAMMEnabled() ? idTypesList.get(idTypeSpinner.getSelectedItemPosition()).replaceAll("\\s+", "") : null, loginPreferenceUtil.isTAMMEnabled() ? binding.etIdVersionNumber.getText().toString(): null, loginPreferenceUtil.getMail());
                    presenter.updateCustomerInformation(updateCustomerRequest);
                } else {
                    // A card is attached only when all four card fields are filled, and the month
                    // and year are then parsed as integers.
                    CustomerCreditCardDto customerCreditCardDto = null;
                    boolean goodToGo = true;

                    if (!binding.etCardNumber.getText().toString().isEmpty() &&
                            !binding.etExpirationMonth.getText().toString().isEmpty() &&
                            !binding.etExpirationYear.getText().toString().isEmpty() &&
                            !binding.etCardHolder.getText().toString().isEmpty()) {
                        customerCreditCardDto = new CustomerCreditCardDto(binding.etCardNumber.getText().toString(), true, binding.etCardHolder.getText().toString(), Integer.parseInt(binding.etExpirationMonth.getText().toString()), Integer.parseInt(binding.etExpirationYear.getText().toString()));
                    }

                    // With a card but no pay methods loaded, the save stops. Otherwise the first
                    // pay method whose name matches the card type reported by the card number
                    // field, ignoring case, is attached; with no match, an empty PayMethod is
                    // attached.
                    if (customerCreditCardDto != null && getPayMethodsResponse == null) {
                        Toast.makeText(context, "No Pay Methods!", Toast.LENGTH_SHORT).show();
                        goodToGo = false;
                    } else if (customerCreditCardDto != null) {
                        PayMethod payMethod = new PayMethod();
                        for (int i = 0; i < getPayMethodsResponse.getGetPayMethodsResult().size(); i++) {
                            if (getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethod().equalsIgnoreCase(binding.etCardNumber.getCardType().name())) {
                                payMethod.setPayMethod(getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethod());
                                payMethod.setPayMethodId(getPayMethodsResponse.getGetPayMethodsResult().get(i).getPayMethodId());
                                break;
                            }
                        }
                        customerCreditCardDto.setPayMethod(payMethod);
                    }

                    if (goodToGo) {
                        // State and country codes come from the spinners' current positions. Both
                        // lists are non-null here, because the checks above stop the save when
                        // either is null. The location id is parsed from the stored preference.
                        AddNewCustomerRequest request = new AddNewCustomerRequest(customerInfo.getFirstName(), customerInfo.getLastName(), customerInfo.getEmail(), customerInfo.getAddress(), customerInfo.getCity(), stateList == null ? "" : stateList.get(statesSpinner.getSelectedItemPosition()).getStateCode(), countryList == null ? "" : countryList.get(countriesSpinner.getSelectedItemPosition()).getCountryCode(), customerInfo.getZip(), customerInfo.getPhone(), customerInfo.getBirthday(), customerInfo.getLicenseNumber(), customerInfo.getLicenseExpiry(), Integer.parseInt(loginPreferenceUtil.getLocationId()), loginPreferenceUtil.isTAMMEnabled() ? binding.etIdNumber.getText().toString(): null, loginPreferenceUtil.isTAMMEnabled() ? idTypesList.get(idTypeSpinner.getSelectedItemPosition()).replaceAll("\\s+", "") : null, loginPreferenceUtil.isTAMMEnabled() ? binding.etIdVersionNumber.getText().toString(): null, loginPreferenceUtil.getMail(), customerCreditCardDto);
                        presenter.addNewCustomer(request, false);
                    }
                }
                // Logged whenever validation passed, including when missing pay methods stopped a
                // new customer from being sent.
                Utils.addAppCenterEvent("CustomerInfo_Update_Click", loginPreferenceUtil.getClientID());
            }
        }
    }

    public void dismissActivity() {
        getActivity().finish();
    }

    @Override
    public void bindCustomerInfo(CustomerInfo customerInfo) {
        if (!addNewCustomer) {
            binding.setCustomerInfo(customerInfo);
            this.customerInfo = customerInfo;

            if (customerInfo.getEmail() != null && !customerInfo.getEmail().isEmpty()) {
                oldEmailAddress = customerInfo.getEmail();
            }

            if (customerInfo.getLicenseExpiry() != null && !customerInfo.getLicenseExpiry().isEmpty()) {
                oldLicenseExpiry = customerInfo.getLicenseExpiry();
            }

            if (customerInfo.getPhone() != null && !customerInfo.getPhone().isEmpty()) {
                oldPhoneNumber = customerInfo.getPhone();
            }

            if(loginPreferenceUtil.isTAMMEnabled()) {
                // Selects the id type whose label without spaces equals the stored type, so a
                // stored NationalID selects "National ID"; with no match the selection is left as
                // it is.
                for (int i=0;i < idTypesList.size(); i++) {
                    if (idTypesList.get(i).replaceAll("\\s+", "").equals(customerInfo.getIdType())) {
                        idTypeSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showDialog(String message) {

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(getResources().getString(R.string.ok), null);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissActivity();
                }
            });
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(getResources().getString(R.string.ok), null);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivationSuccess() {
        if (getActivity() != null) {
            if (((UpdateCustomerInfoActivity) getActivity()).loadDataFromBarcode && bundle.getString("barcodeDataStringTag") != null) {
                presenter.saveUnparsedBarcode(customerId, bundle.getString("barcodeDataStringTag"));
            } else {
                presenter.getUserInfo(customerId);
            }
        }
    }
}
