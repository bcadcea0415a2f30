/*
 * Lists the vehicle types and rates available for the pickup and return locations and times chosen
 * earlier in the start-rental flow. onAttach takes the hosting StartRentalActivity's shared
 * bundle. onCreateView reads the locations, dates, times and a vehicle type id from it, shows
 * them, and asks a StartRentalPresenter for available types and rates, passing the stored login
 * email. The presenter answers through the View callbacks: the progress and retry callbacks toggle
 * the spinner and the retry icon. bindVehicleTypes turns each type's quotes into list rows. Every
 * other View callback here has an empty body, because this screen only uses the vehicle-type list.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Company;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.QuoteCalculate;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectVehicleTypeFragment extends Fragment implements View.OnClickListener, StartRentalPresenter.View {

    /**
     * Set in onAttach and used by showToast, so toasts need the fragment to be attached.
     */
    public Context context;

    private TextView pickUpLocationTextView;
    private TextView dropOffLocationTextView;
    private TextView pickUpDateTimeTextView;
    private TextView dropOffDateTimeTextView;

    private ProgressBar loadingProgressBar;
    private RecyclerView vehicleTypesRecyclerView;
    private VehicleTypesListAdapter adapter;
    private ImageView retryImageView;

    private StartRentalPresenter presenter;
    private LoginPreferenceUtil loginPreferenceUtil;

    private String selectedPickupLocation, selectedDropoffLocation, selectedPickUpDate, selectedPickUpTime, selectedDropOffDate, selectedDropOffTime;
    /**
     * bundle.getInt returns 0 for an absent key, so once a bundle exists these -1 defaults are
     * replaced by 0 for any missing location or vehicle type id.
     */
    private int selectedPickUpLocationId = -1, selectedDropOffLocationId = -1, vehicleTypeId;
    /**
     * The same object the activity holds, so values written by other screens of the flow are
     * visible here.
     */
    private Bundle bundle = null;
    /**
     * Passed to the adapter unchanged; nothing in this class assigns it.
     */
    private List<Integer> rateOptionsIds = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be a StartRentalActivity; any other host throws
        // ClassCastException here.
        this.bundle = ((StartRentalActivity)context).bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_vehicle, container, false);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        // Views
        pickUpLocationTextView = (TextView) view.findViewById(R.id.tv_pickup_location);
        dropOffLocationTextView = (TextView) view.findViewById(R.id.tv_return_location);
        pickUpDateTimeTextView = (TextView) view.findViewById(R.id.tv_pickup_date_time);
        dropOffDateTimeTextView = (TextView) view.findViewById(R.id.tv_return_date_time);
        vehicleTypesRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_vehicleTypes);
        vehicleTypesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        vehicleTypesRecyclerView.setHasFixedSize(true);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        retryImageView = (ImageView) view.findViewById(R.id.iv_retry);
        retryImageView.setOnClickListener(this);

        // Data
        if (this.bundle != null) {
            selectedPickUpLocationId = bundle.getInt("pickUpLocationId");
            selectedDropOffLocationId = bundle.getInt("dropOffLocationId");
            selectedPickupLocation = bundle.getString("pickUpLocation");
            selectedDropoffLocation = bundle.getString("dropOffLocation");
            selectedPickUpDate = bundle.getString("pickUpDate");
            selectedPickUpTime = bundle.getString("pickUpTime");
            selectedDropOffDate = bundle.getString("dropOffDate");
            selectedDropOffTime = bundle.getString("dropOffTime");
            vehicleTypeId = bundle.getInt("vehicleTypeId");
        }

        // Populate views with data
        pickUpLocationTextView.setText(selectedPickupLocation);
        dropOffLocationTextView.setText(selectedDropoffLocation);
        // Date and time are joined with one space to match the parse pattern in formatDateTime:
        // month/day/four-digit year, then 12-hour time with an AM/PM marker.
        pickUpDateTimeTextView.setText(formatDateTime(selectedPickUpDate + " " + selectedPickUpTime));
        dropOffDateTimeTextView.setText(formatDateTime(selectedDropOffDate + " " + selectedDropOffTime));

        // Get available vehicle types
        presenter = new StartRentalPresenter(this, this);
        // The presenter receives the raw joined strings, not the display format, together with the
        // logged-in user's email.
        presenter.getAvailableVehicleTypesAndRates(selectedPickUpLocationId, selectedDropOffLocationId, selectedPickUpDate + " " + selectedPickUpTime, selectedDropOffDate + " " + selectedDropOffTime, loginPreferenceUtil.getMail());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_retry:
                // Retry sends the same request again with the values captured when the view was
                // created.
                presenter.getAvailableVehicleTypesAndRates(selectedPickUpLocationId, selectedDropOffLocationId, selectedPickUpDate + " " + selectedPickUpTime, selectedDropOffDate + " " + selectedDropOffTime, loginPreferenceUtil.getMail());
                break;
        }
    }

    /**
     * Parses the combined text with the input pattern, then reformats it as short weekday, short
     * month, day without padding, and 12-hour time, dropping the year. Both formats use the
     * default locale, so the AM/PM marker must match that locale's text.
     */
    private String formatDateTime(String dateTimeString) {
        String dateTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa");
        try {
            Date date = dateFormat.parse(dateTimeString);
            dateFormat = new SimpleDateFormat("E, MMM d, hh:mm aaa" );
            dateTime = dateFormat.format(date);
        } catch (ParseException e) {
            // On a parse failure the error is only logged, and the empty initial string is
            // returned, leaving the TextView blank.
            Log.v("Exception", e.getLocalizedMessage());
        }
        return dateTime;
    }

    @Override
    public void showToast(String message) {
        // Uses a long duration, unlike the short toasts in the search dialog.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showVehicleTypesListProgressbar() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVehicleTypesListProgressbar() {
        // INVISIBLE keeps the spinner's layout space, so the surrounding views do not shift when
        // it hides.
        loadingProgressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showVehicleTypesListRetry() {
        retryImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVehicleTypesListRetry() {
        retryImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> response) {
        // One row per vehicle type and quote pair: a type with three quotes yields three rows that
        // share the type's details.
        List<VehicleTypeRate> dataModelList = new ArrayList<VehicleTypeRate>();

        for (VehicleTypeAndRate item : response) {
            // A vehicleTypeId of -1 keeps every type; any other value keeps only the matching
            // type. For example, with types 3 and 5 returned and vehicleTypeId 5, only type 5's
            // quotes become rows.
            if (item.getVehicleType().getVehicleTypeId() == vehicleTypeId || vehicleTypeId == -1) {
                for (QuoteCalculate item1 : item.getQuoteCalculates()) {
                    // The bag count shown is large plus small bags, so 2 large and 1 small give 3.
                    VehicleTypeRate model = new VehicleTypeRate(item.getVehicleType().getVehicleTypeId(), item.getVehicleType().getVehicleTypeName(), item.getVehicleType().getVehicleTypeImage(),
                            item.getVehicleType().getNumberOfSeats(), item.getVehicleType().getNumberOfBagsLarge() + item.getVehicleType().getNumberOfBagsSmall(), item.getVehicleType().getNumberOfDoors(),
                            item1.getRateId(), item1.getRateCode(), item1.getDailyRate(), item1.getHourlyRate(), item1.getWeeklyRate(),
                            item1.getMonthlyRate(), item1.getKmExceedRate(), item1.getkMAllowedDaily(), item1.getkMAllowedWeekly(), item1.getkMAllowedMonthly(),
                            item1.getExtraDailyRate(), item1.getFuel(), item1.getPropane(), item1.getIncludedMileage(), item1.getRateOptionsIds());
                    dataModelList.add(model);
                }
            }
        }

        // Set the adapter
        adapter = new VehicleTypesListAdapter(dataModelList, getActivity(), rateOptionsIds);
        vehicleTypesRecyclerView.setAdapter(adapter);
    }

    /**
     * From here to the end, each callback has an empty body; presenter results meant for other
     * steps of the flow have no effect on this screen.
     */
    @Override
    public void bindCompanies(List<Company> companiesDTOS) {

    }

    @Override
    public void bindLocationsList(List<Location> locations) {

    }

    @Override
    public void bindLocations(List<Location> locations) {

    }

    @Override
    public void bindVehicles(List<VehicleInfo> response) {

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse getPayMethodsResult) {

    }

    @Override
    public void showLocationProgressBar() {

    }

    @Override
    public void hideLocationProgressBar() {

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
    public void showDateTimeProgressBar() {

    }

    @Override
    public void hideDateTimeProgressBar() {

    }

    @Override
    public void showVehicleProgressBar() {

    }

    @Override
    public void hideVehicleProgressBar() {

    }

    @Override
    public void showCompaniesProgressBar() {

    }

    @Override
    public void hideCompaniesProgressBar() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Empty, so a presenter request to return to the summary does not navigate from this screen.
     */
    @Override
    public void navigateBackToSummary(int reservationId, String reservationType) {

    }

    @Override
    public void bindAddons(List<GetAddOnsResult> addOnsResults) {

    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> getContractTypesResult) {

    }

    @Override
    public void bindCustomerNames() {

    }

    @Override
    public void bindCustomersList(List<Customer> customers) {

    }

    @Override
    public void bindLicenseCountryList(List<Country> countries) {

    }

    @Override
    public void bindLicenseStateList(List<State> getStatesResult) {

    }

    @Override
    public void bindLocationDateTime(String dateTime) {

    }

    @Override
    public void showActivationDialog() {

    }

    /**
     * The payment and confirmation navigation callbacks below are also empty here, so a
     * reservation result does not move the flow from this fragment.
     */
    @Override
    public void navigateToPaymentScreen(Reservation reservation) {

    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservation) {

    }

    /**
     * Empty, so a report of no vehicle types leaves the list as it was and shows no message from
     * this method.
     */
    @Override
    public void showNoVehicleTypes() {

    }

    @Override
    public void hideChargesSummary() {

    }

    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargesSummaryDTOS) {

    }

    @Override
    public void showChargesSummaryProgressBar() {

    }

    @Override
    public void hideChargesSummaryProgressBar() {

    }

    @Override
    public void showContractTypesPb() {

    }

    @Override
    public void hideContractTypePb() {

    }

    @Override
    public void showCustomerNameProgressBar() {

    }

    @Override
    public void hideCustomerNameProgressBar() {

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
    public void showAddOnsProgressBar() {

    }

    @Override
    public void hideAddonsProgressBar() {

    }

    @Override
    public void showCustomersLoadingProgressBar() {

    }

    /**
     * Like the other loading callbacks after bindVehicleTypes, this only meets the interface
     * contract and changes nothing on screen.
     */
    @Override
    public void hideCustomersLoadingProgressBar() {

    }
}
