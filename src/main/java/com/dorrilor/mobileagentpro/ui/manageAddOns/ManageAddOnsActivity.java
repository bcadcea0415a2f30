/*
 * Lets the user choose add-on charges (misc charges, insurances and taxes) for one reservation or
 * rental passed in the intent, and shows a charge summary that is re-quoted after every change.
 * onCreate picks the reservation or rental, asks the presenter to load the add-ons and fills the
 * rate dialog from the stored quote. The presenter then calls bindAddOns, which merges any
 * preselected IDs from the intent, builds the list adapter and requests the first quote. Each
 * toggle in the adapter edits one of three ID sets and calls getChargesSummary, which sends the
 * sets and the rate-dialog values with quoteOnly true. The update button sends the same data with
 * quoteOnly false.
 */
package com.dorrilor.mobileagentpro.ui.manageAddOns;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.QuoteCalculateDTO;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.editRate.EditRateFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManageAddOnsActivity extends AppCompatActivity implements View.OnClickListener, ManageAddOnsPresenter.View, AddOnsAdapter.onUpdateSelectedAddOnsListener, AddOnsAdapter.onAddOnClickListener, ActivationDialog.ActivationSuccessListener, EditRateFragment.OnSaveRateValuesListener{

    //views
    ImageView backBtn;
    TextView toolBarTitle;
    Button updateBtn,editRateBtn;
    RecyclerView optionsRecyclerView;
    RecyclerView quoteRecyclerView;
    ProgressDialog progressDialog;
    TextView recommendedAddOnsTitle;

    /**
     * Created once and reused; its public value fields are read into a RateValues object on every
     * quote and every save, so whatever the dialog holds at that moment is what gets sent.
     */
    EditRateFragment editRateFragment;

    //presenter
    ManageAddOnsPresenter presenter;

    //data
    Set<Integer> selectedMiscChargesIDs;
    /**
     * The three sets hold the currently selected misc-charge, insurance and tax IDs; being sets,
     * adding an ID that is already there changes nothing, and each set is copied into a new
     * ArrayList whenever it is handed to the adapter or presenter, so later toggles do not alter
     * lists already passed on.
     */
    Set<Integer> selectedInsurancesIDs;
    Set<Integer> selectedTaxesIDs;
    /**
     * Stays null unless the intent carries "rateOptionsIds"; it is passed to the adapter as is.
     */
    private List<Integer> rateOptionsIds = null;
    AddOnsAdapter adapter;
    ChargesSummaryDTOAdapter chargesSummaryDTOAdapter;
    /**
     * At most one of reservation and rental is set, and whichever is non-null decides whether
     * quotes and saves go through updateReservation or updateRental; if both are null, the update
     * button and getChargesSummary do nothing.
     */
    Reservation reservation = null;
    Rental rental = null;

    /**
     * Guards showActivationDialog so that a repeated call while this is true opens no second
     * dialog.
     */
    boolean isActivationDialogVisible = false;

    AlertDialog.Builder alert;
    /**
     * Cleared by the builder's dismiss listener, so showAlert displays one error at a time.
     */
    boolean isErrorDialogVisible = false;

    TextView chargeTitleTextView,unitTitleTextView,rateTitleTextView,totalTitleTextView;
    View tableTitlesBackgroundView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_misc_charges);

        //init presenter
        presenter = new ManageAddOnsPresenter(this, this);
        // The fragment must exist before the intent is read below, because setRateValues writes
        // into it.
        editRateFragment = new EditRateFragment();
        editRateFragment.setOnSaveRateValuesListener(this);
        //init views
        backBtn = findViewById(R.id.back_iv);
        backBtn.setOnClickListener(this);
        toolBarTitle = findViewById(R.id.toolbar_title);
        recommendedAddOnsTitle = findViewById(R.id.recommended_add_ons_title);

        updateBtn = findViewById(R.id.update_btn);
        updateBtn.setOnClickListener(this);

        editRateBtn = findViewById(R.id.edit_rate_btn);
        editRateBtn.setOnClickListener(this);

        optionsRecyclerView = findViewById(R.id.options_recycler_view);
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        optionsRecyclerView.setHasFixedSize(true);

        quoteRecyclerView = findViewById(R.id.quote_recycler_view);
        quoteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        quoteRecyclerView.setHasFixedSize(true);


        chargeTitleTextView = findViewById(R.id.title_charge);
        unitTitleTextView = findViewById(R.id.title_unit);
        rateTitleTextView = findViewById(R.id.title_rate);
        totalTitleTextView = findViewById(R.id.title_total);
        tableTitlesBackgroundView = findViewById(R.id.table_titles_background);


        // Not cancelable by back press or outside touch, so the screen stays blocked while a
        // presenter request is in flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        //init data
        selectedMiscChargesIDs = new HashSet<>();
        selectedInsurancesIDs = new HashSet<>();
        selectedTaxesIDs = new HashSet<>();

        // The summary table header stays hidden until the first quote arrives in
        // bindChargesSummary.
        hideTableHeader();

        // The reservation extra is checked first, so if both extras are present the rental is
        // ignored.
        if(getIntent().getParcelableExtra("reservation") != null){
            reservation = getIntent().getParcelableExtra("reservation");
            toolBarTitle.setText(R.string.reservation_options);
            updateBtn.setText(R.string.update_reservation);
            // Loading is asynchronous; the add-on list arrives later through bindAddOns.
            presenter.getAddOns(reservation.getVehicleType().getVehicleTypeId(),reservation.getCustomerId());
            // Seeds the rate dialog from the stored quote, so the first quote is computed with the
            // existing rates.
            setRateValues(reservation.getQuoteCalculateDTO());
        }else if(getIntent().getParcelableExtra("rental") != null){
            rental = getIntent().getParcelableExtra("rental");
            toolBarTitle.setText(R.string.rental_options);
            updateBtn.setText(R.string.update_rental);
            presenter.getAddOns(rental.getVehicleType().getVehicleTypeId(),rental.getCustomerId());
            setRateValues(rental.getQuoteCalculateDTO());
        }

        // Read after the branch above, but it is only used once bindAddOns builds the adapter.
        if(getIntent() != null && getIntent().getIntegerArrayListExtra("rateOptionsIds") != null){
            rateOptionsIds = getIntent().getIntegerArrayListExtra("rateOptionsIds");
        }

        alert = new AlertDialog.Builder(this);
        // A null listener means OK just dismisses, which triggers the listener below.
        alert.setPositiveButton(getResources().getString(R.string.ok), null);

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isErrorDialogVisible = false;
            }
        });

        alert.setCancelable(false);
    }

    void showTableHeader(){
        chargeTitleTextView.setVisibility(View.VISIBLE);
        unitTitleTextView.setVisibility(View.VISIBLE);
        rateTitleTextView.setVisibility(View.VISIBLE);
        totalTitleTextView.setVisibility(View.VISIBLE);
        tableTitlesBackgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the header's space in the layout, so the list below does
     * not shift when it appears.
     */
    void hideTableHeader(){
        chargeTitleTextView.setVisibility(View.INVISIBLE);
        unitTitleTextView.setVisibility(View.INVISIBLE);
        rateTitleTextView.setVisibility(View.INVISIBLE);
        totalTitleTextView.setVisibility(View.INVISIBLE);
        tableTitlesBackgroundView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
               onBackPressed();
                break;
            case R.id.edit_rate_btn:
                editRateFragment.show(getSupportFragmentManager(),"editRateFragment");
                break;
            // Sends the same data as getChargesSummary but with quoteOnly false, so the presenter
            // saves instead of quoting; on success it shows a toast and leaves the screen via
            // goBack.
            case R.id.update_btn:

                if(reservation!= null){
                    presenter.updateReservation(reservation.getReservationId(),new ArrayList<>(selectedMiscChargesIDs), new ArrayList<>(selectedInsurancesIDs), new ArrayList<>(selectedTaxesIDs),reservation.getPickUpDateTime(),reservation.getDropOffDateTime(),false,new RateValues(editRateFragment.hourlyValue,editRateFragment.dailyValue,editRateFragment.weeklyValue,editRateFragment.monthlyValue,editRateFragment.kmDailyValue,editRateFragment.kmWeeklyValue,editRateFragment.kmMonthlyValue,editRateFragment.kmChargeValue,editRateFragment.extraDailyValue, editRateFragment.fuelChargeValue,editRateFragment.propaneValue));
                }else if(rental != null){
                    // Unlike the reservation call, the rental update passes only the drop-off time
                    // and adds the vehicle's fuel level as its last argument.
                    presenter.updateRental(rental.getRentalID(),new ArrayList<>(selectedMiscChargesIDs), new ArrayList<>(selectedInsurancesIDs), new ArrayList<>(selectedTaxesIDs),rental.getDropOffDateTime(),false,new RateValues(editRateFragment.hourlyValue,editRateFragment.dailyValue,editRateFragment.weeklyValue,editRateFragment.monthlyValue,editRateFragment.kmDailyValue,editRateFragment.kmWeeklyValue,editRateFragment.kmMonthlyValue,editRateFragment.kmChargeValue,editRateFragment.extraDailyValue, editRateFragment.fuelChargeValue,editRateFragment.propaneValue), rental.getVehicle().getFuelLevelInNumbers());
                }
                break;

        }
    }

    /**
     * Preselected IDs from the intent are merged into the sets before the adapter is built, so
     * their items start checked; because they are sets, a second call (as after activation
     * success) adds no duplicates, e.g. ID 5 merged twice stays one entry.
     */
    @Override
    public void bindAddOns(List<GetAddOnsResult> getAddOnsResultList) {
        //if there are already selected addOns get them and add them to the selected addOns
        if(getIntent().getIntegerArrayListExtra("selected_misc_charges_ids") != null){
            ArrayList<Integer> selectedMiscChargesIDsList = getIntent().getIntegerArrayListExtra("selected_misc_charges_ids");
            selectedMiscChargesIDs.addAll(selectedMiscChargesIDsList);
        }

        if(getIntent().getIntegerArrayListExtra("selected_insurances_ids") != null){
            ArrayList<Integer> selectedInsurancesIDsList = getIntent().getIntegerArrayListExtra("selected_insurances_ids");
            selectedInsurancesIDs.addAll(selectedInsurancesIDsList);
        }

        if(getIntent().getIntegerArrayListExtra("selected_taxes_ids") != null){
            ArrayList<Integer> selectedTaxesIDsList = getIntent().getIntegerArrayListExtra("selected_taxes_ids");
            selectedTaxesIDs.addAll(selectedTaxesIDsList);
        }

        // The adapter gets copies of the sets; later changes flow back only through the add/remove
        // callbacks below.
        adapter = new AddOnsAdapter(getAddOnsResultList,this, this,this,new ArrayList<>(selectedMiscChargesIDs), new ArrayList<>(selectedInsurancesIDs), new ArrayList<>(selectedTaxesIDs),rateOptionsIds);
        optionsRecyclerView.setAdapter(adapter);
        recommendedAddOnsTitle.setVisibility(View.VISIBLE);
        // Requests the initial quote for the merged selection.
        getChargesSummary();
    }

    /**
     * Replaces the summary adapter with a new one on every quote rather than updating the old one.
     */
    @Override
    public void bindChargesSummary(QuoteCalculateDTO quoteCalculateDTO) {

        showTableHeader();
        chargesSummaryDTOAdapter = new ChargesSummaryDTOAdapter(quoteCalculateDTO.getChargeSummaryDTO(),this);
        quoteRecyclerView.setAdapter(chargesSummaryDTOAdapter);

    }

    /**
     * setValues takes extraDaily as its third argument, while the RateValues constructor used
     * elsewhere takes it ninth, so the two argument orders must be matched by position, not
     * copied.
     */
    private void setRateValues(QuoteCalculateDTO quoteCalculateDTO){

        editRateFragment.setValues(quoteCalculateDTO.getHourlyRate(),quoteCalculateDTO.getDailyRate(),quoteCalculateDTO.getExtraDailyRate(),quoteCalculateDTO.getWeeklyRate(),quoteCalculateDTO.getMonthlyRate(),quoteCalculateDTO.getkMAllowedDaily(),quoteCalculateDTO.getkMAllowedWeekly(),quoteCalculateDTO.getkMAllowedMonthly(),quoteCalculateDTO.getKmExceedRate(),quoteCalculateDTO.getFuel(),quoteCalculateDTO.getPropane());
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Skips showing when the activity is finishing or an error alert is already up; messages that
     * arrive meanwhile are dropped, not queued.
     */
    @Override
    public void showAlert(String msg) {
        if (!isFinishing()) {
            if (!isErrorDialogVisible) {
                alert.setMessage(msg);
                alert.show();
                isErrorDialogVisible = true;
            }
        }
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(this, getString(R.string.server_connection_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is not cancelable, so it stays until it reports success to onActivationSuccess.
     */
    @Override
    public void showActivationDialog() {
        if (!isActivationDialogVisible) {
            ActivationDialog activationDialog = new ActivationDialog();
            activationDialog.setActivationSuccessListener(this);
            activationDialog.setCancelable(false);
            activationDialog.show(getSupportFragmentManager(), "activationDialogFragment");
            isActivationDialogVisible = true;
        }
    }

    /**
     * Every add or remove re-quotes at once, so each toggle costs one request and one loading
     * dialog.
     */
    @Override
    public void addMiscCharge(int miscChargeId) {
        selectedMiscChargesIDs.add(miscChargeId);
        getChargesSummary();
    }

    @Override
    public void removeMiscCharge(int miscChargeId) {
        // Set has no index-based remove, so the int is boxed and removed by value; removing an
        // absent ID leaves the set unchanged but still re-quotes.
        selectedMiscChargesIDs.remove(miscChargeId);
        getChargesSummary();
    }
    @Override
    public void addInsurance(int insuranceId) {
        selectedInsurancesIDs.add(insuranceId);
        getChargesSummary();
    }

    @Override
    public void removeInsurance(int insuranceId) {
        selectedInsurancesIDs.remove(insuranceId);
        getChargesSummary();
    }
    @Override
    public void addTax(int taxeId) {
        selectedTaxesIDs.add(taxeId);
        getChargesSummary();
    }

    @Override
    public void removeTax(int taxeId) {
        selectedTaxesIDs.remove(taxeId);
        getChargesSummary();
    }

    /**
     * A null or empty message shows nothing; the local builder is separate from the error alert,
     * so hints are not limited by isErrorDialogVisible.
     */
    @Override
    public void onHintClick(String title, String message) {

        if (message == null || message.equals("")) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setPositiveButton(getResources().getString(R.string.ok), null);
        alert.setMessage(message);
        alert.setTitle(title);
        alert.show();
    }
    /**
     * quoteOnly true asks for a price without saving; the presenter passes the resulting summary
     * to bindChargesSummary through onGetChargesSummarySuccess.
     */
    public void getChargesSummary(){
        if(reservation!= null){
            presenter.updateReservation(reservation.getReservationId(),new ArrayList<>(selectedMiscChargesIDs), new ArrayList<>(selectedInsurancesIDs), new ArrayList<>(selectedTaxesIDs),reservation.getPickUpDateTime(),reservation.getDropOffDateTime(),true,new RateValues(editRateFragment.hourlyValue,editRateFragment.dailyValue,editRateFragment.weeklyValue,editRateFragment.monthlyValue,editRateFragment.kmDailyValue,editRateFragment.kmWeeklyValue,editRateFragment.kmMonthlyValue,editRateFragment.kmChargeValue,editRateFragment.extraDailyValue, editRateFragment.fuelChargeValue,editRateFragment.propaneValue));
        }else if(rental != null){
            presenter.updateRental(rental.getRentalID(),new ArrayList<>(selectedMiscChargesIDs), new ArrayList<>(selectedInsurancesIDs), new ArrayList<>(selectedTaxesIDs),rental.getDropOffDateTime(),true,new RateValues(editRateFragment.hourlyValue,editRateFragment.dailyValue,editRateFragment.weeklyValue,editRateFragment.monthlyValue,editRateFragment.kmDailyValue,editRateFragment.kmWeeklyValue,editRateFragment.kmMonthlyValue,editRateFragment.kmChargeValue,editRateFragment.extraDailyValue,editRateFragment.fuelChargeValue,editRateFragment.propaneValue), rental.getVehicle().getFuelLevelInNumbers());
        }
    }

    /**
     * Repeats the intent handling of onCreate but does not reseed the rate dialog, so rate edits
     * made so far are kept.
     */
    @Override
    public void onActivationSuccess() {

        if(getIntent().getParcelableExtra("reservation") != null){
            reservation = getIntent().getParcelableExtra("reservation");
            toolBarTitle.setText(R.string.reservation_options);
            updateBtn.setText(R.string.update_reservation);
            presenter.getAddOns(reservation.getVehicleType().getVehicleTypeId(),reservation.getCustomerId());
        }else if(getIntent().getParcelableExtra("rental") != null){
            rental = getIntent().getParcelableExtra("rental");
            toolBarTitle.setText(R.string.rental_options);
            updateBtn.setText(R.string.update_rental);
            presenter.getAddOns(rental.getVehicleType().getVehicleTypeId(),rental.getCustomerId());
        }
    }

    /**
     * Saving new rates in the dialog triggers a fresh quote with those values.
     */
    @Override
    public void onSaveRateValuesBtnClicked() {
        getChargesSummary();
    }
}
