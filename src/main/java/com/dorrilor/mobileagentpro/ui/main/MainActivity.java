/*
 * Runs the app's main screen: a toolbar, a bottom navigation bar and a container that swaps
 * between the dashboard, search and profile fragments, plus an "add" dialog and a rental-number
 * search dialog that initUi builds once. Dashboard callbacks, dialog buttons and navigation items
 * all go through a few start helpers. Each helper either launches another activity with intent
 * extras or shows the search fragment with the shared searchFragmentBundle. currentFragmentNumber
 * records the visible tab, so back returns to the dashboard before it leaves the app. A quick scan
 * result is sent to the server, and the reply picks a new rental, rental details or a toast.
 */
package com.dorrilor.mobileagentpro.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.stetho.Stetho;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.MobileAgentQuickScanRequest;
import com.dorrilor.mobileagentpro.models.response.MobileAgentQuickScanResponse;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.dashboard.DashboardFragment;
import com.dorrilor.mobileagentpro.ui.main.location.LocationFragment;
import com.dorrilor.mobileagentpro.ui.main.search.SearchFragment;
import com.dorrilor.mobileagentpro.ui.main.search.SearchResultActivity;
import com.dorrilor.mobileagentpro.ui.quickScan.QuickScanActivity;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalList.ReservationsRentalsListActivity;
import com.dorrilor.mobileagentpro.ui.startRental.StartRentalActivity;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener, AddFragment.OnFragmentInteractionListener, DashboardFragment.OnFeatureItemClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies the client ID used for every recorded event, and the server name and activation
     * token used to build the scan client.
     */
    LoginPreferenceUtil loginPreferenceUtil;

    /**
     * These buttons come from the add dialog layout, not the activity layout, and all of them use
     * this activity as their click listener.
     */
    Button addNewCustomerBtn, addNewReservationBtn, addNewRentalBtn, addNewInspectionBtn, vehicleExchangeBtn, additionalDriverBtn, paymentBtn;
    AlertDialog addAlertDialog, searchRentalsInspectionDialog;

    /**
     * The views of the inspection search dialog; onClick reads both the rental number and the
     * checked role when the search button is pressed.
     */
    EditText rentalNumberET;
    Button searchRentalsBtn;
    RadioGroup searchRoleRG;

    DashboardFragment mainFragment;
    AddFragment addFragment;
    SearchFragment searchFragment;
    LocationFragment locationFragment;
    ProfileFragment profileFragment;
    /**
     * 1 is the dashboard, 3 is search and 5 is profile, one more than the index passed to
     * showFragment; onBackPressed only lets the activity close at 1.
     */
    public int currentFragmentNumber = 1;

    BottomNavigationView navigationView;
    FrameLayout fragmentContainer;
    Toolbar mainToolbar;
    TextView toolBarTitle;

    /**
     * This bundle is shared across the search paths: each path clears it and then sets a single
     * mode flag before a new SearchFragment is given it.
     */
    Bundle searchFragmentBundle;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loginPreferenceUtil = new LoginPreferenceUtil(this);

        // A failed Stetho setup is only printed, so the screen still builds.
        try {
            Stetho.initializeWithDefaults(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after an inspection flow started from
        // here.
        clearInspectionOldData();
    }

    /**
     * Empties the whole "ReportDamages" preferences file and resets five static flags on
     * ReportDamagesActivity, so the next inspection started from here does not pick up values from
     * an earlier one.
     */
    private void clearInspectionOldData() {
        SharedPreferences sharedPreferences = getSharedPreferences("ReportDamages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().apply();
        ReportDamagesActivity.ReportDamagesWizardVisible = false;
        ReportDamagesActivity.ReportDamagesHaveImages = false;
        ReportDamagesActivity.isDirectInspectionCheckout = false;
        ReportDamagesActivity.isDirectInspectionCheckIn = false;
        ReportDamagesActivity.isCheckOut = false;
    }

    private void initUi() {
        mainToolbar = findViewById(R.id.main_toolbar);
        toolBarTitle = findViewById(R.id.toolbar_title);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        navigationView = findViewById(R.id.navigation_view);

        mainFragment = new DashboardFragment();
        mainFragment.setOnFeatureItemClickListener(this);
        searchFragment = new SearchFragment();
        searchFragmentBundle = new Bundle();
        searchFragmentBundle.putBoolean("isVehicleExchange", false);
        locationFragment = new LocationFragment();
        profileFragment = new ProfileFragment();
        // The location dialog reports changes to the dashboard's listener at first; the profile
        // tab points it at the profile's listener, and showFragment(0) points it back.
        locationFragment.setLocationChangeListener(mainFragment.getLocationChangeListener());

        AlertDialog.Builder addLayoutBuilder = new AlertDialog.Builder(MainActivity.this);
        // The inflated views are stored in fields so that onClick can match their ids; each dialog
        // is created once and then only shown and dismissed.
        View addLayoutView = getLayoutInflater().inflate(R.layout.add_dialog_layout, null);

        addNewCustomerBtn = addLayoutView.findViewById(R.id.btn_add_new_customer);
        addNewCustomerBtn.setOnClickListener(this);
        addNewReservationBtn = addLayoutView.findViewById(R.id.btn_add_new_reservation);
        addNewReservationBtn.setOnClickListener(this);
        addNewRentalBtn = addLayoutView.findViewById(R.id.btn_add_new_rental);
        addNewRentalBtn.setOnClickListener(this);
        addNewInspectionBtn = addLayoutView.findViewById(R.id.btn_add_new_inspection);
        addNewInspectionBtn.setOnClickListener(this);
        vehicleExchangeBtn = addLayoutView.findViewById(R.id.btn_vehicle_exchange);
        vehicleExchangeBtn.setOnClickListener(this);
        additionalDriverBtn = addLayoutView.findViewById(R.id.btn_additional_driver);
        additionalDriverBtn.setOnClickListener(this);
        paymentBtn = addLayoutView.findViewById(R.id.btn_payment);
        paymentBtn.setOnClickListener(this);
        addLayoutBuilder.setView(addLayoutView);
        addAlertDialog = addLayoutBuilder.create();

        AlertDialog.Builder searchRentalsInspectionLayoutBuilder = new AlertDialog.Builder(MainActivity.this);
        View searchRentalsInspectionLayoutView = getLayoutInflater().inflate(R.layout.search_rentals_inspection_dialog_layout, null);
        rentalNumberET = searchRentalsInspectionLayoutView.findViewById(R.id.et_rental_number);
        searchRoleRG = searchRentalsInspectionLayoutView.findViewById(R.id.role_radioGroup);
        searchRentalsBtn = searchRentalsInspectionLayoutView.findViewById(R.id.btn_search);
        searchRentalsBtn.setOnClickListener(this);
        searchRentalsInspectionLayoutBuilder.setView(searchRentalsInspectionLayoutView);
        searchRentalsInspectionDialog = searchRentalsInspectionLayoutBuilder.create();

        setSupportActionBar(mainToolbar);
        // The default title is hidden and toolBarTitle is set by hand on each tab change instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // The dashboard goes in first, which matches the starting currentFragmentNumber of 1.
        getFragmentManager().beginTransaction().
                replace(R.id.mainFragmentContainer, mainFragment).commit();
        navigationView.setOnNavigationItemSelectedListener(this);

        progressDialog = new ProgressDialog(this);
        // The user cannot cancel this dialog; only the scan callbacks dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

    }

    /**
     * The index matches the bottom menu position. Index 3 (location) has no case because location
     * opens as a dialog, and any unlisted index changes nothing.
     */
    void showFragment(int index) {

        switch (index) {
            case 0:
                getFragmentManager().beginTransaction()
                        .replace(R.id.mainFragmentContainer, mainFragment).commit();
                locationFragment.setLocationChangeListener(mainFragment.getLocationChangeListener());
                break;

            case 1:
                getFragmentManager().beginTransaction()
                        .replace(R.id.mainFragmentContainer, addFragment).commit();
                break;

            case 2:
                // A fresh SearchFragment is made on every visit so it receives whatever flag the
                // bundle holds at that moment, for example isPayment true after startAddPayment.
                searchFragment = new SearchFragment();
                searchFragment.setArguments(searchFragmentBundle);
                getFragmentManager().beginTransaction()
                        .replace(R.id.mainFragmentContainer, searchFragment).commit();
                break;

            case 4:
                getFragmentManager().beginTransaction()
                        .replace(R.id.mainFragmentContainer, profileFragment).commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_add_new_customer:
                startAddNewCustomer();
                break;

            case R.id.btn_add_new_reservation:
                startAddNewReservation();
                break;

            case R.id.btn_add_new_rental:
                startAddNewRental();
                // This event is recorded here rather than in startAddNewRental, so the dashboard's
                // Rent Now path records no event.
                Utils.addAppCenterEvent("AddNewPopup_Rental_Click", loginPreferenceUtil.getClientID());
                break;

            case R.id.btn_add_new_inspection:
                startAddNewInspection();
                break;

            case R.id.btn_vehicle_exchange:
                startAddNewVehicleExchange();
                break;
            case R.id.btn_additional_driver:
                startAddAdditionalDriver();
                break;
            case R.id.btn_payment:
                startAddPayment();
                break;

            case R.id.btn_search:
                // With an empty number the field shows an error and the dialog stays open; nothing
                // is launched.
                if (rentalNumberET.getText().toString().isEmpty()) {
                    rentalNumberET.setError("set rental number");
                    break;
                } else {
                    searchRentalsInspectionDialog.dismiss();
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("isInspection", true);
                    intent.putExtra("searchReservations", false);
                    intent.putExtra("searchRentals", true);
                    intent.putExtra("searchRentalNumber", rentalNumberET.getText().toString());

                    // If neither role button is checked, neither inspection flag is put and only
                    // the search extras are sent.
                    if (searchRoleRG.getCheckedRadioButtonId() == R.id.checkout_rb) {
                        intent.putExtra("inspectionCheckOut", true);
                        intent.putExtra("inspectionCheckIn", false);
                    } else if (searchRoleRG.getCheckedRadioButtonId() == R.id.checkin_rb) {
                        intent.putExtra("inspectionCheckIn", true);
                        intent.putExtra("inspectionCheckOut", false);
                    }

                    startActivity(intent);
                    break;
                }
        }
    }

    /**
     * The add helpers dismiss the add dialog after launching. They are also reached from dashboard
     * buttons, when that dialog may not be showing.
     */
    private void startAddNewCustomer() {
        Intent intent = new Intent(this, UpdateCustomerInfoActivity.class);
        intent.putExtra("addNewCustomer", true);
        startActivity(intent);
        addAlertDialog.dismiss();
        Utils.addAppCenterEvent("AddNewPopup_Customer_Click", loginPreferenceUtil.getClientID());
    }

    /**
     * Reservation and rental share StartRentalActivity; only createReservationOnly (true here,
     * false in startAddNewRental) tells them apart.
     */
    private void startAddNewReservation() {
        Intent intent = new Intent(this, StartRentalActivity.class);
        intent.putExtra("createReservationOnly", true);
        startActivity(intent);
        addAlertDialog.dismiss();
        Utils.addAppCenterEvent("AddNewPopup_Reservation_Click", loginPreferenceUtil.getClientID());
    }

    private void startAddNewRental() {
        Intent intent = new Intent(this, StartRentalActivity.class);
        intent.putExtra("createReservationOnly", false);
        startActivity(intent);
        addAlertDialog.dismiss();
    }

    /**
     * Swaps the add dialog for the search dialog and resets the text and error, so a number from
     * an earlier search is not shown.
     */
    private void startAddNewInspection() {
        addAlertDialog.dismiss();
        searchRentalsInspectionDialog.show();
        rentalNumberET.setText("");
        rentalNumberET.setError(null);
        Utils.addAppCenterEvent("AddNewPopup_Inspection_Click", loginPreferenceUtil.getClientID());
    }

    /**
     * This helper and the next two follow the same pattern: clear the bundle, set one mode flag,
     * check menu item 2, show search and set currentFragmentNumber to 3. The additional driver and
     * payment helpers leave isVehicleExchange absent rather than false.
     */
    private void startAddNewVehicleExchange() {
        searchFragmentBundle.clear();
        searchFragmentBundle.putBoolean("isVehicleExchange", true);
        navigationView.getMenu().getItem(2).setChecked(true);
        showFragment(2);
        toolBarTitle.setText(R.string.search);
        currentFragmentNumber = 3;
        addAlertDialog.dismiss();
    }

    private void startAddAdditionalDriver() {
        searchFragmentBundle.clear();
        searchFragmentBundle.putBoolean("isAdditionalDriver", true);
        navigationView.getMenu().getItem(2).setChecked(true);
        showFragment(2);
        toolBarTitle.setText(R.string.search);
        currentFragmentNumber = 3;
        addAlertDialog.dismiss();
    }

    private void startAddPayment() {
        searchFragmentBundle.clear();
        searchFragmentBundle.putBoolean("isPayment", true);
        navigationView.getMenu().getItem(2).setChecked(true);
        showFragment(2);
        toolBarTitle.setText(R.string.search);
        currentFragmentNumber = 3;
        addAlertDialog.dismiss();
    }

    /**
     * The four list buttons open the same list activity with view_state 1 (leaving today), 2
     * (returning today), 3 (reservations) or 4 (rentals).
     */
    @Override
    public void onLeavingTodayBtnClicked() {
        Intent intent = new Intent(this, ReservationsRentalsListActivity.class);
        intent.putExtra("view_state", 1);
        startActivity(intent);
    }

    @Override
    public void onReturningTodayBtnClicked() {
        Intent intent = new Intent(this, ReservationsRentalsListActivity.class);
        intent.putExtra("view_state", 2);
        startActivity(intent);
    }

    @Override
    public void onReservationsBtnClicked() {
        Intent intent = new Intent(this, ReservationsRentalsListActivity.class);
        intent.putExtra("view_state", 3);
        startActivity(intent);
    }

    @Override
    public void onRentalsBtnClicked() {
        Intent intent = new Intent(this, ReservationsRentalsListActivity.class);
        intent.putExtra("view_state", 4);
        startActivity(intent);
    }

    @Override
    public void onRentNowBtnClicked() {
        startAddNewRental();
    }

    @Override
    public void onSearchBtnClicked() {
        // The plain search drops any mode flag (additional driver, payment) left from the add dialog.
        searchFragmentBundle.clear();
        searchFragmentBundle.putBoolean("isVehicleExchange", false);
        navigationView.getMenu().getItem(2).setChecked(true);
        showFragment(2);
        toolBarTitle.setText(R.string.search);
        currentFragmentNumber = 3;
    }

    @Override
    public void onAddCustomerBtnClicked() {
        startAddNewCustomer();
    }

    @Override
    public void onAddReservationBtnClicked() {
        startAddNewReservation();
    }

    @Override
    public void onAddInspectionBtnClicked() {
        startAddNewInspection();
    }

    @Override
    public void onAddVehicleExchangeBtnClicked() {
        startAddNewVehicleExchange();
    }

    @Override
    public void onQuickRentBtnClicked() {
        Intent intent = new Intent(this, QuickScanActivity.class);
        // Request code 3 is the one onActivityResult matches before it runs scanVehicle.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onBackPressed() {

        // On any tab other than the dashboard, back returns to the dashboard with its title and
        // state instead of closing.
        if (currentFragmentNumber == 1)
            super.onBackPressed();
        else {
            navigationView.getMenu().getItem(0).setChecked(true);
            showFragment(0);
            toolBarTitle.setText(R.string.app_name);
            currentFragmentNumber = 1;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Returning false means the navigation view does not mark the item as selected itself, so
        // each branch checks its item by hand. The add and location branches leave both the
        // checked item and currentFragmentNumber unchanged.
        switch (item.getItemId()) {
            case R.id.home:
                navigationView.getMenu().getItem(0).setChecked(true);
                showFragment(0);
                toolBarTitle.setText(R.string.app_name);
                currentFragmentNumber = 1;
                break;
            case R.id.add:
                addAlertDialog.show();
                break;
            case R.id.location:
                locationFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.search:
                searchFragmentBundle.clear();
                searchFragmentBundle.putBoolean("isVehicleExchange", false);
                navigationView.getMenu().getItem(2).setChecked(true);
                showFragment(2);
                toolBarTitle.setText(R.string.search);
                currentFragmentNumber = 3;
                break;
            case R.id.profile:
                navigationView.getMenu().getItem(4).setChecked(true);
                showFragment(4);
                toolBarTitle.setText(R.string.profile);
                currentFragmentNumber = 5;
                // While the profile tab is shown, location changes go to the profile's listener.
                locationFragment.setLocationChangeListener(profileFragment.getLocationChangeListener());
                break;
        }

        return false;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed scans are ignored; a successful scan supplies the scanned text under
        // "result".
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String qrCodeValue = data.getStringExtra("result");
            scanVehicle(qrCodeValue);
        }
    }

    private void scanVehicle(String scannedNumber) {
        progressDialog.show();
        // A Retrofit client is built for each scan from the stored server name, client ID and
        // token.
        Retrofit retrofit = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken());
        RestfulAPIs client = retrofit.create(RestfulAPIs.class);
        Log.v("", "");
        Call<MobileAgentQuickScanResponse> mobileAgentQuickScanResponseCall = client.mobileAgentQuickScan(new MobileAgentQuickScanRequest(scannedNumber));

        // The call runs asynchronously, and Retrofit delivers these callbacks on the Android main
        // thread, so they can update the dialog and show toasts.
        mobileAgentQuickScanResponseCall.enqueue(new Callback<MobileAgentQuickScanResponse>() {
            @Override
            public void onResponse(Call<MobileAgentQuickScanResponse> call, Response<MobileAgentQuickScanResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Success needs both state true and a description of exactly "Succeeded";
                        // any other reply toasts the server's description.
                        if (response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                            // The vehicle status and the presence of a rental choose the branch.
                            // For example, "Available" with no rental opens a new rental, and "On
                            // Rent" with a rental opens its details. "Available" with a rental
                            // attached, or a status such as "In Service", falls through to the
                            // generic "currently" toast.
                            if (response.body().getResult().getVehicle() == null || response.body().getResult().getVehicle().getStatus() == null) {
                                showToast("Error");
                            }
                            // if Vehicle is Available and there's no related rental agreement
                            else if (response.body().getResult().getVehicle().getStatus().equals("Available") &&
                                    response.body().getResult().getRental() == null) {
                                Vehicle vehicle = response.body().getResult().getVehicle();
                                // The result carries vehicleTypeId separately, so it is copied
                                // onto the vehicle before the vehicle is passed on.
                                vehicle.setVehicleTypeId(response.body().getResult().getVehicleTypeId());
                                goToStartRentalScreen(response.body().getResult().getVehicle());
                            }
                            // If Vehicle is On Rent and There's a related rental agreement
                            else if (response.body().getResult().getVehicle().getStatus().equals("On Rent") &&
                                    response.body().getResult().getRental() != null) {
                                goToRentalDetailsScreen(response.body().getResult().getRental());
                            }
                            // If Vehicle is On Rent and There's no related rental agreement
                            else if (response.body().getResult().getVehicle().getStatus().equals("On Rent") &&
                                    response.body().getResult().getRental() == null) {
                                showToast("Vehicle Status is currently On Rent but there seems to be no related rental agreements.");
                            } else if (response.body().getResult().getVehicle() != null && response.body().getResult().getVehicle().getStatus() != null) {
                                showToast("This vehicle is currently " + response.body().getResult().getVehicle().getStatus());
                            } else {
                                showToast("Error");
                            }


                        } else {
                            showToast(response.body().getDescription());
                        }

                    }
                } else {
                    showToast(getString(R.string.invalid_response_quick_scan));
                }

                // The dialog closes on every onResponse path. A successful reply with a null body
                // closes it without any message.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MobileAgentQuickScanResponse> call, Throwable t) {
                progressDialog.dismiss();
                showToast(getString(R.string.server_connection_error));
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void goToRentalDetailsScreen(Rental rental) {

        Intent intent = new Intent(this, RentalDetailsActivity.class);
        intent.putExtra("rental", rental);
        startActivity(intent);
    }

    private void goToStartRentalScreen(Vehicle vehicle) {

        // The vehicle object is passed along with isQuickScan set to true.
        Intent intent = new Intent(this, StartRentalActivity.class);
        intent.putExtra("isQuickScan", true);
        intent.putExtra("vehicleObject", vehicle);
        startActivity(intent);
    }
}
