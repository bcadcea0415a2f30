/*
 * Shows the rental-options step of the start-rental flow as a dialog. It reads the trip and the
 * chosen vehicle-type rate from the hosting StartRentalActivity's shared bundle and fills the
 * header from them. It loads add-ons through StartRentalPresenter. Each add-on the user picks or
 * drops goes into one of three id sets, which triggers a fresh quote and charges summary. Edited
 * rates are saved back into the same bundle and re-quoted. Continue copies the selected ids into
 * the bundle for later steps, then either advances the activity or, in quick-scan mode, just
 * closes the dialog.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.RateValues;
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
import com.dorrilor.mobileagentpro.models.response.VehicleTypeRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.editRate.EditRateFragment;
import com.dorrilor.mobileagentpro.ui.manageAddOns.ChargesSummaryDTOAdapter;
import com.dorrilor.mobileagentpro.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the presenter's View and as the listener for both the add-on list and the rate editor.
 * The activity's bundle serves as shared input and output with the other steps.
 */
public class RentalOptionsFragment extends DialogFragment implements StartRentalPresenter.View, AddOnsAdapter.onUpdateSelectedAddOnsListener, AddOnsAdapter.onAddOnClickListener, EditRateFragment.OnSaveRateValuesListener {

    private StartRentalPresenter presenter;
    private Button continueBtn;
    /**
     * Ids read from the bundle and handed to AddOnsAdapter. Stays null when the bundle has no
     * "rateOptionsIds" entry.
     */
    private List<Integer> rateOptionsIds = null;
    /**
     * Rate for the chosen vehicle type, taken from the bundle. Its type id, rate id, mileage and
     * capacity figures drive both the header and every quote request.
     */
    private VehicleTypeRate vehicleTypeRate = null;

    /**
     * Created in onCreateView and reused by both edit-rate links. Its public value fields are read
     * back when the user saves.
     */
    private EditRateFragment editRateFragment;

    /**
     * Selected add-on ids, one set per category. The same set objects are passed to AddOnsAdapter.
     * A set ignores repeated adds, so selecting the same id twice sends it only once in a quote.
     */
    private Set<Integer> insuranceListIds = new HashSet<>();
    private Set<Integer> miscChargeListIds = new HashSet<>();
    private Set<Integer> taxListIds = new HashSet<>();


    private TextView pickUpLocationTextView;
    private TextView dropOffLocationTextView;
    private TextView pickUpDateTimeTextView;
    private TextView dropOffDateTimeTextView;
    private ImageView vehicleTypeImageView;
    private TextView vehicleTypeTextView;
    private TextView distanceAllowedTextView;
    private ImageView personImageView;
    private ImageView luggageImageView;
    private ImageView doorsImageView;
    private TextView numPassengersTextView;
    private TextView numLuggageTextView;
    private TextView numDoorsTextView;
    private TextView editRateTextView;
    private TextView editRateTextView2;
    private RecyclerView chargesSummaryRecycler;
    private RecyclerView addonsRecycler;
    private View tableTitlesBackgroundView;

    private TextView noAddonsTextView;
    private ProgressBar chargesSummaryProgressBar;
    private ProgressBar addonsProgressBar;
    private AddOnsAdapter addOnsAdapter;
    private ChargesSummaryDTOAdapter chargesSummaryDTOAdapter;
    private LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Same object as StartRentalActivity.bundle, not a copy, so every put here is visible to the
     * activity and to later steps.
     */
    private Bundle bundle = null;


    private TextView titleTextView;
    private TextView pickUpTitleTextView;
    private TextView dropOffTitleTextView;
    private TextView chargesSummaryTitleTextView;
    private TextView chargeTitleTextView;
    private TextView unitTitleTextView;
    private TextView rateTitleTextView;
    private TextView totalTitleTextView;

    private TextView recommendedAddOnsTitle;

    private Context context;
    /**
     * Read inside onCreateView, so it must be set before the dialog is shown to have any effect on
     * the layout.
     */
    public Boolean isQuickScan = false;


    /**
     * The cast requires the host to be StartRentalActivity. Each attach clears the three
     * customer-name entries in the shared bundle to null. It then keeps the bundle reference that
     * the rest of the fragment reads and writes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((StartRentalActivity) context).bundle.putString("CustomerFullName", null);
        ((StartRentalActivity) context).bundle.putString("CustomerFirstName", null);
        ((StartRentalActivity) context).bundle.putString("CustomerLastName", null);
        bundle = ((StartRentalActivity) context).bundle;
    }

    /**
     * setStyle has to run here, before the DialogFragment builds its dialog, for the no-title
     * style to apply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * Builds the whole screen. It copies inputs out of the bundle, fills the trip and vehicle
     * details, and wires the edit-rate and continue buttons. It starts the add-on and quote
     * requests, then applies quick-scan hiding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rental_options, container, false);
        // Clears the window's default background so only the inflated layout is drawn, and drops
        // the dialog title bar. The guard skips this when the fragment is not running as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        // Fields outlive the view, so the selection is reset each time the view is rebuilt. Ids
        // saved to the bundle by an earlier Continue are not reloaded into these sets.
        insuranceListIds.clear();
        miscChargeListIds.clear();
        taxListIds.clear();
        // Each value is replaced only when the bundle has it, so a value from an earlier view
        // build is kept otherwise.
        if (bundle != null && bundle.getParcelable("vehicleTypeRate") != null) {
            vehicleTypeRate = bundle.getParcelable("vehicleTypeRate");
        }
        if (bundle != null && bundle.getIntegerArrayList("rateOptionsIds") != null) {
            rateOptionsIds = bundle.getIntegerArrayList("rateOptionsIds");
        }

        titleTextView = view.findViewById(R.id.tv_title);
        pickUpTitleTextView = view.findViewById(R.id.tv_pickup_title);
        dropOffTitleTextView = view.findViewById(R.id.tv_return_title);
        chargesSummaryTitleTextView = view.findViewById(R.id.tv_charges_summary_title);
        chargeTitleTextView = view.findViewById(R.id.title_charge);
        unitTitleTextView = view.findViewById(R.id.title_unit);
        rateTitleTextView = view.findViewById(R.id.title_rate);
        totalTitleTextView = view.findViewById(R.id.title_total);

        tableTitlesBackgroundView = view.findViewById(R.id.table_titles_background);

        pickUpLocationTextView = view.findViewById(R.id.tv_pickup_location);
        pickUpLocationTextView.setText(bundle != null? bundle.getString("pickUpLocation") : "");
        dropOffLocationTextView = view.findViewById(R.id.tv_return_location);
        dropOffLocationTextView.setText(bundle != null? bundle.getString("dropOffLocation") : "");
        pickUpDateTimeTextView = view.findViewById(R.id.tv_pickup_date_time);
        // Date and time are joined with a space before parsing. A missing entry makes the string
        // contain "null", the parse fails, and the text is empty.
        pickUpDateTimeTextView.setText(bundle != null? formatDateTime(bundle.getString("pickUpDate") + " " + bundle.getString("pickUpTime")) : "");
        dropOffDateTimeTextView = view.findViewById(R.id.tv_return_date_time);
        dropOffDateTimeTextView.setText(bundle != null? formatDateTime(bundle.getString("dropOffDate") + " " + bundle.getString("dropOffTime")) : "");
        vehicleTypeImageView = view.findViewById(R.id.iv_vehicle_type_image);
        // The image loads only for a non-empty URL. On a failed load Picasso shows
        // car_placeholder; with no URL the view keeps its layout default.
        if (vehicleTypeRate != null && vehicleTypeRate.getGetVehicleTypeImage() != null && !vehicleTypeRate.getGetVehicleTypeImage().isEmpty()) {
            Picasso.get().load(vehicleTypeRate.getGetVehicleTypeImage()).error(context.getResources().getDrawable(R.drawable.car_placeholder)).into(vehicleTypeImageView);
        }
        personImageView = view.findViewById(R.id.imageView4);
        luggageImageView = view.findViewById(R.id.imageView5);
        doorsImageView = view.findViewById(R.id.imageView6);
        vehicleTypeTextView = view.findViewById(R.id.tv_vehicle_type);
        vehicleTypeTextView.setText(vehicleTypeRate.getVehicleTypeName() != null ? vehicleTypeRate.getVehicleTypeName() : "");
        distanceAllowedTextView = view.findViewById(R.id.tv_distance_allowed);
        // An included mileage of 0 means unlimited. Any other value, say 150, is shown through the
        // mileage_allowed string as "150".
        distanceAllowedTextView.setText(vehicleTypeRate != null && vehicleTypeRate.getIncludedMileage() == 0 ? context.getResources().getString(R.string.unlimited_miles) :
                context.getResources().getString(R.string.mileage_allowed, String.valueOf(vehicleTypeRate.getIncludedMileage())));
        numPassengersTextView = view.findViewById(R.id.tv_number_of_passengers);
        // A count of -1 marks an unknown value and leaves the text blank. The same rule applies to
        // luggage and doors below.
        numPassengersTextView.setText(vehicleTypeRate.getNumPassenger() != -1 ? context.getString(R.string.number_of_passengers, vehicleTypeRate.getNumPassenger()) : "");
        numLuggageTextView = view.findViewById(R.id.tv_number_of_luggage);
        numLuggageTextView.setText(vehicleTypeRate.getNumLuggage() != -1 ? context.getString(R.string.number_of_luggage, vehicleTypeRate.getNumLuggage()) : "");
        numDoorsTextView = view.findViewById(R.id.tv_number_of_doors);
        numDoorsTextView.setText(vehicleTypeRate.getNumDoors() != -1 ? context.getString(R.string.number_of_doors, vehicleTypeRate.getNumDoors()) : "");
        editRateTextView = view.findViewById(R.id.tv_edit_rate);
        editRateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editRateFragment is assigned later in this method, but clicks only arrive after
                // the view is returned, so it is set by then.
                editRateFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        editRateTextView2 = view.findViewById(R.id.tv_edit_rate2);
        editRateTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRateFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        noAddonsTextView = view.findViewById(R.id.tv_no_addons);
        chargesSummaryProgressBar = view.findViewById(R.id.pb_charges_summary);
        addonsProgressBar = view.findViewById(R.id.pb_addons);
        chargesSummaryRecycler = view.findViewById(R.id.rv_charges_summary);
        chargesSummaryRecycler.setLayoutManager(new LinearLayoutManager(context));
        chargesSummaryRecycler.setHasFixedSize(true);
        addonsRecycler = view.findViewById(R.id.rv_addons);
        addonsRecycler.setLayoutManager(new LinearLayoutManager(context));
        addonsRecycler.setHasFixedSize(true);
        continueBtn = view.findViewById(R.id.btn_continue);
        // Copies the sets into ArrayLists under the "selected…IdList" keys so later steps read the
        // final choice. Normal mode moves the activity to step 4 and logs an AppCenter event named
        // for reservation or rental; quick-scan mode only dismisses.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putIntegerArrayList("selectedMiscChargesIdList", new ArrayList<>(miscChargeListIds));
                bundle.putIntegerArrayList("selectedInsuranceIdList", new ArrayList<>(insuranceListIds));
                bundle.putIntegerArrayList("selectedTaxesIdList", new ArrayList<>(taxListIds));
                if (!isQuickScan) {
                    ((StartRentalActivity) context).changeCurrentFragment(4);
                    Utils.addAppCenterEvent(
                            ((StartRentalActivity) context).makeNewReservation ? "Reservation_RentalOptions_Continue_Click" : "Rental_RentalOptions_Continue_Click",
                            loginPreferenceUtil.getClientID()
                    );
                }else {
                    dismiss();
                }
            }
        });

        // The column titles stay invisible until bindChargesSummary delivers data.
        hideTableHeader();

        presenter = new StartRentalPresenter(this, this);
        // Add-ons are requested only when neither id is -1. Bundle.getInt returns 0 for a missing
        // key, so an absent pick-up location id still passes this check.
        if (vehicleTypeRate.getVehicleTypeId() != -1 && bundle.getInt("pickUpLocationId") != -1) {
            presenter.getAddOns(vehicleTypeRate.getVehicleTypeId(), bundle.getInt("pickUpLocationId"));
        }
        // The first quote goes out with empty selection sets and whatever "rateValues" the bundle
        // already holds.
        refreshChargesSummary();
        // Unlike the calls above, missing location ids default to -1 here.
        presenter.getAvailableVehicles(
                bundle.getInt("pickUpLocationId", -1),
                bundle.getInt("dropOffLocationId", -1),
                bundle.getString("pickUpDate") + " " + bundle.getString("pickUpTime"),
                bundle.getString("dropOffDate") + " " + bundle.getString("dropOffTime"),
                0
        );
        RateValues rateValues = ((StartRentalActivity) context).bundle.getParcelable("rateValues");
        // A new editor is made on each view build and preloaded with any previously saved rate
        // values so they reappear when it opens.
        editRateFragment = new EditRateFragment();
        editRateFragment.setOnSaveRateValuesListener(this);
        if (rateValues != null) {
            editRateFragment.setValues(rateValues);
        }

        // Quick scan hides the trip and vehicle details along with the first edit-rate link, and
        // shows the second link in their place.
        if (isQuickScan) {
            titleTextView.setVisibility(View.GONE);
            pickUpTitleTextView.setVisibility(View.GONE);
            dropOffTitleTextView.setVisibility(View.GONE);
            pickUpLocationTextView.setVisibility(View.GONE);
            dropOffLocationTextView.setVisibility(View.GONE);
            pickUpDateTimeTextView.setVisibility(View.GONE);
            dropOffDateTimeTextView.setVisibility(View.GONE);
            vehicleTypeImageView.setVisibility(View.GONE);
            vehicleTypeTextView.setVisibility(View.GONE);
            distanceAllowedTextView.setVisibility(View.GONE);
            personImageView.setVisibility(View.GONE);
            luggageImageView.setVisibility(View.GONE);
            doorsImageView.setVisibility(View.GONE);
            numPassengersTextView.setVisibility(View.GONE);
            numLuggageTextView.setVisibility(View.GONE);
            numDoorsTextView.setVisibility(View.GONE);
            editRateTextView.setVisibility(View.GONE);
            editRateTextView2.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * The table header uses VISIBLE and INVISIBLE rather than GONE, so it keeps its space and the
     * layout does not jump when a summary arrives.
     */
    void showTableHeader() {
        chargesSummaryTitleTextView.setVisibility(View.VISIBLE);
        chargeTitleTextView.setVisibility(View.VISIBLE);
        unitTitleTextView.setVisibility(View.VISIBLE);
        rateTitleTextView.setVisibility(View.VISIBLE);
        totalTitleTextView.setVisibility(View.VISIBLE);
        tableTitlesBackgroundView.setVisibility(View.VISIBLE);
    }

    void hideTableHeader() {
        chargesSummaryTitleTextView.setVisibility(View.INVISIBLE);
        chargeTitleTextView.setVisibility(View.INVISIBLE);
        unitTitleTextView.setVisibility(View.INVISIBLE);
        rateTitleTextView.setVisibility(View.INVISIBLE);
        totalTitleTextView.setVisibility(View.INVISIBLE);
        tableTitlesBackgroundView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChargesSummaryProgressBar() {
        chargesSummaryProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChargesSummaryProgressBar() {
        chargesSummaryProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAddOnsProgressBar() {
        addonsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddonsProgressBar() {
        addonsProgressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces the adapter on every quote result rather than updating the old one, and reveals the
     * header hidden by refreshChargesSummary.
     */
    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargesSummaryDTOS) {
        showTableHeader();
        chargesSummaryDTOAdapter = new ChargesSummaryDTOAdapter(chargesSummaryDTOS, context);
        chargesSummaryRecycler.setAdapter(chargesSummaryDTOAdapter);
        chargesSummaryRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the list. The header stays as the last show or hide call left it.
     */
    @Override
    public void hideChargesSummary() {
        chargesSummaryRecycler.setVisibility(View.GONE);
    }

    /**
     * Passes the live selection sets, so the adapter can add to and read the same sets this
     * fragment quotes from. rateOptionsIds may be null here.
     */
    @Override
    public void bindAddons(List<GetAddOnsResult> getAddOnsResults) {
        addOnsAdapter = new AddOnsAdapter(getAddOnsResults, context, this, this, insuranceListIds, miscChargeListIds, taxListIds, rateOptionsIds);
        addonsRecycler.setAdapter(addOnsAdapter);
    }

    /**
     * Besides hiding the add-on spinner, this always shows the no-add-ons message.
     */
    @Override
    public void hideLoadingDialog() {
        addonsProgressBar.setVisibility(View.GONE);
        noAddonsTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Each selection change adds or removes one id and then requests a full new quote with all
     * three sets.
     */
    @Override
    public void addMiscCharge(int misCCharge) {
        miscChargeListIds.add(misCCharge);
        refreshChargesSummary();
    }

    @Override
    public void removeMiscCharge(int misCCharge) {
        // Set<Integer>.remove takes an Object, so the int is boxed and removed by value, not by
        // position. Removing an id that is not present changes nothing but still re-quotes.
        miscChargeListIds.remove(misCCharge);
        refreshChargesSummary();
    }

    @Override
    public void addInsurance(int insurance) {
        insuranceListIds.add(insurance);
        refreshChargesSummary();
    }

    @Override
    public void removeInsurance(int insurance) {
        insuranceListIds.remove(insurance);
        refreshChargesSummary();
    }

    @Override
    public void addTax(int tax) {
        taxListIds.add(tax);
        refreshChargesSummary();
    }

    @Override
    public void removeTax(int tax) {
        taxListIds.remove(tax);
        refreshChargesSummary();
    }

    /**
     * Hides the header, then asks for a quote from copies of the three sets, the trip dates joined
     * as "date time", the vehicle type and rate ids, and the bundle's current "rateValues", which
     * may be null. The header returns when bindChargesSummary runs.
     */
    void refreshChargesSummary() {
        hideTableHeader();
        presenter.getQuoteCalculate(new ArrayList<>(insuranceListIds),
                new ArrayList<>(miscChargeListIds),
                new ArrayList<>(taxListIds),
                bundle.getInt("pickUpLocationId"),
                vehicleTypeRate.getVehicleTypeId(),
                bundle.getString("pickUpDate") + " " + bundle.getString("pickUpTime"),
                bundle.getString("dropOffDate") + " " + bundle.getString("dropOffTime"),
                vehicleTypeRate.getRateId(),
                (RateValues)((StartRentalActivity)context).bundle.getParcelable("rateValues"));
    }

    /**
     * Shows a dialog only for a non-null, non-empty message. The title is set as given, even if
     * null.
     */
    @Override
    public void onHintClick(String title, String message) {
        if (message != null && !message.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(getResources().getString(R.string.ok), null);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.show();
        }
    }

    /**
     * Parses "MM/dd/yyyy hh:mm aaa" and reformats it as day name, short month, day and 12-hour
     * time, both in the default locale. Any parse failure is logged and yields an empty string.
     */
    private String formatDateTime(String createdDatetime) {
        String convertedDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa");
        try {
            Date parsedDate = format1.parse(createdDatetime);
            SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM d, hh:mm aaa");
            convertedDate = dateFormat.format(parsedDate);
        } catch (ParseException e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
        return convertedDate;
    }

    /**
     * Packs the editor's eleven public fields into a RateValues and stores it under "rateValues"
     * in the shared bundle. It then re-quotes, since refreshChargesSummary reads that same entry.
     */
    @Override
    public void onSaveRateValuesBtnClicked() {
        ((StartRentalActivity)context).bundle.putParcelable("rateValues", new RateValues(
                editRateFragment.hourlyValue,
                editRateFragment.dailyValue,
                editRateFragment.weeklyValue,
                editRateFragment.monthlyValue,
                editRateFragment.kmDailyValue,
                editRateFragment.kmWeeklyValue,
                editRateFragment.kmMonthlyValue,
                editRateFragment.kmChargeValue,
                editRateFragment.extraDailyValue,
                editRateFragment.fuelChargeValue,
                editRateFragment.propaneValue
        ));
        refreshChargesSummary();
    }

    /**
     * From here to the end the View callbacks have empty bodies, so presenter calls to them leave
     * this screen unchanged.
     */
    @Override
    public void bindCompanies(List<Company> companies) {

    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> agreementForms) {

    }

    @Override
    public void bindCustomersList(List<Customer> customers) {

    }

    @Override
    public void bindLicenseCountryList(List<Country> countries) {

    }

    @Override
    public void bindLicenseStateList(List<State> states) {

    }

    @Override
    public void bindLocations(List<Location> companies) {

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse getPayMethodsResponse) {

    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypes) {

    }

    /**
     * Empty as well, so the result of the getAvailableVehicles request made in onCreateView does
     * not change anything shown here.
     */
    @Override
    public void bindVehicles(List<VehicleInfo> vehicleInfoList) {

    }

    @Override
    public void navigateBackToSummary(int location, String message) {

    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservationResponse) {

    }

    @Override
    public void navigateToPaymentScreen(Reservation reservationResponse) {

    }

    @Override
    public void showActivationDialog() {

    }

    @Override
    public void showCompaniesProgressBar() {

    }

    @Override
    public void hideCompaniesProgressBar() {

    }

    @Override
    public void showContractTypesPb() {

    }

    @Override
    public void hideContractTypePb() {

    }

    @Override
    public void showCustomersLoadingProgressBar() {

    }

    @Override
    public void hideCustomersLoadingProgressBar() {

    }

    @Override
    public void showLicenseCountryProgressBar() {

    }

    @Override
    public void hideLicenseCountryProgressBar() {

    }

    @Override
    public void showLicenseStateProgressBar() {

    }

    @Override
    public void hideLicenseStateProgressBar() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLocationProgressBar() {

    }

    @Override
    public void hideLocationProgressBar() {

    }

    @Override
    public void showNoVehicleTypes() {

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
    public void showVehicleTypesListProgressbar() {

    }

    @Override
    public void hideVehicleTypesListProgressbar() {

    }

    @Override
    public void showVehicleTypesListRetry() {

    }

    @Override
    public void hideVehicleTypesListRetry() {

    }

    @Override
    public void showVehicleProgressBar() {

    }

    @Override
    public void hideVehicleProgressBar() {

    }

    @Override
    public void showDateTimeProgressBar() {

    }

    @Override
    public void hideDateTimeProgressBar() {

    }

    /**
     * Also empty, so the customer-name entries cleared in onAttach are not filled again by this
     * fragment.
     */
    @Override
    public void bindCustomerNames() {
    }

    @Override
    public void bindLocationDateTime(String s) {

    }

    @Override
    public void showCustomerNameProgressBar() {

    }

    @Override
    public void hideCustomerNameProgressBar() {

    }

    /**
     * Last empty callback. Because the class implements StartRentalPresenter.View, any new
     * abstract method added to that interface needs an override here too.
     */
    @Override
    public void bindLocationsList(List<Location> locations) {

    }
}
