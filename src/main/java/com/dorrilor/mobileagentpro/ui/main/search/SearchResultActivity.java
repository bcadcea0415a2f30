/*
 * Shows reservation and rental search results in a tabbed pager, driven by criteria passed in the
 * launching Intent. onCreate only wires the views and reads the extras; the search itself starts
 * in onResume, so it runs again each time the screen returns to the foreground. SearchPresenter
 * calls back through the View methods, which handle the progress dialog, toasts and alerts. The
 * two set...Result methods store the lists and rebuild the pager through bindResult. When both
 * kinds are searched, the pager is built once, after rentals arrive, so both tabs carry their
 * counts.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchResultActivity extends AppCompatActivity implements SearchPresenter.View
{

    boolean searchReservation;
    boolean searchRentals;

    TextView toolbarTitle;
    ImageView backIv;
    ProgressDialog progressDialog;
    SearchPagerAdapter searchPagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Null until a search returns matches; a later empty result does not clear them, so an earlier
     * result list stays shown.
     */
    List<Reservation> reservationList = null;
    List<Rental> rentalList = null;

    String firstName = "";
    String lastName = "";
    String telNumber = "";
    String email = "";
    String reservationNumber = "";
    String rentalNumber = "";
    String licenseNumber = "";
    String vehicleAssignedId = "";

    SearchPresenter searchPresenter = null;

    boolean inspectionSearch;
    boolean vehicleExchangeSearch;
    boolean isAdditionalDriver;
    boolean isPayment;

    boolean isInspectionCheckin;
    boolean isInspectionCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        initUI();
        initData();
    }

    private void initUI()
    {
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);//hide activity title
        toolbarTitle = findViewById(R.id.toolbar_title);
        backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        viewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible screen; onResume starts a
        // new search that shows it again.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start right after onCreate and on every later return, repeating the search
        // with the same criteria each time.
        if (searchPresenter != null ) {
            // Inspection mode ignores the two search flags and always runs a rental-only search by
            // rental number.
            if (getIntent().getBooleanExtra("isInspection", false)) { // in Inspection search we only search for rentals, and we get rental number which is set to rentalNumber string in initData()
                searchPresenter.searchReservations(null, null, null, null, null, rentalNumber, false, true, null, null);
            } else {
                searchPresenter.searchReservations(firstName, lastName, telNumber, email, reservationNumber, rentalNumber, searchReservation, searchRentals, licenseNumber, vehicleAssignedId);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Drops everything super just saved, including fragment state, so a re-created activity
        // starts empty and rebuilds results from a fresh search in onResume.
        savedInstanceState.clear();
    }

    private void initData()
    {
        searchPresenter = new SearchPresenter(this, this);

        // Read once here and reused for every search and for the pager layout in bindResult.
        searchReservation = getIntent().getBooleanExtra("searchReservations", false);
        searchRentals = getIntent().getBooleanExtra("searchRentals", false);

        if (getIntent().getBooleanExtra("isInspection", false))
        {
            inspectionSearch = true;
            rentalNumber = getIntent().getStringExtra("searchRentalNumber");  // We get rental number from Inspection module
            isInspectionCheckout = getIntent().getBooleanExtra("inspectionCheckOut",false); // CheckOut Vehicle Condition
            isInspectionCheckin = getIntent().getBooleanExtra("inspectionCheckIn",false); // CheckIn Vehicle Condition
        }
        else if (getIntent().getBooleanExtra("isVehicleExchange", false))
        {
            vehicleExchangeSearch = true;
            rentalNumber = getIntent().getStringExtra("searchRentalNumber"); // We get rental number from Vehicle Exchange module
        }
        else if (getIntent().getBooleanExtra("isAdditionalDriver", false))
        {
            isAdditionalDriver = true;
            rentalNumber = getIntent().getStringExtra("searchRentalNumber"); // We get rental number from Additional Driver module
        }else if (getIntent().getBooleanExtra("isPayment", false))
        {
            isPayment = true;
        }
        else
        {
            inspectionSearch = false;
            vehicleExchangeSearch = false;
            isPayment = false;
        }

        // getStringExtra returns null for an absent key, so these lines replace the empty-string
        // defaults with null whenever the caller omitted a criterion. rentalNumber is read again
        // from the same extra the mode branches above used.
        firstName = getIntent().getStringExtra("searchFirstName");
        lastName = getIntent().getStringExtra("searchLastName");
        telNumber = getIntent().getStringExtra("searchTelephoneNumber");
        email = getIntent().getStringExtra("searchEmail");
        reservationNumber = getIntent().getStringExtra("searchReservationNumber");
        rentalNumber = getIntent().getStringExtra("searchRentalNumber");
        licenseNumber = getIntent().getStringExtra("searchLicenseNumber");
        vehicleAssignedId = getIntent().getStringExtra("searchVehicleAssignedID");
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    /**
     * Guarded because the presenter may call this when no dialog is showing, for example after
     * onPause has dismissed it.
     */
    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }



    @Override
    public void setReservationsResult(List<Reservation> reservations) {
        if (reservations != null) reservationList = reservations;
        // While a rental search follows, binding waits for setRentalsResult, so the pager is built
        // once with both lists.
        if (! searchRentals) bindResult();
    }

    @Override
    public void setRentalsResult(List<Rental> mRentalList)
    {
        if (mRentalList != null) rentalList = mRentalList;
        // Rentals always come last, so this binds whatever reservation list is already stored.
        bindResult();
    }

    void bindResult()
    {
        Bundle reservationSearchBundle = new Bundle();
        Bundle rentalSearchBundle = new Bundle();

        // Copies into an ArrayList because putParcelableArrayList takes that type.
        reservationSearchBundle.putParcelableArrayList("reservations_list_search", reservationList == null ? null : new ArrayList<>(reservationList));
        rentalSearchBundle.putParcelableArrayList("rentals_list_search", rentalList == null ? null : new ArrayList<>(rentalList));

        // Fresh fragments and a fresh adapter are built on every bind, so each search result
        // replaces the previous pages entirely.
        ReservationSearchResultFragment reservationsTab = new ReservationSearchResultFragment();
        RentalSearchResultFragment rentalsTab = new RentalSearchResultFragment();

        reservationsTab.setArguments(reservationSearchBundle);
        rentalsTab.setArguments(rentalSearchBundle);

        searchPagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager(), reservationsTab, rentalsTab, searchReservation, searchRentals);

        // Single mode hides the tab strip and shows the count in the toolbar instead: 3
        // reservations give the reservations title formatted with 3. A null list leaves the
        // toolbar text as it was.
        if (searchReservation && !searchRentals)
        {
            tabLayout.setVisibility(View.GONE);

            if (reservationList != null)
            toolbarTitle.setText( getString(R.string.reservations_number_search_title, reservationList.size()) );
        }
        else if (!searchReservation && searchRentals)
        {
            tabLayout.setVisibility(View.GONE);

            if (rentalList != null)
            toolbarTitle.setText( getString(R.string.rentals_number_search_title, rentalList.size()) );
        }
        else
        {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Tab titles are always computed, counting a null list as 0, though the strip is visible
        // only in two-page mode.
        searchPagerAdapter.setTabsTitles(reservationList == null ? 0 : reservationList.size(), rentalList == null ? 0 : rentalList.size());
        // The adapter must have its titles before setupWithViewPager, which asks it for page
        // titles to label the tabs.
        viewPager.setAdapter(searchPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(this, getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
    }
}
