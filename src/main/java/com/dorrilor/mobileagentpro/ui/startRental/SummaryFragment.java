/*
 * Drives the summary step of starting a rental or reservation, in one of three modes chosen from
 * flags on the host StartRentalActivity. In the regular mode, values already picked on earlier
 * steps are shown and the agent chooses a vehicle and customer. In quick-scan mode a scanned
 * vehicle is fixed, and the agent picks locations, dates, times and a rate, which in turn loads
 * add-ons. In additional-driver mode an existing rental is shown read-only, and only a second
 * driver can be chosen. Data is requested through StartRentalPresenter and arrives in this class's
 * View callbacks, which fill the spinners. Choices pass between screens through the activity's
 * bundle, and the Next button validates them before creating the reservation or updating the
 * rental.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AdditionalDriver;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.request.UpdateRentalRequest;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Company;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.OneWayLocation;
import com.dorrilor.mobileagentpro.models.response.QuoteCalculate;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResponse;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeRate;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.startRental.reservationConfirmation.ReservationConfirmationActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the listener for clicks, spinner selections, the fuel seek bar, the
 * unavailable-vehicles checkbox, rate-spinner touches and customer picks, so each callback tells
 * its source apart by view id or by bundle flags.
 */
public class SummaryFragment extends Fragment implements View.OnClickListener, StartRentalPresenter.View, AdapterView.OnItemSelectedListener
        , CustomersListDialog.OnCustomerClickListener, SeekBar.OnSeekBarChangeListener, SearchCustomerFragment.OnSearchCustomerClickListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    ProgressBar contractTypePb;
    ImageView contractTypeSpinnerArrowIv;
    Group companyGroup;
    ConstraintLayout contractTypeContainer;
    Spinner contractTypeSpinner;
    DatePickerDialog dropoffDatePickerDialog;
    DatePickerDialog pickupDatePickerDialog;
    /**
     * Hour of day, from 0 to 23, last chosen for pick-up in the time dialog; it is also the
     * dialog's starting hour, so the dialog opens at hour 0 until a pick-up time has been set.
     */
    int PickupTime24;
    int DropoffTime24;
    /**
     * 12-hour value written by PickupTimeFormat; despite the name it is used to build the text for
     * both the pick-up and the drop-off time.
     */
    int SplitPickupTimeHour;
    int SplitPickupTimeMinute;
    String SplitPickupTimeFormat;
    int SplitDropoffTimeHour;
    int SplitDropoffTimeMinute;
    String SplitDropoffTimeFormat;
    /**
     * The date picker's last values, with the month 0-based as DatePicker reports it; initDateTime
     * seeds the pick-up set from the current time, and selectDate updates whichever set matches
     * the chosen date type.
     */
    int SplitPickupDateYear;
    int SplitPickupDateMonth;
    int SplitPickupDateDay;
    int SplitDropoffDateYear;
    int SplitDropoffDateMonth;
    int SplitDropoffDateDay;


    /**
     * Set in onAttach and cast to StartRentalActivity throughout, so the fragment only works when
     * hosted by that activity.
     */
    private Context context;
    private TextView pickUpLocationTextView, dropOffLocationTextView, pickUpTimeTextView, pickUpDateTextView, dropOffTimeTextView, dropOffDateTextView,
            rateTextView, fuelLevelTitleTextView, additionalDriverTitleTextView, additionalDriverTextView, poNumberTextView, roNumberTextView,
            manageAddonsTextView, vehicleTypeTextView, vehicleTextView, customerNameTextView;
    private Spinner pickUpLocationSpinner, dropoffLocationSpinner, rateSpinner, companySpinner, discountReasonSpinner, vehicleSpinner;
    private ProgressBar pickUpProgressBar, dropOffProgressBar, rateProgressBar, companyProgressBar, discountReasonProgressBar, vehicleTypeProgressBar, vehicleProgressBar, customerNameProgressBar;
    private RentalOptionsFragment rentalOptionsFragment;
    private StartRentalPresenter presenter;
    private LoginPreferenceUtil loginPreferenceUtil;
    private ImageView pickUpArrow, dropOffArrow, companyArrow, rateArrow, discountReasonArrow, vehicleTypeArrow, vehicleArrow, customerNameArrow, searchCustomerImageView, addNewCustomerImageView, searchCustomerImageView2, addNewCustomerImageView2;
    private EditText memoEt, poNumberEt, roNumberEt, odometerOutEt, vehicleIdEt;
    private CheckBox includeUnavailableVehiclesCb;
    /**
     * Stays true until bindVehicleTypes receives at least one rate; any change of location, date
     * or time sets it back to true, and the quick-scan Next check refuses to continue while it is
     * true.
     */
    private boolean noVehicleTypesFound = true;
    private List<Company> companyList;
    private List<OneWayLocation> oneWayLocationList;
    /**
     * Only element 0 is ever read, and its rate list lines up with the rate spinner's positions;
     * initRates sets it to null, which blocks add-on management and rate handling until rates are
     * loaded again.
     */
    private List<VehicleTypeAndRate> vehicleTypeAndRates;
    /**
     * Full vehicle list from bindVehicles, with the agent's location first; filteredVehicles is
     * the subset the vehicle spinner currently shows, and spinner positions index into that
     * subset.
     */
    private List<VehicleInfo> allVehicles = null;
    private List<VehicleInfo> filteredVehicles = null;
    private RateValues mRateValues;
    private ProgressDialog progressDialog;
    private SeekBar fuelOutSeekbar;
    private SearchCustomerFragment searchCustomerFragment;
    private Customer selectedCustomer = null;
    private Customer additionalDriver = null;
    /**
     * When true, Next asks createReservation for a reservation only (its first argument is the
     * negation), and the PO and RO fields are hidden.
     */
    private Boolean createReservationOnly = false;
    /**
     * Kept in the same order as the contract-type spinner, so a spinner position maps directly to
     * an agreement form.
     */
    List<GetAgreementFormsResult> contractTypesList = null;
    /**
     * Filled only in quick-scan mode by bindLocations; pick-up spinner positions index it, and
     * each entry carries its own drop-off list.
     */
    private List<Location> locationList = null;
    private Vehicle mVehicle = null;
    private Boolean isQuickScan = false;
    List<GetAddOnsResult> addOnsList = null;
    /**
     * The three sets hold the add-on ids preselected by bindAddons; sets are used so that an
     * add-on both defaulted and included in the rate is listed once.
     */
    private Set<Integer> insuranceListIds = new HashSet<>();
    private Set<Integer> miscChargeListIds = new HashSet<>();
    private Set<Integer> taxListIds = new HashSet<>();
    /**
     * Rate currently chosen in the rate spinner; bindAddons reads its rate option ids, so add-ons
     * must be loaded after a rate has been selected, as onItemSelected does.
     */
    QuoteCalculate quoteCalculate = null;
    private Boolean isAdditionalDriver = false;
    /**
     * Existing rental shown in additional-driver mode; updateRental writes the new charges and
     * totals back into it before handing it to the payment screen.
     */
    private Rental mRental = null;
    private TextView editRateTextView;
    private Boolean isAdditionalDriverSelected = false;
    private Button nextBtn;
    private ImageView editRateImageView;
    private List<QuoteCalculate> rates;
    private int pickUpLocationIndex = -1;
    private int dropOffLocationIndex = -1;
    private int vehicleTypeIndex = -1;


    /**
     * In regular mode this comes from the bundle and supplies the vehicle type id, rate id and
     * name used for vehicle loading, the spinner adapter and the mileage passed to the
     * confirmation screen.
     */
    VehicleTypeRate vehicleTypeRate;
    /**
     * The four strings hold the quick-scan date and time texts (date as MM/dd/yyyy, time as hh:mm
     * with AM or PM); they are set by initDateTime and the pickers and are sent with Next and
     * add-on management.
     */
    private String pickupTime = "";
    private String pickupDate = "";
    private String dropoffTime = "";
    private String dropoffDate = "";
    /**
     * Reference to the activity's bundle captured in onAttach; other code reads the activity field
     * directly, so both name the same object unless the activity replaces it.
     */
    private Bundle bundle;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SummaryFragment() {

    }

    /**
     * Runs before onCreateView, so the context and bundle used while building the view are already
     * in place.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        bundle = ((StartRentalActivity) context).bundle;
    }

    /**
     * Dismissing here keeps a loading dialog from staying on screen once the fragment is no longer
     * in front.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view is looked up before initData runs, because initData writes to them; the
        // presenter is created first for the same reason.
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        pickUpDateTextView = view.findViewById(R.id.tv_pickup_date);
        pickUpDateTextView.setOnClickListener(this);

        pickUpTimeTextView = view.findViewById(R.id.tv_pickup_time);
        pickUpTimeTextView.setOnClickListener(this);

        dropOffDateTextView = view.findViewById(R.id.tv_dropoff_date);
        dropOffDateTextView.setOnClickListener(this);

        dropOffTimeTextView = view.findViewById(R.id.tv_dropoff_time);
        dropOffTimeTextView.setOnClickListener(this);

        fuelLevelTitleTextView = view.findViewById(R.id.tv_fuel_out_title);
        // The fuel title starts at level 0 and is kept in step with the seek bar by
        // onProgressChanged.
        fuelLevelTitleTextView.setText(getString(R.string.fuel_out_level, "0"));

        fuelOutSeekbar = view.findViewById(R.id.sb_fuel_out);
        fuelOutSeekbar.setOnSeekBarChangeListener(this);

        poNumberTextView = view.findViewById(R.id.tv_po_number_title);

        roNumberTextView = view.findViewById(R.id.tv_ro_number_title);

        manageAddonsTextView = view.findViewById(R.id.tv_manage_addons);
        manageAddonsTextView.setOnClickListener(this);

        // One non-cancelable progress dialog is shared by general loading, add-on loading and the
        // rental update.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));

        progressDialog.setCancelable(false);

        pickUpArrow = view.findViewById(R.id.spinner_arrow_pickup_location);
        dropOffArrow = view.findViewById(R.id.spinner_arrow_dropoff_location);
        vehicleTypeArrow = view.findViewById(R.id.spinner_arrow_vehicle_type);
        vehicleArrow = view.findViewById(R.id.spinner_arrow_vehicle);
        companyArrow = view.findViewById(R.id.spinner_arrow_company);
        rateArrow = view.findViewById(R.id.spinner_arrow_rate);
        discountReasonArrow = view.findViewById(R.id.spinner_arrow_discount_reason);

        addNewCustomerImageView = view.findViewById(R.id.iv_add_customer);
        addNewCustomerImageView.setOnClickListener(this);

        searchCustomerImageView = view.findViewById(R.id.iv_search_customer);
        searchCustomerImageView.setOnClickListener(this);
        editRateImageView = view.findViewById(R.id.iv_edit_rate);
        editRateImageView.setOnClickListener(this);

        // A single search dialog instance is reused for both the main customer and the additional
        // driver; the bundle flag isAdditionalDriver decides which slot a pick fills.
        searchCustomerFragment = new SearchCustomerFragment();
        searchCustomerFragment.setOnSearchCustomerClickListener(this);

        customerNameTextView = view.findViewById(R.id.tv_customer_name);
        customerNameTextView.setOnClickListener(this);

        customerNameTextView.requestFocus();

        additionalDriverTitleTextView = view.findViewById(R.id.tv_additional_driver_title);

        additionalDriverTextView = view.findViewById(R.id.tv_additional_driver);
        additionalDriverTextView.setOnClickListener(this);

        addNewCustomerImageView2 = view.findViewById(R.id.iv_add_customer2);
        addNewCustomerImageView2.setOnClickListener(this);

        searchCustomerImageView2 = view.findViewById(R.id.iv_search_customer2);
        searchCustomerImageView2.setOnClickListener(this);

        includeUnavailableVehiclesCb = view.findViewById(R.id.cb_include_unavailable_vehicles);
        includeUnavailableVehiclesCb.setOnCheckedChangeListener(this);
        // The include-unavailable checkbox is shown only when overbooking is allowed; otherwise it
        // keeps the visibility set in the layout.
        if (loginPreferenceUtil.allowOverBooking())
            includeUnavailableVehiclesCb.setVisibility(View.VISIBLE);

        odometerOutEt = view.findViewById(R.id.et_odometer_out);
        memoEt = view.findViewById(R.id.et_memo);

        poNumberEt = view.findViewById(R.id.et_po_number);
        roNumberEt = view.findViewById(R.id.et_ro_number);
        vehicleIdEt = view.findViewById(R.id.et_vehicle_id);
        // Typing a vehicle id or plate narrows the vehicle spinner; the before and after callbacks
        // only log.
        vehicleIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.v("watcher", "beforeTextChanged " + charSequence + " " + start + " " + count + " " + after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Narrow the vehicle list to the one whose assigned id or plate number matches the typed text
                if (allVehicles != null && allVehicles.size() > 0 && charSequence.toString().length() > 0)
                    for (int i = 0; i < allVehicles.size(); i++) {
                        VehicleInfo vehicleInfo = allVehicles.get(i);
                        // Matching is whole-text and case-insensitive, not by prefix. For example,
                        // typing "ab12" shows only a vehicle whose assigned id or plate is "AB12",
                        // and a partial entry such as "ab1" matches nothing.
                        if (vehicleInfo.getAssignedId().equalsIgnoreCase(charSequence.toString()) || vehicleInfo.getPlateNumber().equalsIgnoreCase(charSequence.toString())) {
                            filteredVehicles = new ArrayList<>();
                            filteredVehicles.add(vehicleInfo);
                            VehiclesAdapter vehiclesAdapter = new VehiclesAdapter(getActivity(), filteredVehicles, vehicleTypeRate.getVehicleTypeName());
                            vehicleSpinner.setAdapter(vehiclesAdapter);
                            break;
                        } else if (i == allVehicles.size() - 1) {
                            filteredVehicles = null;
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, Arrays.asList("Vehicle Not Found!"));
                            vehicleSpinner.setAdapter(adapter);
                        }
                    }
                else if (allVehicles != null && charSequence.toString().length() == 0) {
                    refreshVehiclesList(!includeUnavailableVehiclesCb.isChecked());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.v("watcher", "afterTextChanged " + editable.toString());
            }
        });
        pickUpLocationTextView = view.findViewById(R.id.tv_pickup_location);
        pickUpLocationSpinner = view.findViewById(R.id.spinner_pickup_location);
        pickUpLocationSpinner.setOnItemSelectedListener(this);
        // The pick-up spinner starts disabled; in quick-scan mode its selection is set in code by
        // bindLocations from the scanned vehicle's location.
        pickUpLocationSpinner.setEnabled(false);

        dropOffLocationTextView = view.findViewById(R.id.tv_dropoff_location);
        dropoffLocationSpinner = view.findViewById(R.id.spinner_dropoff_location);
        dropoffLocationSpinner.setOnItemSelectedListener(this);

        vehicleTypeTextView = view.findViewById(R.id.spinner_vehicle_type);

        vehicleSpinner = view.findViewById(R.id.spinner_vehicle);
        vehicleSpinner.setOnItemSelectedListener(this);

        vehicleTextView = view.findViewById(R.id.vehicle_tv);

        rateSpinner = view.findViewById(R.id.spinner_rate);
        rateSpinner.setOnItemSelectedListener(this);
        // While attached, a touch on the rate spinner triggers a rate request in onTouch;
        // bindVehicleTypes removes the listener once rates are in, and location or time changes
        // attach it again.
        rateSpinner.setOnTouchListener(this);
        companySpinner = view.findViewById(R.id.spinner_company);
        companySpinner.setOnItemSelectedListener(this);

        rateTextView = view.findViewById(R.id.tv_rate);
        discountReasonSpinner = view.findViewById(R.id.spinner_discount_reason);
        discountReasonSpinner.setOnItemSelectedListener(this);

        pickUpProgressBar = view.findViewById(R.id.pb_pickup_location);
        dropOffProgressBar = view.findViewById(R.id.pb_dropoff_location);
        vehicleTypeProgressBar = view.findViewById(R.id.pb_vehicle_types);
        vehicleProgressBar = view.findViewById(R.id.pb_vehicle);
        companyProgressBar = view.findViewById(R.id.pb_company);
        rateProgressBar = view.findViewById(R.id.pb_rate);
        discountReasonProgressBar = view.findViewById(R.id.pb_discount_reason);

        contractTypeContainer = view.findViewById(R.id.contract_type_container);
        contractTypeSpinner = view.findViewById(R.id.sp_contract_type);
        contractTypePb = view.findViewById(R.id.pb_contract_type);
        contractTypeSpinnerArrowIv = view.findViewById(R.id.spinner_arrow_contract_type);
        companyGroup = view.findViewById(R.id.company_group);
        nextBtn = view.findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(this);
        // The reservation-only flag is read from the activity's bundle, and the Next button is
        // relabeled to match.
        if (getActivity() != null && ((StartRentalActivity) getActivity()).bundle.getBoolean("createReservationOnly")) {
            createReservationOnly = true;
            nextBtn.setText(getActivity().getString(R.string.create_reservation));
        }
        presenter = new StartRentalPresenter(this, this);
        // Quick scan without an additional driver selects mode 2, and an additional driver without
        // quick scan selects mode 3; if neither flag is set it is mode 1, and if both are set no
        // initData runs. Companies are requested only in modes 1 and 2.
        if (((StartRentalActivity) getActivity()).isQuickScan || ((StartRentalActivity) getActivity()).isAdditionalDriver) {
            if (((StartRentalActivity) getActivity()).isQuickScan && !((StartRentalActivity) getActivity()).isAdditionalDriver) {
                isQuickScan = true;
                initData(2);
                presenter.getCompanies();
            } else if (!((StartRentalActivity) getActivity()).isQuickScan && ((StartRentalActivity) getActivity()).isAdditionalDriver) {
                isAdditionalDriver = true;
                initData(3);
            }
        } else {
            initData(1);
            presenter.getCompanies();
        }
        // A customer passed in by id becomes a Customer holding only that id, which is enough for
        // Next's checks and requests; the displayed name is restored in onResume from the bundle.
        if (((StartRentalActivity) context).bundle.getInt("CustomerId", -1) != -1)
            selectedCustomer = new Customer(new CustomerInfo(((StartRentalActivity) context).bundle.getInt("CustomerId", -1)));

        if (((StartRentalActivity) context).bundle.getInt("AdditionalDriverId", -1) != -1)
            additionalDriver = new Customer(new CustomerInfo(((StartRentalActivity) context).bundle.getInt("AdditionalDriverId", -1)));

        // Contract types are requested for the agent's location only when the preference shows
        // them at check-out; otherwise their whole container is hidden.
        if (!loginPreferenceUtil.showContractTypesCheckOut()) {
            contractTypeContainer.setVisibility(View.GONE);

        } else {
            presenter.getContractTypes(new GetAgreementFormsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId())));
        }


        return view;
    }

    // flag 1: regular rental/reservation, 2: quick scan of a vehicle, 3: adding a driver to an existing rental
    private void initData(int flag) {
        // Mode 1 shows read-only text for locations and rate, filled from bundle strings, and
        // hides the vehicle text in favour of the vehicle spinner.
        if (flag == 1) {
            pickUpLocationTextView.setVisibility(View.VISIBLE);
            dropOffLocationTextView.setVisibility(View.VISIBLE);

            pickUpLocationSpinner.setVisibility(View.GONE);
            dropoffLocationSpinner.setVisibility(View.GONE);
            rateSpinner.setVisibility(View.GONE);

            rateTextView.setVisibility(View.VISIBLE);
            manageAddonsTextView.setVisibility(View.INVISIBLE);

            if (((StartRentalActivity) context).bundle.getString("pickUpLocation") != null)
                pickUpLocationTextView.setText(((StartRentalActivity) context).bundle.getString("pickUpLocation"));

            if (((StartRentalActivity) context).bundle.getString("dropOffLocation") != null)
                dropOffLocationTextView.setText(((StartRentalActivity) context).bundle.getString("dropOffLocation"));

            if (((StartRentalActivity) context).bundle.getString("pickUpDate") != null)
                pickUpDateTextView.setText(((StartRentalActivity) context).bundle.getString("pickUpDate"));

            if (((StartRentalActivity) context).bundle.getString("pickUpTime") != null)
                pickUpTimeTextView.setText(((StartRentalActivity) context).bundle.getString("pickUpTime"));

            if (((StartRentalActivity) context).bundle.getString("dropOffDate") != null)
                dropOffDateTextView.setText(((StartRentalActivity) context).bundle.getString("dropOffDate"));

            if (((StartRentalActivity) context).bundle.getString("dropOffTime") != null)
                dropOffTimeTextView.setText(((StartRentalActivity) context).bundle.getString("dropOffTime"));

            // The vehicle type and rate from the earlier step must be present, because the vehicle
            // request just below reads its type id.
            if (((StartRentalActivity) context).bundle.getParcelable("vehicleTypeRate") != null) {
                vehicleTypeRate = ((StartRentalActivity) context).bundle.getParcelable("vehicleTypeRate");
                vehicleTypeTextView.setText(Objects.requireNonNull(vehicleTypeRate).getVehicleTypeName());
                rateTextView.setText(String.valueOf(Objects.requireNonNull(vehicleTypeRate).getDailyRate()));
            }
            vehicleTextView.setVisibility(View.GONE);

            // The date and time strings are joined with one space, giving text such as "MM/dd/yyyy
            // hh:mm AM", in the same way Next builds them.
            presenter.getAvailableVehicles(((StartRentalActivity) context).bundle.getInt("pickUpLocationId"), ((StartRentalActivity) context).bundle.getInt("dropOffLocationId"),
                    ((StartRentalActivity) context).bundle.getString("pickUpDate") + " " + ((StartRentalActivity) context).bundle.getString("pickUpTime"),
                    ((StartRentalActivity) context).bundle.getString("dropOffDate") + " " + ((StartRentalActivity) context).bundle.getString("dropOffTime"),
                    vehicleTypeRate.getVehicleTypeId());

            // The additional-driver row stays hidden until a main customer is chosen, unless a
            // driver id was passed in.
            if (((StartRentalActivity) context).bundle.getInt("AdditionalDriverId", -1) == -1) {
                hideAdditionalDriverSection();
            }

        } else if (flag == 2) {
            // Mode 2 does nothing unless a scanned vehicle is in the bundle. Dates, times and the
            // rate placeholder are set first; the vehicle is stored before getLocations because
            // bindLocations selects the vehicle's location.
            if (((StartRentalActivity) context).bundle.getParcelable("vehicleObject") != null) {
                initDateTime();
                initRates();
                mVehicle = ((StartRentalActivity) context).bundle.getParcelable("vehicleObject");
                pickUpLocationTextView.setVisibility(View.GONE);
                dropOffLocationTextView.setVisibility(View.GONE);

                pickUpLocationSpinner.setVisibility(View.VISIBLE);
                dropoffLocationSpinner.setVisibility(View.VISIBLE);
                rateSpinner.setVisibility(View.VISIBLE);

                rateTextView.setVisibility(View.GONE);
                manageAddonsTextView.setVisibility(View.VISIBLE);

                vehicleTypeTextView.setText(mVehicle.getVehicleType());
                vehicleTextView.setText(mVehicle.getMakeName() + " " + mVehicle.getModelName() + " " + mVehicle.getYearMade());
                vehicleIdEt.setVisibility(View.GONE);
                vehicleSpinner.setVisibility(View.GONE);
                vehicleArrow.setVisibility(View.GONE);
                vehicleProgressBar.setVisibility(View.GONE);
                includeUnavailableVehiclesCb.setVisibility(View.GONE);

                // Odometer and fuel start from the scanned vehicle's current readings, and the
                // agent can still edit them.
                odometerOutEt.setText(String.valueOf(mVehicle.getVehicleOdometer()));
                fuelOutSeekbar.setProgress(mVehicle.getFuelLevelInNumbers());
                fuelLevelTitleTextView.setText(getString(R.string.fuel_out_level, String.valueOf(mVehicle.getFuelLevelInNumbers())));

                presenter.getLocations();

                // The rental options dialog is created only in this mode; add-on management and
                // rate selection use it.
                rentalOptionsFragment = new RentalOptionsFragment();
                rentalOptionsFragment.isQuickScan = true;

                if (((StartRentalActivity) context).bundle.getInt("AdditionalDriverId", -1) == -1) {
                    hideAdditionalDriverSection();
                }
            }

        } else if (flag == 3) {
            // Mode 3 shows the existing rental with every field disabled or hidden, leaving only
            // the additional driver selectable.
            if (((StartRentalActivity) context).bundle.getParcelable("rental") != null) {
                mRental = ((StartRentalActivity) context).bundle.getParcelable("rental");
                addNewCustomerImageView.setVisibility(View.INVISIBLE);
                searchCustomerImageView.setVisibility(View.INVISIBLE);
                customerNameTextView.setOnClickListener(null);
                customerNameTextView.setEnabled(false);

                pickUpLocationTextView.setVisibility(View.VISIBLE);
                dropOffLocationTextView.setVisibility(View.VISIBLE);
                pickUpLocationTextView.setEnabled(false);
                dropOffLocationTextView.setEnabled(false);
                pickUpDateTextView.setEnabled(false);
                pickUpTimeTextView.setEnabled(false);
                dropOffDateTextView.setEnabled(false);
                dropOffTimeTextView.setEnabled(false);

                pickUpLocationSpinner.setVisibility(View.GONE);
                dropoffLocationSpinner.setVisibility(View.GONE);
                pickUpArrow.setVisibility(View.GONE);
                dropOffArrow.setVisibility(View.GONE);
                rateSpinner.setVisibility(View.GONE);
                rateArrow.setVisibility(View.GONE);

                rateTextView.setVisibility(View.VISIBLE);
                manageAddonsTextView.setVisibility(View.INVISIBLE);

                if (mRental.getCustomerFirstName() != null && mRental.getCustomerLastName() != null) {
                    customerNameTextView.setText(mRental.getCustomerFirstName() + " " + mRental.getCustomerLastName());
                    // The main customer is set only when both name parts are present, and then by
                    // id alone.
                    selectedCustomer = new Customer(new CustomerInfo(mRental.getCustomerId()));
                }

                if (mRental.getPickUpLocation().getLocationName() != null)
                    pickUpLocationTextView.setText(mRental.getPickUpLocation().getLocationName());

                if (mRental.getDropOffLocation().getLocationName() != null)
                    dropOffLocationTextView.setText(mRental.getDropOffLocation().getLocationName());

                if (mRental.getPickupDate() != null)
                    pickUpDateTextView.setText(mRental.getPickupDate());

                if (mRental.getPickupTime() != null)
                    pickUpTimeTextView.setText(mRental.getPickupTime());

                if (mRental.getDropOffDate() != null)
                    dropOffDateTextView.setText(mRental.getDropOffDate());

                if (mRental.getDropOffTime() != null)
                    dropOffTimeTextView.setText(mRental.getDropOffTime());

                if (mRental.getVehicleType().getVehicleTypeName() != null) {
                    vehicleTypeTextView.setText(mRental.getVehicleType().getVehicleTypeName());
                    vehicleTypeTextView.setEnabled(false);
                }
                rateTextView.setEnabled(false);
                // The daily rate text gets the currency symbol appended, for example "45.0 $" for
                // a daily rate of 45.0.
                rateTextView.setText(mRental.getQuoteCalculateDTO().getDailyRate() + " " + loginPreferenceUtil.getCurrencySymbol());

                vehicleTextView.setText(mRental.getVehicle().getMakeName() + " " + mRental.getVehicle().getModelName() + " " + mRental.getVehicle().getYearMade());
                vehicleTextView.setEnabled(false);
                vehicleIdEt.setVisibility(View.GONE);
                vehicleSpinner.setVisibility(View.GONE);
                vehicleArrow.setVisibility(View.GONE);
                vehicleProgressBar.setVisibility(View.GONE);
                includeUnavailableVehiclesCb.setVisibility(View.GONE);

                companyGroup.setVisibility(View.GONE);
                companyProgressBar.setVisibility(View.GONE);
                companyArrow.setVisibility(View.GONE);

                odometerOutEt.setEnabled(false);
                if (mRental.getVehicle().getVehicleOdometer() != null)
                    odometerOutEt.setText(mRental.getVehicle().getVehicleOdometer() + "");
                fuelOutSeekbar.setEnabled(false);

                // Only fuel values from 1 to 16 are applied; any other value leaves the seek bar
                // where it was.
                if (mRental.getVehicle().getFuelLevelInNumbers() <= 16 && mRental.getVehicle().getFuelLevelInNumbers() > 0)
                    fuelOutSeekbar.setProgress(mRental.getVehicle().getFuelLevelInNumbers());

                memoEt.setEnabled(false);
                // With no memo, the hint is cleared so the disabled field shows blank.
                if (mRental.getMemo() != null && !mRental.getMemo().isEmpty())
                    memoEt.setText(mRental.getMemo());
                else
                    memoEt.setHint("");

                poNumberEt.setVisibility(View.GONE);
                poNumberTextView.setVisibility(View.GONE);

                roNumberEt.setVisibility(View.GONE);
                roNumberTextView.setVisibility(View.GONE);

                nextBtn.setText(R.string.add_additional_driver);
                showAdditionalDriverSection();
            }
        }

        // Reservation-only mode hides PO and RO in every mode, after the per-mode setup.
        if (createReservationOnly) {
            poNumberEt.setVisibility(View.GONE);
            poNumberTextView.setVisibility(View.GONE);

            roNumberEt.setVisibility(View.GONE);
            roNumberTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Names saved in the bundle, by onCustomerClick or by another screen of the activity, are
        // shown again whenever the fragment resumes; a main customer name also reveals the
        // additional-driver row.
        if (((StartRentalActivity) context).bundle.getString("CustomerFullName") != null) {
            customerNameTextView.setText(((StartRentalActivity) context).bundle.getString("CustomerFullName"));
            showAdditionalDriverSection();
        }
        if (((StartRentalActivity) context).bundle.getString("AdditionalDriverFullName") != null) {
            additionalDriverTextView.setText(((StartRentalActivity) context).bundle.getString("AdditionalDriverFullName"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The isAdditionalDriver flag tells the next screen, and later onCustomerClick, which
            // slot the new customer fills; the analytics event name depends on whether a new
            // reservation is being made.
            case R.id.iv_add_customer:
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", false);
                ((StartRentalActivity) context).changeCurrentFragment(5);
                if (((StartRentalActivity) context).makeNewReservation)
                    Utils.addAppCenterEvent("Reservation_Summary_AddNewCustomer_Click", loginPreferenceUtil.getClientID());
                else
                    Utils.addAppCenterEvent("Rental_Summary_AddNewCustomer_Click", loginPreferenceUtil.getClientID());

                break;
            case R.id.iv_add_customer2:
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", true);
                ((StartRentalActivity) context).changeCurrentFragment(5);
                if (((StartRentalActivity) context).makeNewReservation)
                    Utils.addAppCenterEvent("Reservation_Summary_AddNewCustomer_Click", loginPreferenceUtil.getClientID());
                else
                    Utils.addAppCenterEvent("Rental_Summary_AddNewCustomer_Click", loginPreferenceUtil.getClientID());

                break;
            // Bundle.getInt returns 0 for a missing key, so without a pick-up id the value 0 is
            // copied as LocationId; only an explicit -1 is skipped.
            case R.id.iv_search_customer:
                if (bundle.getInt("pickUpLocationId") != -1)
                    ((StartRentalActivity) context).bundle.putInt("LocationId", bundle.getInt("pickUpLocationId"));
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", false);
                // The isAdded check keeps the shared search dialog from being shown a second time
                // while it is already added.
                if (!searchCustomerFragment.isAdded())
                    searchCustomerFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.iv_search_customer2:
                if (bundle.getInt("pickUpLocationId") != -1)
                    ((StartRentalActivity) context).bundle.putInt("LocationId", bundle.getInt("pickUpLocationId"));
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", true);
                if (!searchCustomerFragment.isAdded())
                    searchCustomerFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tv_additional_driver:
                if (bundle.getInt("pickUpLocationId") != -1)
                    ((StartRentalActivity) context).bundle.putInt("LocationId", bundle.getInt("pickUpLocationId"));
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", true);
                if (!searchCustomerFragment.isAdded())
                    searchCustomerFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tv_customer_name:
                if (bundle.getInt("pickUpLocationId") != -1)
                    ((StartRentalActivity) context).bundle.putInt("LocationId", bundle.getInt("pickUpLocationId"));
                ((StartRentalActivity) context).bundle.putBoolean("isAdditionalDriver", false);
                if (!searchCustomerFragment.isAdded())
                    searchCustomerFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tv_manage_addons:
                // Add-ons need loaded rates. The quick-scan date, time and selected pick-up id are
                // copied into the bundle under the keys mode 1 reads, so the options dialog sees
                // the current choices.
                if (vehicleTypeAndRates != null) {
                    ((StartRentalActivity) context).bundle.putString("pickUpDate", pickupDate);
                    ((StartRentalActivity) context).bundle.putString("pickUpTime", pickupTime);
                    ((StartRentalActivity) context).bundle.putString("dropOffDate", dropoffDate);
                    ((StartRentalActivity) context).bundle.putString("dropOffTime", dropoffTime);
                    if (locationList != null)
                        ((StartRentalActivity) context).bundle.putInt("pickUpLocationId", locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId());
                    rentalOptionsFragment.show(getActivity().getSupportFragmentManager(), "rentalRateFragment");
                } else {
                    showToast("Select Rate First");
                }
                break;
            // Dates and times are editable only in quick-scan mode; in the other modes these taps
            // do nothing.
            case R.id.tv_pickup_date:
                if (isQuickScan)
                    selectDate(1);
                break;
            case R.id.tv_pickup_time:
                if (isQuickScan)
                    selectTime(1);
                break;
            case R.id.tv_dropoff_date:
                if (isQuickScan)
                    selectDate(2);
                break;
            case R.id.tv_dropoff_time:
                if (isQuickScan)
                    selectTime(2);
                break;
            case R.id.btn_next:
                // Every check below runs even after one fails, so all problems are flagged in one
                // tap; a request is sent only if canProceed is still true.
                boolean canProceed = true;
                if (!isAdditionalDriver) {
                    if (selectedCustomer == null || customerNameTextView.getText().toString().isEmpty()) {
                        customerNameTextView.setError("Select Customer");
                        customerNameTextView.requestFocus();
                        canProceed = false;
                    }
                }
                // Main customer and additional driver are compared by customer id, so a driver
                // known only by id is still caught.
                if (selectedCustomer != null && additionalDriver != null && selectedCustomer.getCustomerInfo().getCustomerId().equals(additionalDriver.getCustomerInfo().getCustomerId())) {
                    showToast("Additional driver Can't be the same main driver");
                    canProceed = false;
                }
                // The next screen reads the odometer as an integer, so it is checked before anything
                // is sent.
                if (!isAdditionalDriver && !isValidOdometer()) {
                    odometerOutEt.setError("Enter Odometer");
                    canProceed = false;
                }
                // Quick scan always asks for a rental (true). The rate id comes from the rate
                // spinner position, and the drop-off id from the selected pick-up location's own
                // drop-off list.
                if (isQuickScan) {
                    if (locationList == null) {
                        Toast.makeText(context, "Select Location", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    } else if (noVehicleTypesFound) {
                        Toast.makeText(context, "Select Rate", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    }
                    if (canProceed) {
                        // The company spinner has a placeholder at position 0, so position p maps
                        // to companyList index p - 1; for example, position 3 sends the id at
                        // index 2, and position 0 sends 0. Without an additional driver, -1 is
                        // sent.
                        presenter.createReservation(
                                true, ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedInsuranceIdList"), ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedMiscChargesIdList"),
                                ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedTaxesIdList"),
                                locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId(),
                                mVehicle.getVehicleId(),
                                mVehicle.getVehicleTypeId(),
                                selectedCustomer.getCustomerInfo().getCustomerId(),
                                vehicleTypeAndRates.get(0).getQuoteCalculates().get(rateSpinner.getSelectedItemPosition()).getRateId(),
                                pickupDate + " " + pickupTime,
                                dropoffDate + " " + dropoffTime,
                                locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId(),
                                locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getDropOffLocations().get(dropoffLocationSpinner.getSelectedItemPosition()).getLocationId(),
                                companySpinner.getSelectedItemPosition() > 0 ? companyList.get(companySpinner.getSelectedItemPosition() - 1).getCompanyId() : 0,
                                memoEt.getText().toString(),
                                ((StartRentalActivity) context).bundle.getParcelable("rateValues"),
                                additionalDriver == null ? -1 : additionalDriver.getCustomerInfo().getCustomerId());
                    }

                } else if (isAdditionalDriver) {
                    // Additional-driver mode skips the customer and odometer checks and sends the
                    // rental's own odometer and fuel values.
                    if (additionalDriver == null) {
                        showToast("Select Additional Driver");
                        canProceed = false;
                    }
                    if (canProceed) {
                        updateRental(mRental.getRentalID(), mRental.getVehicle().getVehicleOdometer(), mRental.getVehicle().getFuelLevelInNumbers());
                    }
                } else {
                    // Null allVehicles means no vehicle list has been bound yet; a null or empty
                    // filtered list means no vehicle is chosen, as after a vehicle id that matched
                    // nothing.
                    if (allVehicles == null) {
                        Toast.makeText(context, "No Vehicles Available.", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    } else if (allVehicles != null && (filteredVehicles == null || filteredVehicles.size() == 0)) {
                        Toast.makeText(context, "Select Vehicle.", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    }
                    if (canProceed) {
                        // The vehicle is taken from filteredVehicles at the spinner position,
                        // because that list is what the spinner shows.
                        presenter.createReservation(
                                !createReservationOnly,
                                ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedInsuranceIdList"),
                                ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedMiscChargesIdList"),
                                ((StartRentalActivity) context).bundle.getIntegerArrayList("selectedTaxesIdList"),
                                ((StartRentalActivity) context).bundle.getInt("pickUpLocationId"),
                                filteredVehicles.get(vehicleSpinner.getSelectedItemPosition()).getVehicleId(),
                                vehicleTypeRate.getVehicleTypeId(),
                                selectedCustomer.getCustomerInfo().getCustomerId(),
                                vehicleTypeRate.getRateId(),
                                ((StartRentalActivity) context).bundle.getString("pickUpDate") + " " + ((StartRentalActivity) context).bundle.getString("pickUpTime"),
                                ((StartRentalActivity) context).bundle.getString("dropOffDate") + " " + ((StartRentalActivity) context).bundle.getString("dropOffTime"),
                                ((StartRentalActivity) context).bundle.getInt("pickUpLocationId"),
                                ((StartRentalActivity) context).bundle.getInt("dropOffLocationId"),
                                companySpinner.getSelectedItemPosition() > 0 ? companyList.get(companySpinner.getSelectedItemPosition() - 1).getCompanyId() : 0,
                                memoEt.getText().toString(),
                                ((StartRentalActivity) context).bundle.getParcelable("rateValues"),
                                additionalDriver == null ? -1 : additionalDriver.getCustomerInfo().getCustomerId());
                    }
                }
                // The analytics event is logged on every Next tap, whether or not validation
                // passed.
                if (((StartRentalActivity) context).makeNewReservation)
                    Utils.addAppCenterEvent("Reservation_Summary_CreateReservation_Click", loginPreferenceUtil.getClientID());
                else
                    Utils.addAppCenterEvent("Rental_Summary_CreateRental_Click", loginPreferenceUtil.getClientID());

                break;
        }
    }

    /**
     * Showing a message also hides the loading dialog, so a reported error leaves the screen
     * usable.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        progressDialog.hide();
    }

    @Override
    public void showActivationDialog() {

    }

    @Override
    public void showPickupProgressbar() {
        pickUpProgressBar.setVisibility(View.VISIBLE);
        pickUpArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePickupProgressbar() {
        pickUpProgressBar.setVisibility(View.INVISIBLE);
        pickUpArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDropOffProgressbar() {
        dropOffProgressBar.setVisibility(View.VISIBLE);
        dropOffArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideDropOffProgressbar() {
        dropOffProgressBar.setVisibility(View.INVISIBLE);
        dropOffArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindLocations(List<Location> locationList) {
        // With main locations only, sub-locations (non-zero owner) are removed from the passed
        // list in place; i is stepped back so the next item is not skipped. For example, [A, B
        // owned by A, C] becomes [A, C].
        List<String> locations = new ArrayList<>();
        if (loginPreferenceUtil.showMainLocationsOnly()) {

            for (int i = 0; i < locationList.size(); i++) {

                if (locationList.get(i).getOwningLocationId() == 0) {
                    locations.add(locationList.get(i).getLocationName());
                } else {
                    locationList.remove(i);
                    i--;
                }
            }
        } else {
            for (Location location : locationList) {
                locations.add(location.getLocationName());
            }
        }

        // The list is stored on the activity as well, because bindVehicles reads location names
        // from there.
        this.locationList = locationList;
        if (getActivity() != null)
            ((StartRentalActivity) getActivity()).locationList = locationList;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, locations);
        pickUpLocationSpinner.setAdapter(adapter);
        // The scanned vehicle's location is preselected; if no location matches, the spinner keeps
        // its default first entry.
        for (int i = 0; i < locationList.size(); i++) {
            if (locationList.get(i).getLocationId().intValue() == mVehicle.getLocationId()) {
                pickUpLocationSpinner.setSelection(i);
                break;
            }
        }
        // Each location's drop-off choices: itself, plus (unless main locations only) the locations it owns
        if (loginPreferenceUtil.showMainLocationsOnly()) {
            List<Location> locationList1 = new ArrayList<>();
            for (int i = 0; i < locationList.size(); i++) {
                locationList1.add(locationList.get(i));
                locationList.get(i).setDropOffLocations(locationList1);
                locationList1 = new ArrayList<>();
            }
        } else {
            // Example: if A owns B, A's drop-off list is [A, B] in list order, and B's is [B]. The
            // drop-off lists must be in place before the pick-up selection is handled in
            // onItemSelected, which reads them.
            List<Location> oneWayLocationList1 = new ArrayList<>();
            for (int i = 0; i < locationList.size(); i++) {
                for (int j = 0; j < locationList.size(); j++) {
                    if (locationList.get(j).getLocationId().equals(locationList.get(i).getLocationId()))
                        oneWayLocationList1.add(locationList.get(j));
                    else if (locationList.get(j).getOwningLocationId().equals(locationList.get(i).getLocationId()))
                        oneWayLocationList1.add(locationList.get(j));
                }
                locationList.get(i).setDropOffLocations(oneWayLocationList1);
                oneWayLocationList1 = new ArrayList<>();
            }
        }

    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypes) {
        // Only the first vehicle type's rates are used, and at least one rate must exist;
        // otherwise the spinner falls back to the "select rate" placeholder.
        if (vehicleTypes != null && vehicleTypes.get(0) != null && vehicleTypes.get(0).getQuoteCalculates().size() > 0) {
            // Removing the touch listener lets the spinner open normally once rates are loaded,
            // instead of requesting them again.
            rateSpinner.setOnTouchListener(null);
            noVehicleTypesFound = false;
            vehicleTypeAndRates = vehicleTypes;

            List<String> names = new ArrayList<>();

            for (QuoteCalculate quoteCalculate : vehicleTypes.get(0).getQuoteCalculates()) {
                // Labels combine code and daily rate, for example "STD ($45.0)" for rate code STD
                // at 45.0 with a "$" symbol.
                names.add(quoteCalculate.getRateCode() + " (" + loginPreferenceUtil.getCurrencySymbol() + quoteCalculate.getDailyRate() + ")");
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, names);
            rateSpinner.setAdapter(adapter);
        } else {
            initRates();
        }
    }

    @Override
    public void showNoVehicleTypes() {

    }

    @Override
    public void showVehicleTypesProgressbar() {
    }

    @Override
    public void hideVehicleTypesProgressbar() {
    }

    @Override
    public void showVehicleTypesListProgressbar() {
        // Both rate-list progress methods swap the rate spinner's arrow and spinner progress bar.
        rateProgressBar.setVisibility(View.VISIBLE);
        rateArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVehicleTypesListProgressbar() {
        rateProgressBar.setVisibility(View.INVISIBLE);
        rateArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVehicleTypesListRetry() {

    }

    @Override
    public void hideVehicleTypesListRetry() {

    }

    @Override
    public void showAddOnsProgressBar() {
        // Add-on loading uses the shared blocking dialog, so the agent cannot change the rate
        // until add-ons arrive.
        progressDialog.show();
    }

    @Override
    public void hideAddonsProgressBar() {
        progressDialog.dismiss();
    }

    @Override
    public void showLocationProgressBar() {

    }

    @Override
    public void hideLocationProgressBar() {

    }


    @Override
    public void showVehicleProgressBar() {
        vehicleProgressBar.setVisibility(View.VISIBLE);
        vehicleArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVehicleProgressBar() {
        vehicleProgressBar.setVisibility(View.INVISIBLE);
        vehicleArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindVehicles(List<VehicleInfo> vehicles) {

        // Location names are filled in from the activity's location list, when one has been set.
        if (getActivity() != null && ((StartRentalActivity) getActivity()).locationList != null) {
            for (int i = 0; i < vehicles.size(); i++) {
                for (int j = 0; j < ((StartRentalActivity) getActivity()).locationList.size(); j++) {
                    if (vehicles.get(i).getLocationId().equals(((StartRentalActivity) getActivity()).locationList.get(j).getLocationId())) {
                        vehicles.get(i).setLocationName(((StartRentalActivity) getActivity()).locationList.get(j).getLocationName());
                        break;
                    }
                }
            }
        }

        // Vehicles at the agent's own location come first, the rest follow sorted by location
        List<VehicleInfo> vehicleInfos = new ArrayList<>();
        // Vehicles at the agent's location are moved out in their received order, with i stepped
        // back after each removal. The rest are sorted by location id, and the sort is stable, so
        // vehicles at the same location keep their order. For example, location ids [7, 5, 3, 5]
        // with the agent at 5 become [5, 5, 3, 7].
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).getLocationId() == Integer.parseInt(loginPreferenceUtil.getLocationId())) {
                vehicleInfos.add(vehicles.get(i));
                vehicles.remove(i);
                i--;
            }
        }
        Collections.sort(vehicles, new Comparator<VehicleInfo>() {
            @Override
            public int compare(VehicleInfo vehicleInfo1, VehicleInfo vehicleInfo2) {
                return Integer.valueOf(vehicleInfo1.getLocationId()).compareTo(vehicleInfo2.getLocationId());
            }
        });
        vehicleInfos.addAll(vehicles);
        // Both fields point to the same list at first; refreshVehiclesList then replaces
        // filteredVehicles with a new list of available vehicles only.
        filteredVehicles = allVehicles = vehicleInfos;
        refreshVehiclesList(true);
    }

    /**
     * True keeps only vehicles whose status is exactly "Available", while false keeps every
     * vehicle. A new adapter replaces any typed vehicle-id filter, and resetting the spinner
     * prefills odometer and fuel through onItemSelected.
     */
    private void refreshVehiclesList(boolean allStatus) {
        filteredVehicles = new ArrayList<>();
        for (VehicleInfo vehicleInfo : allVehicles) {
            if (allStatus && vehicleInfo.getStatus().equals("Available"))
                filteredVehicles.add(vehicleInfo);
            else if (!allStatus)
                filteredVehicles.add(vehicleInfo);
        }
        VehiclesAdapter vehiclesAdapter = new VehiclesAdapter(getActivity(), filteredVehicles, vehicleTypeRate.getVehicleTypeName());
        vehicleSpinner.setAdapter(vehiclesAdapter);
    }

    @Override
    public void showCompaniesProgressBar() {
        companyProgressBar.setVisibility(View.VISIBLE);
        companyArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideCompaniesProgressBar() {
        companyProgressBar.setVisibility(View.INVISIBLE);
        companyArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindCompanies(List<Company> companies) {
        List<String> names = new ArrayList<>();
        // The "no company" entry at position 0 shifts every company by one, which Next accounts
        // for. With a null list only a "no companies" entry is shown, and companyList keeps its
        // previous value.
        if (companies != null) {
            names.add(context.getResources().getString(R.string.no_company_selected));
            companyList = companies;
            for (Company company : companies) {
                names.add(company.getCompanyName());
            }
        } else {
            names.add(context.getResources().getString(R.string.no_companies));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, names);
        companySpinner.setAdapter(adapter);
    }

    @Override
    public void bindCustomersList(List<Customer> customersList) {

    }

    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargeSummaryDTOList) {

    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is hidden rather than dismissed, so the same instance can be shown
        // again.
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        progressDialog.hide();
    }

    @Override
    public void navigateBackToSummary(int customerId, String customerFullName) {
        // Only the id is known here; the displayed name is expected from the bundle in onResume.
        selectedCustomer = new Customer(new CustomerInfo(customerId));
    }

    @Override
    public void navigateToPaymentScreen(Reservation reservation) {
        // The host activity is finished before the next screen starts, so back does not return to
        // this summary. The odometer text was checked to be an integer before the request.
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("odometer_out", Integer.valueOf(odometerOutEt.getText().toString()));
        intent.putExtra("fuel_out", fuelOutSeekbar.getProgress());
        intent.putExtra("po_number", poNumberEt.getText().toString());
        intent.putExtra("ro_number", roNumberEt.getText().toString());
        if (loginPreferenceUtil.showContractTypesCheckOut()) {
            // The agreement form is taken by spinner position, so the spinner and
            // contractTypesList keep the same order; with nothing selected no id is sent.
            if (contractTypesList != null && contractTypeSpinner.getSelectedItemPosition() >= 0)
                intent.putExtra("selected_agreement_form_id", contractTypesList.get(contractTypeSpinner.getSelectedItemPosition()).getAgreementFormId());
        }
        startActivity(intent);
    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservation) {
        // The odometer text passed its integer check in Next before the request was sent. The
        // mileage comes from vehicleTypeRate, and the charges are copied into an ArrayList because
        // the parcelable list extra requires one.
        Objects.requireNonNull(getActivity()).finish();
        Intent intent = new Intent(getActivity(), ReservationConfirmationActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("odometer_out", Integer.valueOf(odometerOutEt.getText().toString()));
        intent.putExtra("fuel_out", fuelOutSeekbar.getProgress());
        intent.putExtra("reservationMillageAllowed", vehicleTypeRate.getIncludedMileage());
        intent.putParcelableArrayListExtra("reservationChargesSummaryDTO", new ArrayList<>(reservation.getQuoteCalculateDTO().getChargeSummaryDTO()));
        startActivity(intent);
    }

    @Override
    public void bindLocationsList(List<Location> locationsList) {

    }

    @Override
    public void bindLocationDateTime(String locationName) {

    }

    @Override
    public void bindCustomerNames() {

    }

    @Override
    public void showCustomersLoadingProgressBar() {

    }

    @Override
    public void hideCustomersLoadingProgressBar() {

    }

    @Override
    public void showLicenseStateProgressBar() {
    }

    @Override
    public void hideLicenseStateProgressBar() {

    }

    @Override
    public void showLicenseCountryProgressBar() {

    }

    @Override
    public void hideLicenseCountryProgressBar() {

    }

    @Override
    public void showCustomerNameProgressBar() {

    }

    @Override
    public void hideCustomerNameProgressBar() {

    }

    @Override
    public void showDateTimeProgressBar() {

    }

    @Override
    public void hideDateTimeProgressBar() {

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
    public void bindLicenseStateList(List<State> stateList) {

    }

    @Override
    public void bindLicenseCountryList(List<Country> countryList) {

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse payMethodsResponse) {

    }

    @Override
    public void showContractTypesPb() {
        contractTypePb.setVisibility(View.VISIBLE);
        contractTypeSpinnerArrowIv.setVisibility(View.GONE);
    }

    @Override
    public void hideContractTypePb() {
        contractTypePb.setVisibility(View.GONE);
        contractTypeSpinnerArrowIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> agreementFormList) {
        // The list and the spinner are built in the same order, which the agreement-form lookup by
        // position depends on.
        contractTypesList = agreementFormList;
        List<String> names = new ArrayList<>();
        for (GetAgreementFormsResult getAgreementFormsResult : agreementFormList) {
            names.add(getAgreementFormsResult.getAgreementFormName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.country_list_item, names);
        contractTypeSpinner.setAdapter(adapter);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // A single listener serves every spinner, so each branch first checks which spinner fired.
        if (adapterView.getId() == R.id.spinner_vehicle && filteredVehicles != null) {
            // Odometer and fuel are prefilled from the chosen vehicle, looked up in
            // filteredVehicles, the list the spinner shows.
            VehicleInfo vehicleInfo = filteredVehicles.get(vehicleSpinner.getSelectedItemPosition());
            odometerOutEt.setText(String.valueOf(vehicleInfo.getVehicleOdometer()));
            fuelOutSeekbar.setProgress(vehicleInfo.getFuelLevelInNumbers());
            fuelLevelTitleTextView.setText(getString(R.string.fuel_out_level, String.valueOf(vehicleInfo.getFuelLevelInNumbers())));
        } else if (adapterView.getId() == R.id.spinner_pickup_location && locationList != null) {
            // Picking a pick-up location replaces the drop-off choices with that location's list;
            // setting the new adapter also triggers the drop-off selection.
            List<String> dropOffLocations = new ArrayList<>();
            for (Location location : locationList.get(i).getDropOffLocations())
                dropOffLocations.add(location.getLocationName());
            ArrayAdapter<String> dropOffAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, dropOffLocations);
            dropoffLocationSpinner.setAdapter(dropOffAdapter);
        }

        // A location change invalidates the loaded rates; they are fetched again on the next touch
        if (adapterView.getId() == R.id.spinner_pickup_location || adapterView.getId() == R.id.spinner_dropoff_location) {
            rateSpinner.setOnTouchListener(this);
            initRates();
            noVehicleTypesFound = true;
        }

        if (adapterView.getId() == R.id.spinner_rate) {
            if (vehicleTypeAndRates != null && vehicleTypeAndRates.get(0) != null) {
                // The rate is taken from the first vehicle type's list at the spinner's position,
                // the same lookup Next uses for the rate id.
                quoteCalculate = vehicleTypeAndRates.get(0).getQuoteCalculates().get(rateSpinner.getSelectedItemPosition());
                Double hourlyRate = quoteCalculate.getHourlyRate();
                Double dailyRate = quoteCalculate.getDailyRate();
                Double weeklyRate = quoteCalculate.getExtraDailyRate();
                Double monthlyRate = quoteCalculate.getWeeklyRate();
                Double kmDailyAllowed = quoteCalculate.getMonthlyRate();
                Double kmWeeklyAllowed = quoteCalculate.getkMAllowedDaily();
                Double kmMonthlyAllowed = quoteCalculate.getkMAllowedWeekly();
                Double extraMileRate = quoteCalculate.getkMAllowedMonthly();
                Double fuelRate = quoteCalculate.getKmExceedRate();
                Double propaneGctRate = quoteCalculate.getFuel();
                Double gasKOnRate = quoteCalculate.getPropane();
                // mRateValues stays on the fragment; the RateValues that createReservation
                // receives is the one setRateValues writes into the bundle.
                mRateValues = new RateValues(hourlyRate, dailyRate, weeklyRate, monthlyRate, kmDailyAllowed, kmWeeklyAllowed, kmMonthlyAllowed, extraMileRate, fuelRate, propaneGctRate, gasKOnRate);
                setRateValues(quoteCalculate);

                ((StartRentalActivity) context).bundle.putParcelable("vehicleTypeRate", new VehicleTypeRate(
                        vehicleTypeAndRates.get(0).getVehicleType().getVehicleTypeId(),
                        vehicleTypeAndRates.get(0).getVehicleType().getVehicleTypeName(),
                        vehicleTypeAndRates.get(0).getVehicleType().getVehicleTypeImage(),
                        vehicleTypeAndRates.get(0).getVehicleType().getNumberOfSeats(),
                        vehicleTypeAndRates.get(0).getVehicleType().getNumberOfBagsLarge() + vehicleTypeAndRates.get(0).getVehicleType().getNumberOfBagsSmall(),
                        vehicleTypeAndRates.get(0).getVehicleType().getNumberOfDoors(),
                        quoteCalculate.getRateId(),
                        quoteCalculate.getRateCode(),
                        quoteCalculate.getDailyRate(),
                        quoteCalculate.getHourlyRate(),
                        quoteCalculate.getWeeklyRate(),
                        quoteCalculate.getMonthlyRate(),
                        quoteCalculate.getKmExceedRate(),
                        quoteCalculate.getkMAllowedDaily(),
                        quoteCalculate.getkMAllowedWeekly(),
                        quoteCalculate.getkMAllowedMonthly(),
                        quoteCalculate.getExtraDailyRate(),
                        quoteCalculate.getFuel(),
                        quoteCalculate.getPropane(),
                        quoteCalculate.getIncludedMileage(),
                        quoteCalculate.getRateOptionsIds()
                ));

                ((StartRentalActivity) context).bundle.putIntegerArrayList("rateOptionsIds", new ArrayList<>(quoteCalculate.getRateOptionsIds()));


                // Add-ons are requested for the selected vehicle type and pick-up location only
                // when both ids are present; bindAddons later preselects them.
                if (vehicleTypeAndRates.get(0).getVehicleType().getVehicleTypeId() != null && locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId() != null)
                    presenter.getAddOns(vehicleTypeAndRates.get(0).getVehicleType().getVehicleTypeId(), locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId());

                // The options dialog gets the captured bundle, which already holds the rate, date
                // and location values written above.
                rentalOptionsFragment.setArguments(bundle);

            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void bindAddons(List<GetAddOnsResult> addOnsList) {
        // The three id sets are cleared first, so each load replaces the previous selection.
        this.addOnsList = addOnsList;
        miscChargeListIds.clear();
        insuranceListIds.clear();
        taxListIds.clear();
        // Preselect mandatory and default add-ons, plus those included in the selected rate
        for (int i = 0; i < addOnsList.size(); i++) {
            // This test is true for every mandatory add-on, default or not; non-mandatory ones are
            // taken only when they are default. Type names must match "misc.Charge", "insurance"
            // or "Tax" exactly, and other types are not selected.
            if (addOnsList.get(i).getIsMandatory() && addOnsList.get(i).getIsDefault() || addOnsList.get(i).getIsMandatory() && !addOnsList.get(i).getIsDefault()) {
                if (addOnsList.get(i).getAddonType().equals("misc.Charge")) {
                    miscChargeListIds.add(addOnsList.get(i).getAddonId());
                } else if (addOnsList.get(i).getAddonType().equals("insurance")) {
                    insuranceListIds.add(addOnsList.get(i).getAddonId());
                } else if (addOnsList.get(i).getAddonType().equals("Tax")) {
                    taxListIds.add(addOnsList.get(i).getAddonId());
                }

            } else if (!addOnsList.get(i).getIsMandatory() && addOnsList.get(i).getIsDefault()) {


                if (addOnsList.get(i).getAddonType().equals("misc.Charge")) {
                    miscChargeListIds.add(addOnsList.get(i).getAddonId());

                } else if (addOnsList.get(i).getAddonType().equals("insurance")) {
                    insuranceListIds.add(addOnsList.get(i).getAddonId());

                } else if (addOnsList.get(i).getAddonType().equals("Tax")) {
                    taxListIds.add(addOnsList.get(i).getAddonId());

                }

            }
            // Add-ons included in the selected rate are also preselected. For example, a
            // non-mandatory, non-default insurance add-on with id 12 is added when the rate's
            // option ids contain 12.
            if (quoteCalculate.getRateOptionsIds() != null)
                for (Integer id : quoteCalculate.getRateOptionsIds()) {
                    if (id.intValue() == addOnsList.get(i).getAddonId().intValue()) {
                        if (addOnsList.get(i).getAddonType().equals("misc.Charge")) {
                            miscChargeListIds.add(addOnsList.get(i).getAddonId());
                        } else if (addOnsList.get(i).getAddonType().equals("insurance")) {
                            insuranceListIds.add(addOnsList.get(i).getAddonId());
                        } else if (addOnsList.get(i).getAddonType().equals("Tax")) {
                            taxListIds.add(addOnsList.get(i).getAddonId());
                        }
                        break;
                    }
                }

        }

        ((StartRentalActivity) context).bundle.putIntegerArrayList("selectedMiscChargesIdList", new ArrayList<>(miscChargeListIds));
        ((StartRentalActivity) context).bundle.putIntegerArrayList("selectedInsuranceIdList", new ArrayList<>(insuranceListIds));
        ((StartRentalActivity) context).bundle.putIntegerArrayList("selectedTaxesIdList", new ArrayList<>(taxListIds));
    }

    @Override
    public void onCustomerClick(Customer customer) {
        // A null pick is ignored; otherwise the bundle flag set by the tap that opened the search
        // decides the slot, and the full name is saved so onResume can restore it.
        if (customer != null) {

            if (((StartRentalActivity) context).bundle.getBoolean("isAdditionalDriver", false)) {
                this.additionalDriver = customer;
                additionalDriverTextView.setText(customer.getCustomerInfo().getFirstName() + " " + customer.getCustomerInfo().getLastName());
                ((StartRentalActivity) context).bundle.putString("AdditionalDriverFullName", customer.getCustomerInfo().getFirstName() + " " + customer.getCustomerInfo().getLastName());
            } else {
                this.selectedCustomer = customer;
                customerNameTextView.setText(customer.getCustomerInfo().getFirstName() + " " + customer.getCustomerInfo().getLastName());
                showAdditionalDriverSection();
                ((StartRentalActivity) context).bundle.putString("CustomerFullName", customer.getCustomerInfo().getFirstName() + " " + customer.getCustomerInfo().getLastName());
            }

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The title follows the seek bar, whether the change comes from the user or from code.
        fuelLevelTitleTextView.setText(getString(R.string.fuel_out_level, String.valueOf(i)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCustomerSearch() {
        // The list dialog receives the whole activity bundle as arguments, including the
        // LocationId written before the search opened.
        CustomersListDialog customersListDialog = new CustomersListDialog();
        customersListDialog.setOnCustomerClickListener(this);
        customersListDialog.setArguments(((StartRentalActivity) context).bundle);
        customersListDialog.show(getActivity().getSupportFragmentManager(), "");
        if (((StartRentalActivity) context).makeNewReservation)
            Utils.addAppCenterEvent("Reservation_Summary_CustomerSearch_Click", loginPreferenceUtil.getClientID());
        else
            Utils.addAppCenterEvent("Rental_Summary_CustomerSearch_Click", loginPreferenceUtil.getClientID());

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked means include unavailable vehicles, which corresponds to false in
        // refreshVehiclesList; this takes effect only after vehicles are loaded.
        if (compoundButton.getId() == R.id.cb_include_unavailable_vehicles && allVehicles != null) {
            if (b)
                refreshVehiclesList(false);
            else
                refreshVehiclesList(true);
        }
    }

    // dateType 1: pick-up date (also copied to drop-off), 2: drop-off date
    public void selectDate(int dateType) {
        // The dialog opens at the stored values for the chosen type, and the callback saves the
        // picked values back into them.
        DatePickerDialog pickupDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {

                if (dateType == 1) {
                    SplitPickupDateMonth = mMonth;
                } else SplitDropoffDateMonth = mMonth;

                if (dateType == 1) {
                    SplitPickupDateDay = mDay;
                } else SplitDropoffDateDay = mDay;

                if (dateType == 1) {
                    SplitPickupDateYear = mYear;
                } else SplitDropoffDateYear = mYear;


                String date;

                // The month is 0-based, so 1 is added before padding. For example, month 2 and day
                // 5 give "03/05/" followed by the year, and month 11 and day 20 give "12/20/"
                // followed by the year.
                if (mDay <= 9)
                    date = (mMonth + 1 > 9 ? "" : "0") + (mMonth + 1) + "/0" + mDay + "/" + mYear;
                else
                    date = (mMonth + 1 > 9 ? "" : "0") + (mMonth + 1) + "/" + mDay + "/" + mYear;

                // A new pick-up date is also copied to drop-off, so drop-off never starts before
                // pick-up.
                if (dateType == 1) {
                    pickUpDateTextView.setText(date);
                    pickupDate = date;
                    dropOffDateTextView.setText(date);
                    dropoffDate = date;
                } else {
                    dropOffDateTextView.setText(date);
                    dropoffDate = date;
                }

                // A date change invalidates the loaded rates, so the rate spinner is cleared and
                // the touch listener is attached again to reload rates.
                rateSpinner.setOnTouchListener(SummaryFragment.this::onTouch);
                initRates();
                noVehicleTypesFound = true;


            }
        }, dateType == 1 ? SplitPickupDateYear : SplitDropoffDateYear, dateType == 1 ? SplitPickupDateMonth : SplitDropoffDateMonth, dateType == 1 ? SplitPickupDateDay : SplitDropoffDateDay);
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        // The drop-off dialog's earliest date is the shown pick-up date; if that text does not
        // parse as MM/dd/yyyy, the error is printed and no minimum is set.
        if (dateType == 2) {
            try {
                date = sdf.parse(pickUpDateTextView.getText().toString());
                pickupDatePickerDialog.getDatePicker().setMinDate(date.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        pickupDatePickerDialog.show();

    }

    // timeType 1: pick-up time, 2: drop-off time
    public void selectTime(int timeType) {
        TimePickerDialog pickupDatePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int mHour, int mMinute) {
                if (timeType == 1) {
                    PickupTime24 = mHour;
                } else DropoffTime24 = mHour;

                if (timeType == 1) {
                    SplitPickupTimeMinute = mMinute;
                } else SplitDropoffTimeMinute = mMinute;

                // The 12-hour conversion writes the shared SplitPickup fields for either time
                // type; the time text is then built from those fields.
                PickupTimeFormat(mHour);

                String date;

                // Examples: 0:05 gives "12:05 AM", 9:30 gives "09:30 AM", and 14:07 gives "02:07
                // PM". The hour is padded only from 1 to 9.
                if (mMinute <= 9)
                    date = (SplitPickupTimeHour > 9 || SplitPickupTimeHour == 0 ? "" : "0") + SplitPickupTimeHour + ":0" + mMinute + " " + SplitPickupTimeFormat;
                else
                    date = (SplitPickupTimeHour > 9 || SplitPickupTimeHour == 0 ? "" : "0") + SplitPickupTimeHour + ":" + mMinute + " " + SplitPickupTimeFormat;

                if (timeType == 1) {
                    pickUpTimeTextView.setText(date);
                    pickupTime = date;
                } else {
                    dropOffTimeTextView.setText(date);
                    dropoffTime = date;
                }

                rateSpinner.setOnTouchListener(SummaryFragment.this::onTouch);
                initRates();
                noVehicleTypesFound = true;
            }
        }, timeType == 1 ? PickupTime24 : DropoffTime24, timeType == 1 ? SplitPickupTimeMinute : SplitDropoffTimeMinute, false);
        pickupDatePickerDialog.show();
    }

    // Converts a 24-hour value to a 12-hour value with an AM/PM marker
    public void PickupTimeFormat(int hours) {
        // Midnight becomes 12 AM, noon stays 12 PM, hours 13 to 23 drop by 12 and are PM, and
        // hours 1 to 11 are AM, so the result is always 1 to 12.
        if (hours == 0) {
            hours += 12;
            SplitPickupTimeFormat = "AM";
        } else if (hours == 12) {
            SplitPickupTimeFormat = "PM";
        } else if (hours > 12) {
            hours -= 12;
            SplitPickupTimeFormat = "PM";
        } else {
            SplitPickupTimeFormat = "AM";
        }
        SplitPickupTimeHour = hours;
    }

    private void initDateTime() {
        // Pick-up defaults to today and drop-off to the next day, using the Calendar addition that
        // handles month and year rollover. Both times default to now in the device's default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
        try {
            pickupDate = dateFormat.format(new Date());
            pickUpDateTextView.setText(pickupDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(pickupDate));
            calendar.add(Calendar.DATE, 1);
            dropoffDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            dropOffDateTextView.setText(dropoffDate);
            pickupTime = timeFormat.format(new Date());
            pickUpTimeTextView.setText(pickupTime);
            dropoffTime = pickupTime;
            dropOffTimeTextView.setText(pickupTime);

            Time now = new Time(Time.getCurrentTimezone());
            now.setToNow();


            // The DatePicker seed comes from android.text.format.Time, whose month is 0-based like
            // the picker's. Only the pick-up values are seeded here.
            SplitPickupDateYear = now.year;
            SplitPickupDateMonth = now.month;
            SplitPickupDateDay = now.monthDay;

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Rates are requested on finger lift, once locations exist, using the current spinner
        // selections and the shown date and time texts. Returning true consumes every touch, so
        // the dropdown does not open until bindVehicleTypes removes this listener.
        if (view.getId() == R.id.spinner_rate && locationList != null && motionEvent.getAction() == MotionEvent.ACTION_UP)
            presenter.getAvailableRates(locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId(), locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getDropOffLocations().get(dropoffLocationSpinner.getSelectedItemPosition()).getLocationId(), pickUpDateTextView.getText().toString() + " " + pickUpTimeTextView.getText().toString(), dropOffDateTextView.getText().toString() + " " + dropOffTimeTextView.getText().toString(), loginPreferenceUtil.getMail(), mVehicle.getVehicleTypeId());
        return true;
    }

    public void initRates() {
        // Clearing the rates blocks add-on management. Setting the single placeholder item also
        // fires a rate selection, which does nothing while the rates are null.
        vehicleTypeAndRates = null;
        List<String> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.select_rate));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, list);
        rateSpinner.setAdapter(adapter);
    }

    /**
     * The RateValues stored here under "rateValues" is the one Next sends with the reservation.
     */
    private void setRateValues(QuoteCalculate quoteCalculate) {
        ((StartRentalActivity) context).bundle.putParcelable("rateValues", new RateValues(
                quoteCalculate.getHourlyRate(),
                quoteCalculate.getDailyRate(),
                quoteCalculate.getWeeklyRate(),
                quoteCalculate.getMonthlyRate(),
                quoteCalculate.getkMAllowedDaily(),
                quoteCalculate.getkMAllowedWeekly(),
                quoteCalculate.getkMAllowedMonthly(),
                quoteCalculate.getKmExceedRate(),
                quoteCalculate.getExtraDailyRate(),
                quoteCalculate.getFuel(),
                quoteCalculate.getPropane()));
    }

    /**
     * The four views of the additional-driver row are always shown or hidden together.
     */
    private void showAdditionalDriverSection() {
        additionalDriverTitleTextView.setVisibility(View.VISIBLE);
        additionalDriverTextView.setVisibility(View.VISIBLE);
        addNewCustomerImageView2.setVisibility(View.VISIBLE);
        searchCustomerImageView2.setVisibility(View.VISIBLE);
    }

    private void hideAdditionalDriverSection() {
        additionalDriverTitleTextView.setVisibility(View.GONE);
        additionalDriverTextView.setVisibility(View.GONE);
        addNewCustomerImageView2.setVisibility(View.GONE);
        searchCustomerImageView2.setVisibility(View.GONE);
    }

    /**
     * A Retrofit client is built from the stored server, client and token on every call. The
     * request marks the rental with the chosen additional driver and keeps the rental's drop-off
     * date and time; additionalDriver must be set, which Next checks.
     */
    void updateRental(int rentalId, Integer odometerOut, int fuelOut) {
        RestfulAPIs restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        UpdateRentalRequest updateRentalRequest = new UpdateRentalRequest(
                rentalId,
                false,
                fuelOut,
                odometerOut,
                loginPreferenceUtil.getAdminID(),
                new AdditionalDriver(additionalDriver.getCustomerInfo().getCustomerId()),
                mRental.getDropOffDateTime()
        );
        showLoadingDialog();
        restfulAPIs.updateRental(updateRentalRequest).enqueue(new Callback<UpdateRentalResponse>() {
            @Override
            public void onResponse(Call<UpdateRentalResponse> call, Response<UpdateRentalResponse> response) {
                if (response.isSuccessful()) {
                    // Success needs a 2xx response with a body whose state is true and whose
                    // description is exactly "Succeeded"; then the updated quote and totals are
                    // copied into the rental before the payment screen opens.
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        mRental.setChargesSummary(response.body().getUpdateRentalResult().getQuoteCalculateDTO().getChargeSummary());
                        mRental.setTotalAmount(response.body().getUpdateRentalResult().getTotalAmount());
                        mRental.setQuoteCalculateDTO(response.body().getUpdateRentalResult().getQuoteCalculateDTO());
                        Intent intent = new Intent(getActivity(), PaymentActivity.class);
                        intent.putExtra("rental", mRental);
                        intent.putExtra("isAdditionalDriver", true);
                        getActivity().startActivity(intent);
                    } else {
                        hideLoadingDialog();
                        // A failed update reports the server's description when a body is present,
                        // and a fixed message otherwise.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_rental));
                    }
                } else {
                    hideLoadingDialog();
                    presenter.onError(context.getString(R.string.invalid_response_update_rental));
                }
            }

            @Override
            public void onFailure(Call<UpdateRentalResponse> call, Throwable e) {
                hideLoadingDialog();
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Integer.valueOf accepts an optional sign and decimal digits within int range. For example,
     * "12345" passes, while "", "12,345", "12.5" and values above 2147483647 fail.
     */
    private boolean isValidOdometer() {
        try {
            Integer.valueOf(odometerOutEt.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void filterVehiclesByVehicleId(String vehicleId) {

    }

}
