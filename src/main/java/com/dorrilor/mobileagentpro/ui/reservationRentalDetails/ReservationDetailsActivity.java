/*
 * Drives the checkout details screen for one reservation, where the agent edits pickup and dropoff
 * dates and times, odometer, fuel, memo and agreement form, assigns a vehicle and then moves on to
 * payment. The activity holds the current Reservation and changes it in place from picker
 * callbacks and layout click handlers, while ReservationRentalPresenter does the remote work and
 * reports back through the View callbacks here. The presenter replaces the reservation on every
 * resume and after activation. Pressing next requires an assigned vehicle before the update is
 * sent, and goToPaymentScreen forwards the reservation, fuel, odometer and chosen form to
 * PaymentActivity.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.databinding.ActivityReservationDetailsBinding;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.QuoteCalculateOption;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResult;
import com.dorrilor.mobileagentpro.models.response.UpdateReservationResult;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.manageAddOns.ManageAddOnsActivity;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoActivity;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReservationDetailsActivity extends AppCompatActivity implements VehicleSearchResultAdapter.OnVehicleClickListener,
        ReservationRentalPresenter.View, ActivationDialog.ActivationSuccessListener {
    ActivityReservationDetailsBinding binding;
    Reservation reservation;
    private ClickHandler handler;
    DatePickerDialog pickupDatePickerDialog;
    DatePickerDialog dropoffDatePickerDialog;
    /**
     * Date parts keep a zero-based month, as DatePickerDialog expects. onCreate seeds them from
     * the reservation's dates, and the date pickers overwrite them.
     */
    int   SplitPickupDateYear;
    int SplitPickupDateDay;
    int  SplitPickupDateMonth;
    int  SplitDropoffDateYear;
    int SplitDropoffDateDay;
    int   SplitDropoffDateMonth;
    /**
     * The 12-hour hour and AM/PM parts are filled by PickupTimeFormat and DropOffTimeFormat. The
     * minute parts are set in the time picker callbacks.
     */
    int  SplitPickupTimeHour;
    int   SplitPickupTimeMinute;
    int  SplitDropoffTimeHour;
    int SplitDropoffTimeMinute;
    String  SplitPickupTimeFormat;
    String  SplitDropoffTimeFormat;
    /**
     * The 24-hour hour that reopens each time picker. It stays 0 until a time is picked, so the
     * first picker opens at midnight.
     */
    int  PickupTime24;
    int  DropoffTime24;


    ReservationRentalPresenter presenter;
    AlertDialog vehicleSearchResultDialog;
    Switch allVehiclesSwitch;
    ProgressDialog progressDialog;
    /**
     * Option ids grouped by type. setUpdatedReservation rebuilds them on each reload, and
     * manageAddOns passes them to the add-ons screen as the current selection.
     */
    ArrayList<Integer> selectedMiscChargesIDs = new ArrayList<>();
    ArrayList<Integer> selectedInsurancesIDs = new ArrayList<>();
    ArrayList<Integer> selectedTaxesIDs = new ArrayList<>();
    LoginPreferenceUtil loginPreferenceUtil;
    boolean isActivationDialogVisible = false;
    /**
     * Stays null until bindContractTypes runs. Its order matches the spinner entries, so a spinner
     * position indexes straight into it.
     */
    List<GetAgreementFormsResult> contractTypesList = null;
    ConstraintLayout contractTypeContainer;
    Spinner contractTypeSpinner;
    ProgressBar contractTypePb;
    ImageView contractTypeSpinnerArrowIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginPreferenceUtil = new LoginPreferenceUtil(this);
        // The presenter gets this activity both as a Context and as its View.
        presenter = new ReservationRentalPresenter(this,this);
        if ( getIntent() != null ){
            reservation = getIntent().getParcelableExtra("reservation" );
            binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_details );
            binding.setReservation(reservation);
            handler = new ClickHandler(this);
            binding.setClickHandler(handler);
            allVehiclesSwitch = binding.ReservationDetailsSwitch;
            // Dates are split as month/day/year on "/". A month part of 03 is stored as 2 for the
            // zero-based picker, and the day and year are kept as they are.
            SplitPickupDateDay = Integer.parseInt(reservation.getPickupDate().split( "/" )[1]);
            SplitPickupDateMonth = Integer.parseInt(reservation.getPickupDate().split( "/" )[0])-1;
            SplitPickupDateYear = Integer.parseInt(reservation.getPickupDate().split( "/" )[2]);
            SplitDropoffDateDay = Integer.parseInt(reservation.getDropOffDate().split( "/" )[1]);
            SplitDropoffDateMonth = Integer.parseInt(reservation.getDropOffDate().split( "/" )[0])-1;
            SplitDropoffDateYear = Integer.parseInt(reservation.getDropOffDate().split( "/" )[2]);
        }
        contractTypeContainer = (ConstraintLayout) findViewById(R.id.contract_type_container);
        contractTypeSpinner = (Spinner) findViewById(R.id.sp_contract_type);
        contractTypePb = (ProgressBar) findViewById(R.id.pb_contract_type);
        contractTypeSpinnerArrowIv = (ImageView) findViewById(R.id.spinner_arrow_contract_type);
        // With contract types turned off, the section is hidden and no form list is requested.
        // goToPaymentScreen then adds no form id.
        if ( !loginPreferenceUtil.showContractTypesCheckOut() ) {
            contractTypeContainer.setVisibility(View.GONE);
        } else {
            presenter.getContractTypes(new GetAgreementFormsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId())));
        }
        // Non-cancelable, so the agent can't dismiss the loading indicator while a request runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside( false );
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable( false );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the add-ons or customer screens show up here
        // after returning.
        if ( reservation != null )
            presenter.getReservationById(reservation.getReservationId());
    }

    @Override
    public void showDialog(String message) {
        AlertDialog alertDialog;
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showVehiclesListDialog(List<VehicleInfo> vehicleList, Boolean showAll) {

        // A toast shows instead of a dialog when the list is empty, or when filtering leaves
        // nothing.
        if ( vehicleList.size() > 0 ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View viewInflated = getLayoutInflater().inflate(R.layout.dialog_recyclerview, null);
            RecyclerView recyclerView = viewInflated.findViewById(R.id.DialogRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            List<VehicleInfo> vehicleInfos = new ArrayList<>();
            // If overbooking is off, only vehicles with status "Available" are listed, whatever
            // showAll says. If it is on, showAll lists every vehicle, and otherwise only available
            // ones are listed.
            if ( !loginPreferenceUtil.allowOverBooking() ) {
                for (VehicleInfo vehicleInfo : vehicleList) {
                    if (vehicleInfo.getStatus().equals("Available"))
                        vehicleInfos.add(vehicleInfo);
                }
            }else {
                for (VehicleInfo vehicleInfo : vehicleList) {
                    if ( !showAll && vehicleInfo.getStatus().equals("Available"))
                        vehicleInfos.add(vehicleInfo);
                    else if ( showAll )
                        vehicleInfos.add(vehicleInfo);
                }
            }

            if (vehicleInfos.size() > 0) {
                recyclerView.setAdapter(new VehicleSearchResultAdapter(vehicleInfos, this, this));

                builder.setView(viewInflated);
                // Kept in a field so onVehicleClick can dismiss it after a pick.
                vehicleSearchResultDialog = builder.create();
                vehicleSearchResultDialog.show();
            } else {
                Toast.makeText(this, "No Available Vehicles", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No Available Vehicles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goToPaymentScreen() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("reservation",reservation );
        // Fuel is sent as the raw seek bar progress, the same sixteenths shown by changeFuelLevel.
        intent.putExtra("fuel_out",binding.sbFuelOut.getProgress());
        // An empty or non-numeric odometer field shows a message and stays on this screen.
        try {
            intent.putExtra("odometer_out",Integer.valueOf(binding.ReservationDetailsOdometerOut.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid Odometer Out", Toast.LENGTH_SHORT).show();
            return;
        }

        // A spinner with nothing selected reports a negative position, so no form id is added in
        // that case.
        if (loginPreferenceUtil.showContractTypesCheckOut())
            if (contractTypesList != null && contractTypeSpinner.getSelectedItemPosition() >= 0)
                intent.putExtra("selected_agreement_form_id", contractTypesList.get(contractTypeSpinner.getSelectedItemPosition()).getAgreementFormId());

        startActivity(intent);
    }

    @Override
    public void updateReservationWithNewValues(UpdateReservationResult updateReservationResult) {
        // Only the reservation object is updated here. The binding is not refreshed, so bound
        // views keep their values until setUpdatedReservation or bindVehicleData rebinds.
        reservation.setChargesSummary(updateReservationResult.getQuoteCalculateDTO().getChargeSummary());
        reservation.setTotalAmount(updateReservationResult.getTotalAmount());
        reservation.setQuoteCalculateDTO(updateReservationResult.getQuoteCalculateDTO());
    }

    @Override
    public void exit() {
        // Do Nothing
    }

    @Override
    public void setUpdatedReservation(Reservation reservation) {
        // The reservation is replaced rather than merged, so edits made on this screen that were
        // not sent yet are lost on reload.
        this.reservation = reservation;
        binding.setReservation(reservation);
        selectedMiscChargesIDs.clear();
        selectedInsurancesIDs.clear();
        selectedTaxesIDs.clear();

        // Each step of the chain is null-checked, and a reservation without a quote or options
        // leaves all three id lists empty.
        if ( reservation.getQuoteCalculateDTO() != null && reservation.getQuoteCalculateDTO().getQuoteCalculateCharge() != null
                && reservation.getQuoteCalculateDTO().getQuoteCalculateCharge().getQuoteCalculateOptions() != null ) {
            for (QuoteCalculateOption option : reservation.getQuoteCalculateDTO().getQuoteCalculateCharge().getQuoteCalculateOptions()) {
                // Type names are trimmed and compared without case. An option of any other type is
                // left out of every list.
                if (option.getOptionType().trim().equalsIgnoreCase("Misc.Charge"))
                    selectedMiscChargesIDs.add(option.getOptionId());
                else if ( option.getOptionType().trim().equalsIgnoreCase("Insurance") )
                    selectedInsurancesIDs.add(option.getOptionId());
                else if (option.getOptionType().trim().equalsIgnoreCase("Tax") )
                    selectedTaxesIDs.add(option.getOptionId());
            }
        }
    }

    @Override
    public void setUpdatedRental(Rental rental) {
        // Not Needed
    }

    @Override
    public void updateRentalWithNewValues(UpdateRentalResult updateRentalResult) {
        // Not Needed
    }

    @Override
    public void showActivationDialog() {
        // The flag stops a second activation dialog from stacking. Nothing in this class clears
        // it, so it shows at most once per activity instance.
        if ( !isActivationDialogVisible ) {
            ActivationDialog activationDialog = new ActivationDialog();
            activationDialog.setActivationSuccessListener(this);
            activationDialog.setCancelable(false);
            activationDialog.show(getSupportFragmentManager(), "activationDialogFragment");
            isActivationDialogVisible = true;
        }
    }

    @Override
    public void bindVehicleData(Vehicle vehicle) {
        // Copies only the assigned id, odometer and fuel from the assigned vehicle, then rebinds
        // so the screen shows them. A non-null assigned id is what lets next proceed.
        reservation.getVehicle().setAssignedId(vehicle.getAssignedId());
        reservation.getVehicle().setVehicleOdometer(vehicle.getVehicleOdometer());
        reservation.getVehicle().setFuelLevel(vehicle.getFuelLevel());
        binding.setReservation(reservation);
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
    public void bindContractTypes(List<GetAgreementFormsResult> contractTypes) {
        // Names are added in list order, which keeps spinner position i matched to
        // contractTypesList entry i.
        this.contractTypesList = contractTypes;
        List<String> agreementFormsList = new ArrayList<>();
        for (GetAgreementFormsResult formsResult: contractTypes)
            agreementFormsList.add(formsResult.getAgreementFormName());

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ReservationDetailsActivity.this
                , R.layout.country_list_item, agreementFormsList);
        contractTypeSpinner.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public void onActivationSuccess() {
        // After activation succeeds, the reservation is fetched again, the same way as on resume.
        if ( reservation != null )
            presenter.getReservationById(reservation.getReservationId());
    }


    /**
     * Its methods are wired to views through the layout's data binding. They read and change the
     * activity's reservation and picker fields directly.
     */
    public class ClickHandler {

        private Context context;

        ClickHandler(Context context){
            this.context = context;
        }

        public void selectVehicle(View view){

            // The switch state is passed inverted, with checked sending false and unchecked
            // sending true.
            if ( allVehiclesSwitch != null ){
                if ( allVehiclesSwitch.isChecked() ) {
                    presenter.getVehicles(false,reservation);
                }else {
                    presenter.getVehicles(true,reservation);
                }
            }
        }

        public void back(View view){
            ReservationDetailsActivity.this.onBackPressed();
        }

        public void selectPickupDate(final View view){
            final TextView pickUpDateTextView = (TextView) view;

            // Picking a pickup date also sets the dropoff date to that same day, both in the
            // reservation and on screen, so the agent must pick dropoff again for a longer rental.
            pickupDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    SplitPickupDateMonth = month;
                    SplitPickupDateDay = day;
                    SplitPickupDateYear = year;

                    SplitDropoffDateMonth = month;
                    SplitDropoffDateDay = day;
                    SplitDropoffDateYear = year;

                    String Date;
                    // Month and day are zero-padded to two digits. Month index 2 with day 5 gives
                    // "03/05/" followed by the year, which matches the MM/dd/yyyy form parsed in
                    // selectDropoffDate.
                    if(day <= 9) {
                        Date = (month+1 > 9 ? "" : "0")+(month+1)+"/0"+day+"/"+year;
                    }
                    else {
                        Date = (month+1 > 9 ? "" : "0")+(month+1)+"/"+day+"/"+year;
                    }

                    reservation.setPickupDate(Date);
                    pickUpDateTextView.setText(Date);

                    reservation.setDroppffDate(Date);
                    binding.ReservationDetailsDropoffDate.setText(Date);
                }
            },SplitPickupDateYear, SplitPickupDateMonth, SplitPickupDateDay);
            pickupDatePickerDialog.show();
        }
        public void selectPickupTime(final View view){

            final TextView pickUpTimeTextView = (TextView) view;

            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int min) {

                    // The hour is stored in 24-hour form for reopening the picker, then converted
                    // to 12-hour form for display. Hour 14 with minute 5 becomes "02:05 PM".
                    PickupTime24 = hour;
                    SplitPickupTimeMinute = min;
                    PickupTimeFormat(PickupTime24);
                    String time;
                    if(min <= 9) {
                        time = (SplitPickupTimeHour > 9 ? "" : "0")+ SplitPickupTimeHour +":0"+min+" "+ SplitPickupTimeFormat;
                    }else {
                        time = (SplitPickupTimeHour > 9 ? "" : "0")+ SplitPickupTimeHour +":"+min+" "+ SplitPickupTimeFormat;
                    }
                    reservation.setPickupTime(time);
                    pickUpTimeTextView.setText(time);
                }

            }, PickupTime24, SplitPickupTimeMinute, false);
            mTimePicker.show();
        }
        public void selectDropoffDate(final View view){

            final TextView pickDropOffTextView = (TextView) view;
            dropoffDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                    SplitDropoffDateMonth = month;
                    SplitDropoffDateDay = day;
                    SplitDropoffDateYear = year;

                    String Date;
                    if(day <= 9) {
                        Date = (month+1 > 9 ? "" : "0")+(month+1)+"/0"+day+"/"+year;
                    }
                    else {
                        Date = (month+1 > 9 ? "" : "0")+(month+1)+"/"+day+"/"+year;
                    }
                    reservation.setDroppffDate(Date);
                    pickDropOffTextView.setText(Date);
                }
            },SplitDropoffDateYear, SplitDropoffDateMonth, SplitDropoffDateDay);

            // Parses the pickup date as shown on screen with the default locale. On a parse
            // failure, the stack trace is printed and the picker opens with no minimum date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date pickupDate = simpleDateFormat.parse(binding.ReservationDetailsPickupDate.getText().toString());
                // Dates before the pickup day can't be selected for dropoff.
                dropoffDatePickerDialog.getDatePicker().setMinDate(pickupDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dropoffDatePickerDialog.show();
        }
        public void selectDropoffTime(final View view){

            final TextView dropOffTimeTextView = (TextView) view;
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(ReservationDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int min) {

                    // Same conversion as the pickup time. Hour 0 with minute 30 becomes "12:30
                    // AM".
                    DropoffTime24 = hour;
                    SplitDropoffTimeMinute = min;
                    DropOffTimeFormat(DropoffTime24);
                    String time;
                    if(min <= 9) {
                        time = (SplitDropoffTimeHour > 9 ? "" : "0")+ SplitDropoffTimeHour +":0"+min+" "+ SplitDropoffTimeFormat;
                    }else {
                        time = (SplitDropoffTimeHour > 9 ? "" : "0")+ SplitDropoffTimeHour +":"+min+" "+ SplitDropoffTimeFormat;
                    }
                    reservation.setDropOffTime(time);
                    dropOffTimeTextView.setText(time);
                }

            }, DropoffTime24, SplitDropoffTimeMinute, false);
            mTimePicker.show();
        }
        /**
         * Its parameters match a text-change callback. Empty text is ignored.
         */
        public void changeOdometerValue(CharSequence s, int start, int before, int count){
            if (s!=null && s.length() != 0) {
                // Fewer than ten characters means at most nine digits, which fits in an int.
                if (reservation != null && reservation.getVehicle() != null && s.length() < 10) {
                    reservation.getVehicle().setVehicleOdometer(Integer.parseInt(s.toString()));
                }
            }
        }
        /**
         * Its parameters match a seek bar progress callback. The progress value is stored as a
         * string fuel level.
         */
        public void changeFuelLevel( SeekBar seekBar, int i, boolean b ){
            if (reservation != null && reservation.getVehicle() != null)
                reservation.getVehicle().setFuelLevel(String.valueOf(i));

            // The label shows progress out of 16. Progress 8 is shown as "8/16" inside the
            // fuel_out string.
            binding.ReservationDetailsFuel.setText( String.format(getString(R.string.fuel_out),
                    i+"/16"));
        }
        public void updateCustomerInfo(View view){
            Intent intent = new Intent(ReservationDetailsActivity.this, UpdateCustomerInfoActivity.class );
            intent.putExtra("reservation",reservation );
            startActivity(intent);
            // The event is logged after the screen starts, with the client id from login
            // preferences.
            Utils.addAppCenterEvent("Checkout_1_3_UpdateCustomerInfo_Click",loginPreferenceUtil.getClientID());
        }
        public void manageAddOns(View view){
            Intent intent = new Intent(ReservationDetailsActivity.this, ManageAddOnsActivity.class);
            intent.putExtra("reservation",reservation);

            //Send already selected added on values if any:
            intent.putExtra("selected_misc_charges_ids",selectedMiscChargesIDs );
            intent.putExtra("selected_insurances_ids",selectedInsurancesIDs );
            intent.putExtra("selected_taxes_ids",selectedTaxesIDs );

            // Rate option ids are copied into an ArrayList because putIntegerArrayListExtra takes
            // only that type. They are left out when the quote or its ids are missing.
            if (reservation.getQuoteCalculateDTO() != null && reservation.getQuoteCalculateDTO().getRateOptionsIds() != null)
                intent.putIntegerArrayListExtra("rateOptionsIds",new ArrayList<>( reservation.getQuoteCalculateDTO().getRateOptionsIds()));

            startActivity(intent);
        }
        public void next(View view){
            // Without an assigned vehicle, only a message is shown and nothing is sent.
            if ( reservation.getVehicle().getAssignedId() == null ){
                Toast.makeText(context,getResources().getString(R.string.should_assign_vehicle_message),Toast.LENGTH_LONG).show();
            }else {

                    // Each timestamp is the on-screen date and time joined by a space, such as
                    // "03/05/" plus year plus " 02:05 PM", and the memo text is sent with them.
                    presenter.updateReservation(reservation.getReservationId(),
                            binding.ReservationDetailsPickupDate.getText().toString() + " " + binding.ReservationDetailsPickupTime.getText().toString(),
                            binding.ReservationDetailsDropoffDate.getText().toString() + " " + binding.ReservationDetailsDropoffTime.getText().toString(),
                            binding.etMemo.getText().toString());

            }
            // Logged for every press, including presses refused for having no vehicle.
            Utils.addAppCenterEvent("Checkout_1_3_UpdateAndNext_Click",loginPreferenceUtil.getClientID());
        }
    }


    /**
     * Maps a 24-hour hour to a 12-hour hour plus AM/PM: 0 becomes 12 AM, 12 becomes 12 PM, 13 to
     * 23 drop by 12 as PM, and 1 to 11 stay as AM.
     */
    public void PickupTimeFormat(int timefrom24){
        if (timefrom24 == 0){
            timefrom24 = timefrom24+12;
            SplitPickupTimeHour = timefrom24;
            SplitPickupTimeFormat = "AM";
        }else if (timefrom24 == 12){
            SplitPickupTimeHour = timefrom24;
            SplitPickupTimeFormat = "PM";
        }
        else if(timefrom24 > 12){
            PickupTime24 = timefrom24;
            SplitPickupTimeHour = timefrom24-12;
            SplitPickupTimeFormat = "PM";
        }else {
            SplitPickupTimeHour = timefrom24;
            SplitPickupTimeFormat = "AM";
        }
    }

    /**
     * Same mapping as PickupTimeFormat, written into the dropoff fields, so hour 18 becomes 6 PM.
     */
    public void DropOffTimeFormat(int timefrom24){
        if (timefrom24 == 0){
            timefrom24 = timefrom24+12;
            SplitDropoffTimeHour = timefrom24;
            SplitDropoffTimeFormat = "AM";
        }else if (timefrom24 == 12){
            SplitDropoffTimeHour = timefrom24;
            SplitDropoffTimeFormat = "PM";
        }
        else if(timefrom24 > 12){
            DropoffTime24 = timefrom24;
            SplitDropoffTimeHour= timefrom24-12;
            SplitDropoffTimeFormat= "PM";
        }else {
            SplitDropoffTimeHour = timefrom24;
            SplitDropoffTimeFormat = "AM";
        }
    }


    @Override
    public void onVehicleClick(VehicleInfo vehicleInfo) {
        // The list dialog closes before the assignment request. The presenter then gets a Vehicle
        // built from the picked entry's id, assigned id, odometer and fuel.
        vehicleSearchResultDialog.dismiss();

        presenter.assignVehicleToReservation(
                reservation.getReservationId(),new Vehicle( vehicleInfo.getVehicleId(),
                        vehicleInfo.getAssignedId(),vehicleInfo.getVehicleOdometer(),vehicleInfo.getFuelLevel()));
    }
}
