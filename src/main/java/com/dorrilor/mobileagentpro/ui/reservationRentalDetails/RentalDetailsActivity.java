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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.databinding.ActivityRentalDetailsBinding;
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
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoActivity;
import com.dorrilor.mobileagentpro.utils.Const;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows an open rental for check-in (extra "rental"), or for modification when the extra
 * "isModifyRental" is set. The agent edits the drop-off date and time, odometer, fuel, PO, RO and
 * memo; the rental is updated with these values, then check-in goes on to the inspection (when
 * required at check-in) or to payment, and modification goes on to payment. "Update and finish"
 * only saves the values and closes the screen.
 */
public class RentalDetailsActivity extends AppCompatActivity implements ReservationRentalPresenter.View,
        ActivationDialog.ActivationSuccessListener {
    ActivityRentalDetailsBinding binding;
    Rental rental;
    boolean isModifyRental;
    private ClickHandler handler;
    DatePickerDialog dropoffDatePickerDialog;
    /**
     * The drop-off date and time last chosen, passed back to the pickers so they reopen on them.
     * The month is 0-based and DropoffTime24 is the hour from 0 to 23. The time stays 00:00 until
     * one is picked, because only the date is parsed from the rental.
     */
    int SplitDropoffDateYear;
    int SplitDropoffDateDay;
    int SplitDropoffDateMonth;
    int DropoffTime24;
    int SplitDropoffTimeMinute;

    ReservationRentalPresenter presenter;
    ProgressDialog progressDialog;
    ArrayList<Integer> selectedMiscChargesIDs = new ArrayList<>();
    ArrayList<Integer> selectedInsurancesIDs = new ArrayList<>();
    ArrayList<Integer> selectedTaxesIDs = new ArrayList<>();
    LoginPreferenceUtil loginPreferenceUtil;
    boolean isActivationDialogVisible = false;
    List<GetAgreementFormsResult> contractTypesList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginPreferenceUtil = new LoginPreferenceUtil(this);
        presenter = new ReservationRentalPresenter(this, this);
        // Required. The drop-off date is read from it below without a null check.
        rental = getIntent().getParcelableExtra("rental");
        isModifyRental = getIntent().getBooleanExtra("isModifyRental", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rental_details);
        binding.setRental(rental);
        handler = new ClickHandler(this);
        binding.setClickHandler(handler);
        binding.title.setText(isModifyRental ? "Modify Rental" : "Check in (1/4)");

        // The drop-off date is "MM/dd/yyyy"; the month is kept 0-based for DatePickerDialog.
        String[] dropOffDate = rental.getDropOffDate().split("/");
        // Only a date with three parts fills the picker fields; otherwise they stay 0.
        if (dropOffDate.length == 3) {
            SplitDropoffDateMonth = Integer.parseInt(dropOffDate[0]) - 1;
            SplitDropoffDateDay = Integer.parseInt(dropOffDate[1]);
            SplitDropoffDateYear = Integer.parseInt(dropOffDate[2]);
        }

        if (!loginPreferenceUtil.showContractTypesCheckIn()) {
            binding.contractTypeContainer.setVisibility(View.GONE);
        } else {
            // The location id is stored as text and must be a whole number here. The result
            // arrives in bindContractTypes.
            presenter.getContractTypes(new GetAgreementFormsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId())));
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        // Not cancellable, so the agent waits for each request to end.
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched again on every resume, so the charges changed in the customer and add-on
        // screens are current. The values typed on this screen stay in its views.
        if (rental != null)
            presenter.getRentalById(rental.getRentalID());
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
    public void showVehiclesListDialog(List<VehicleInfo> vehicleInfos, Boolean allVehicles) {
        // Not Needed: the vehicle of a rental is not changed here
    }

    @Override
    public void bindVehicleData(Vehicle vehicle) {
        // Not Needed
    }

    @Override
    public void showActivationDialog() {
        // Several requests can report that activation is needed. This flag keeps the dialogs from
        // stacking, and only onActivationSuccess clears it, since the dialog cannot be cancelled.
        if (!isActivationDialogVisible) {
            ActivationDialog activationDialog = new ActivationDialog();
            activationDialog.setActivationSuccessListener(this);
            activationDialog.setCancelable(false);
            activationDialog.show(getSupportFragmentManager(), "activationDialogFragment");
            isActivationDialogVisible = true;
        }
    }

    @Override
    public void onActivationSuccess() {
        isActivationDialogVisible = false;
        // Once activated, the rental is fetched again.
        if (rental != null)
            presenter.getRentalById(rental.getRentalID());
    }

    @Override
    public void showContractTypesPb() {
        binding.pbContractType.setVisibility(View.VISIBLE);
        binding.spinnerArrowContractType.setVisibility(View.GONE);
    }

    @Override
    public void hideContractTypePb() {
        binding.pbContractType.setVisibility(View.GONE);
        binding.spinnerArrowContractType.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> contractTypes) {
        this.contractTypesList = contractTypes;
        List<String> agreementFormsList = new ArrayList<>();
        for (GetAgreementFormsResult formsResult : contractTypes)
            agreementFormsList.add(formsResult.getAgreementFormName());
        // The spinner items are in the same order as contractTypesList, so the selected position
        // indexes that list in goToPaymentScreen.
        binding.spContractType.setAdapter(new ArrayAdapter<>(this, R.layout.country_list_item, agreementFormsList));
    }

    @Override
    public void updateRentalWithNewValues(UpdateRentalResult updateRentalResult) {
        // Without a result, the rental keeps its previous totals.
        if (updateRentalResult == null)
            return;
        // The total is always replaced. The quote and the charge summary are replaced only when
        // the result carries a quote.
        rental.setTotalAmount(updateRentalResult.getTotalAmount());
        if (updateRentalResult.getQuoteCalculateDTO() != null) {
            rental.setQuoteCalculateDTO(updateRentalResult.getQuoteCalculateDTO());
            rental.setChargesSummary(updateRentalResult.getQuoteCalculateDTO().getChargeSummary());
        }
    }

    @Override
    public void updateReservationWithNewValues(UpdateReservationResult result) {
        // Not Needed
    }

    @Override
    public void setUpdatedReservation(Reservation reservation) {
        // Not Needed
    }

    @Override
    public void setUpdatedRental(Rental rental) {
        // The add-on lists are rebuilt from the fresh quote, as on the reservation screen.
        this.rental = rental;
        selectedMiscChargesIDs.clear();
        selectedInsurancesIDs.clear();
        selectedTaxesIDs.clear();
        if (rental.getQuoteCalculateDTO() != null && rental.getQuoteCalculateDTO().getQuoteCalculateCharge() != null
                && rental.getQuoteCalculateDTO().getQuoteCalculateCharge().getQuoteCalculateOptions() != null) {
            for (QuoteCalculateOption option : rental.getQuoteCalculateDTO().getQuoteCalculateCharge().getQuoteCalculateOptions()) {
                // Types are matched after trimming and ignoring case; options of any other type
                // are not put in a list.
                if (option.getOptionType().trim().equalsIgnoreCase("Misc.Charge"))
                    selectedMiscChargesIDs.add(option.getOptionId());
                else if (option.getOptionType().trim().equalsIgnoreCase("Insurance"))
                    selectedInsurancesIDs.add(option.getOptionId());
                else if (option.getOptionType().trim().equalsIgnoreCase("Tax"))
                    selectedTaxesIDs.add(option.getOptionId());
            }
        }
    }

    @Override
    public void goToPaymentScreen() {
        // Check-in passes through the inspection when it is required at check-in; the inspection
        // screen then forwards these values to payment.
        Intent intent;
        // The inspection is only ever inserted on check-in, never on modification.
        if (!isModifyRental && loginPreferenceUtil.isInspectionRequiredInCheckIn()) {
            intent = new Intent(this, ReportDamagesActivity.class);
            intent.putExtra("vehicle_id", rental.getVehicle().getVehicleId());
        } else {
            intent = new Intent(this, PaymentActivity.class);
        }
        intent.putExtra("rental", rental);
        // Exactly one of the two flags is sent, and it tells the next screen which flow it is in.
        if (isModifyRental)
            intent.putExtra("isModifyRental", true);
        else
            intent.putExtra("isEndRental", true);
        intent.putExtra("odometer_in", Integer.parseInt(binding.RentalDetailsOdometerIn.getText().toString()));
        // The fuel is the seek bar progress, in sixteenths.
        intent.putExtra("fuel_in", binding.fuelLevelSeekBar.getProgress());
        intent.putExtra("po_number", binding.etPOnumber.getText().toString());
        intent.putExtra("ro_number", binding.etROnumber.getText().toString());
        // The agreement form is sent only when contract types are shown and have loaded.
        if (loginPreferenceUtil.showContractTypesCheckIn() && contractTypesList != null && !contractTypesList.isEmpty())
            intent.putExtra("selected_agreement_form_id", contractTypesList.get(binding.spContractType.getSelectedItemPosition()).getAgreementFormId());
        startActivity(intent);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Sends the values shown on the screen. See ReservationRentalPresenter.updateRental: by
     * position they are the drop-off date-time, PO, RO, memo, odometer and fuel.
     */
    private void updateRental(boolean finishAfterUpdate) {
        int odometer;
        // A blank, non-numeric or out-of-range odometer marks the field with an error and sends
        // nothing.
        try {
            odometer = Integer.parseInt(binding.RentalDetailsOdometerIn.getText().toString());
        } catch (NumberFormatException e) {
            binding.RentalDetailsOdometerIn.setError(getString(R.string.rental_details_odometer_error));
            return;
        }
        // Date and time are joined by one space, for example "03/14/2024 09:05 AM".
        // finishAfterUpdate is true only from updateAndFinish.
        presenter.updateRental(rental.getRentalID(),
                binding.RentalDetailsDropoffDate.getText().toString() + " " + binding.RentalDetailsDropoffTime.getText().toString(),
                binding.etPOnumber.getText().toString(),
                binding.etROnumber.getText().toString(),
                binding.etMemo.getText().toString(),
                odometer,
                binding.fuelLevelSeekBar.getProgress(),
                finishAfterUpdate);
    }

    /**
     * Data-binding target for the layout's click and change events. It edits the outer activity's
     * rental directly.
     */
    public class ClickHandler {

        private Context context;

        ClickHandler(Context context) {
            // This is the activity itself; it is used to build the pickers.
            this.context = context;
        }

        public void back(View view) {
            RentalDetailsActivity.this.onBackPressed();
        }

        public void selectDropoffDate(final View view) {
            final TextView dropOffDateTextView = (TextView) view;
            dropoffDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    SplitDropoffDateMonth = month;
                    SplitDropoffDateDay = day;
                    SplitDropoffDateYear = year;
                    String date = (month + 1 > 9 ? "" : "0") + (month + 1) + "/" + (day > 9 ? "" : "0") + day + "/" + year;
                    rental.setDroppffDate(date);
                    dropOffDateTextView.setText(date);
                }
            }, SplitDropoffDateYear, SplitDropoffDateMonth, SplitDropoffDateDay);

            // The drop-off cannot be earlier than the pickup day.
            try {
                // If the pickup text is not "MM/dd/yyyy", no minimum is set and any date can be
                // chosen.
                Date pickupDate = new SimpleDateFormat("MM/dd/yyyy").parse(binding.RentalDetailsPickupDate.getText().toString());
                dropoffDatePickerDialog.getDatePicker().setMinDate(pickupDate.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dropoffDatePickerDialog.show();
        }

        public void selectDropoffTime(final View view) {
            final TextView dropOffTimeTextView = (TextView) view;
            // Opens in 12-hour mode (the false argument) on the last chosen time.
            new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int min) {
                    DropoffTime24 = hour;
                    SplitDropoffTimeMinute = min;
                    // 0 is 12 AM, 12 is 12 PM, 13-23 are 1-11 PM; shown as "hh:mm AM".
                    int hour12 = hour % 12 == 0 ? 12 : hour % 12;
                    // Example: hour 0, minute 5 gives "12:05 AM"; hour 13, minute 30 gives "01:30
                    // PM".
                    String time = (hour12 > 9 ? "" : "0") + hour12 + ":" + (min > 9 ? "" : "0") + min + " " + (hour < 12 ? "AM" : "PM");
                    rental.setDropOffTime(time);
                    dropOffTimeTextView.setText(time);
                }
            }, DropoffTime24, SplitDropoffTimeMinute, false).show();
        }

        public void changeOdometerValue(CharSequence s, int start, int before, int count) {
            // At most 9 characters, so the parsed value always fits in an int, whose maximum has
            // 10 digits. Empty text leaves the last odometer in place.
            if (s != null && s.length() != 0 && s.length() < 10 && rental != null && rental.getVehicle() != null) {
                try {
                    rental.getVehicle().setVehicleOdometer(Integer.parseInt(s.toString()));
                } catch (NumberFormatException ignored) {
                    // Left for updateRental to report
                }
            }
        }

        public void changePOValue(CharSequence s, int start, int before, int count) {
            if (rental != null)
                rental.setPONumber(s == null ? null : s.toString());
        }

        public void changeROValue(CharSequence s, int start, int before, int count) {
            if (rental != null)
                rental.setRONumber(s == null ? null : s.toString());
        }

        public void changeFuelLevel(SeekBar seekBar, int i, boolean b) {
            // Stored as the progress in text form, for example "8".
            if (rental != null && rental.getVehicle() != null)
                rental.getVehicle().setFuelLevel(String.valueOf(i));
            // Fuel is shown in sixteenths. Example: progress 8 shows "8/16".
            binding.RentalDetailsFuel.setText(String.format(getString(R.string.fuel_in), i + "/16"));
        }

        public void updateCustomerInfo(View view) {
            Intent intent = new Intent(RentalDetailsActivity.this, UpdateCustomerInfoActivity.class);
            // Passes the rental as it stands, including the edits made on this screen.
            intent.putExtra("rental", rental);
            startActivity(intent);
            Utils.addAppCenterEvent(Const.CHECKIN_1_3_UPDATE_CUSTOMER_INFO_CLICK, loginPreferenceUtil.getClientID());
        }

        public void manageAddOns(View view) {
            Intent intent = new Intent(RentalDetailsActivity.this, ManageAddOnsActivity.class);
            intent.putExtra("rental", rental);
            // These lists are filled in setUpdatedRental and stay empty until the first fetch
            // returns.
            intent.putExtra("selected_misc_charges_ids", selectedMiscChargesIDs);
            intent.putExtra("selected_insurances_ids", selectedInsurancesIDs);
            intent.putExtra("selected_taxes_ids", selectedTaxesIDs);
            if (rental.getQuoteCalculateDTO() != null && rental.getQuoteCalculateDTO().getRateOptionsIds() != null)
                intent.putIntegerArrayListExtra("rateOptionsIds", new ArrayList<>(rental.getQuoteCalculateDTO().getRateOptionsIds()));
            startActivity(intent);
        }

        public void next(View view) {
            // false: after the update, the flow goes on to the inspection or to payment.
            updateRental(false);
            Utils.addAppCenterEvent(Const.CHECKIN_1_3_UPDATE_AND_NEXT_CLICK, loginPreferenceUtil.getClientID());
        }

        public void updateAndFinish(View view) {
            // true: the screen closes once the values are saved.
            updateRental(true);
        }
    }
}
