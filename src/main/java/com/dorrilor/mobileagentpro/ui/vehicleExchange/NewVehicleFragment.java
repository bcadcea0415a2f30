/*
 * Lets an agent pick the replacement vehicle for a rental exchange, with its odometer, fuel level
 * and exchange date and time. Loading the rental from the arguments asks the presenter for vehicle
 * types and rates. bindVehicleTypes fills the type spinner, and its selection listener asks for
 * vehicles of that type, which bindVehicles orders and shows in the vehicle spinner. Picking a
 * vehicle fills in its odometer and fuel, and the ID field can narrow the list to one matching
 * vehicle. The host VehicleExchangeActivity calls validate to copy the choices into its shared
 * vehicleExchangeRequest before makeVehicleExchange sends that request.
 */
package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.ReturnStatus;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.startRental.VehiclesAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NewVehicleFragment extends Fragment implements VehicleExchangePresenter.View {

    /**
     * Stays null unless the arguments carry a "rental" parcelable; the listeners and pickers read
     * its locations, type and drop-off time.
     */
    private Rental rental = null;
    private View rootView;
    private EditText vehicleIdEditText, odometerOutEditText;
    private Spinner vehicleTypeSpinner, vehicleSpinner;
    private ProgressBar vehicleTypePb, vehiclesPb;
    private ImageView vehicleTypeArrowIv, vehiclesArrowIv;
    private List<Location> locationList = null;
    private TextView fuelLabel, dateTextView, timeTextView;
    private SeekBar fuelSeekBar;
    /**
     * allVehicles holds the full ordered list from bindVehicles. filteredVehicles is the list the
     * vehicle spinner currently shows, so spinner positions index into it; it is null while the
     * "Vehicle Not Found!" placeholder is shown.
     */
    private List<VehicleInfo> allVehicles = null, filteredVehicles = null;
    private List<VehicleTypeAndRate> vehicleTypeAndRates = null;
    private VehicleExchangePresenter presenter;
    private boolean isVehiclesLoaded = false;
    private LoginPreferenceUtil loginPreferenceUtil;
    private ProgressDialog progressDialog;
    /**
     * Position in the type list whose type id matches the rental's type; stays 0 when nothing
     * matches.
     */
    int initialVehicleTypeIndex = 0;
    private DatePickerDialog datePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before the request below, because the request reads the date and time
        // text that initUI sets to the current moment.
        rootView = inflater.inflate(R.layout.fragment_new_vehicle, container, false);
        presenter = new VehicleExchangePresenter(this, this);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        initUI();
        if (getArguments() != null && getArguments().getParcelable("rental") != null) {
            rental = getArguments().getParcelable("rental");
            presenter.getAvailableVehicleTypesAndRates(
                    rental.getPickUpLocation().getLocationId(),
                    rental.getDropOffLocation().getLocationId(),
                    dateTextView.getText().toString() +" "+timeTextView.getText().toString(),
                    rental.getDropOffDateTime(),
                    loginPreferenceUtil.getMail());
        }
        return rootView;
    }

    void initUI() {
        vehicleIdEditText = rootView.findViewById(R.id.et_vehicle_id);
        odometerOutEditText = rootView.findViewById(R.id.et_odometer_out);
        vehicleTypeSpinner = rootView.findViewById(R.id.spinner_vehicle_type);
        vehicleTypePb = rootView.findViewById(R.id.pb_vehicle_types);
        vehicleTypeArrowIv = rootView.findViewById(R.id.spinner_arrow_vehicle_type);
        vehicleSpinner = rootView.findViewById(R.id.spinner_vehicle);
        vehiclesPb = rootView.findViewById(R.id.pb_vehicle);
        vehiclesArrowIv = rootView.findViewById(R.id.spinner_arrow_vehicle);
        fuelLabel = rootView.findViewById(R.id.fuel_label);
        dateTextView = rootView.findViewById(R.id.tv_date);
        timeTextView = rootView.findViewById(R.id.tv_time);
        fuelSeekBar = rootView.findViewById(R.id.sb_fuel_out);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);
        fuelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is the fuel level in sixteenths, so 12 shows "12/16" and is written to
                // the rental's vehicle as the string "12".
                if(rental != null && rental.getVehicle() != null) rental.getVehicle().setFuelLevel(String.valueOf(progress));
                fuelLabel.setText(String.format(getString(R.string.fuel_out), progress + "/16"));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        vehicleIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An exact, case-insensitive match on assigned ID or plate number narrows the
                // spinner to that one vehicle. For example, typing "abc123" matches a vehicle
                // whose plate is "ABC123". If the loop reaches the last vehicle without a match, a
                // placeholder is shown and filteredVehicles becomes null, so validate rejects the
                // form.
                if (allVehicles != null && allVehicles.size() > 0 && s.toString().length() > 0) {
                    for (int i = 0; i < allVehicles.size(); i++) {
                        VehicleInfo VehicleInfo = allVehicles.get(i);
                        if (VehicleInfo.getAssignedId().equalsIgnoreCase(s.toString()) || VehicleInfo.getPlateNumber().equalsIgnoreCase(s.toString())) {
                            filteredVehicles = new ArrayList<>();
                            filteredVehicles.add(VehicleInfo);
                            VehiclesAdapter vehiclesAdapter = new VehiclesAdapter(getActivity(), filteredVehicles, rental.getVehicleType().getVehicleTypeName());
                            vehicleSpinner.setAdapter(vehiclesAdapter);
                            break;
                        } else if (i == allVehicles.size() - 1) {
                            filteredVehicles = null;
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.country_list_item, Arrays.asList("Vehicle Not Found!"));
                            vehicleSpinner.setAdapter(adapter);
                        }
                    }
                } else if (allVehicles != null && s.toString().length() == 0) {
                    filteredVehicles = allVehicles;
                    VehiclesAdapter vehiclesAdapter = new VehiclesAdapter(getActivity(), allVehicles, rental.getVehicleType().getVehicleTypeName());
                    vehicleSpinner.setAdapter(vehiclesAdapter);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { Log.v("watcher", "afterTextChanged " + s.toString()); }
        });
        vehicleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real type list triggers a request; with the "No Vehicle Types"
                // placeholder the list is null or empty.
                if (vehicleTypeAndRates != null && vehicleTypeAndRates.size() > 0)
                    presenter.getAvailableVehicles(rental.getPickUpLocation().getLocationId(), rental.getDropOffLocation().getLocationId(),
                            rental.getPickUpDateTime(), rental.getDropOffDateTime(), vehicleTypeAndRates.get(position).getVehicleType().getVehicleTypeId());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen vehicle's odometer and fuel into the form; the placeholder
                // entry resets both to empty and 0.
                if (filteredVehicles != null && filteredVehicles.size() > 0) {
                    odometerOutEditText.setText(String.valueOf(filteredVehicles.get(position).getVehicleOdometer()));
                    fuelSeekBar.setProgress(filteredVehicles.get(position).getFuelLevelInNumbers());
                } else {
                    odometerOutEditText.setText("");
                    fuelSeekBar.setProgress(0);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dateTextView.setText(simpleDateFormat.format(new Date()));
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm aaa", Locale.US);
        timeTextView.setText(simpleTimeFormat.format(new Date()));
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // Seeds the date picker with today; onDateSet updates these fields so the picker reopens
        // on the last chosen date.
        SplitDateDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        SplitDateMonth = Calendar.getInstance().get(Calendar.MONTH);
        SplitDateYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Checks isShowing so a hide call without a matching show does nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The location and return-status callbacks of the presenter's view interface do nothing on
     * this screen.
     */
    @Override
    public void bindLocations(List<Location> locations) {

    }

    @Override
    public void bindReturnStatus(List<ReturnStatus> returnStatus) {

    }

    @Override
    public void showLocationProgressbar() {

    }

    @Override
    public void hideLocationProgressbar() {

    }

    @Override
    public void showReturnStatusProgressbar() {

    }

    @Override
    public void hideReturnStatusProgressbar() {

    }

    @Override
    public void showDialog(String message) {
        // Not cancelable, so only the OK button closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setPositiveButton(getResources().getString(R.string.ok), null);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showVehicleTypesProgressbar() {
        vehicleTypePb.setVisibility(View.VISIBLE);
        vehicleTypeArrowIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVehicleTypesProgressbar() {
        vehicleTypePb.setVisibility(View.INVISIBLE);
        vehicleTypeArrowIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypeAndRates) {
        this.vehicleTypeAndRates = vehicleTypeAndRates;
        initialVehicleTypeIndex = 0;
        List<String> vehicleTypes = new ArrayList<>();
        if (vehicleTypeAndRates != null && vehicleTypeAndRates.size() > 0){
            for (int i = 0; i < vehicleTypeAndRates.size(); i++){
                // Any later match overwrites an earlier one, so the last entry with the rental's
                // type id becomes the preselected type.
                if(rental.getVehicleType().getVehicleTypeId().equals(vehicleTypeAndRates.get(i).getVehicleType().getVehicleTypeId())){
                    initialVehicleTypeIndex = i;
                }
                vehicleTypes.add(vehicleTypeAndRates.get(i).getVehicleType().getVehicleTypeName());
            }
        }else {
            vehicleTypes.add("No Vehicle Types");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Objects.requireNonNull(getActivity()),
                R.layout.country_list_item, vehicleTypes);
        vehicleTypeSpinner.setAdapter(adapter);
        // Selecting the rental's type lets the type selection listener ask for vehicles of that
        // type.
        vehicleTypeSpinner.setSelection(initialVehicleTypeIndex);
    }

    @Override
    public void showVehiclesProgressbar() {
        vehiclesPb.setVisibility(View.VISIBLE);
        vehiclesArrowIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVehiclesProgressbar() {
        vehiclesPb.setVisibility(View.INVISIBLE);
        vehiclesArrowIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task, so the
        // exchange screens close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void bindVehicles(List<VehicleInfo> vehicles) {
        // A null or empty result returns early and leaves the vehicle spinner's old adapter and
        // lists in place.
        if (vehicles != null && vehicles.size() > 0) {
            // Fills in each vehicle's location name from the activity's location list by matching
            // location ids; vehicles with no match keep their name unchanged.
            if (getActivity() != null && ((VehicleExchangeActivity)getActivity()).locationList != null)
                for (int i = 0; i < vehicles.size(); i++)
                    for (int j = 0; j < ((VehicleExchangeActivity)getActivity()).locationList.size(); j++)
                        if (vehicles.get(i).getLocationId().equals(((VehicleExchangeActivity)getActivity()).locationList.get(j).getLocationId())) {
                            vehicles.get(i).setLocationName(((VehicleExchangeActivity)getActivity()).locationList.get(j).getLocationName());
                            break;
                        }
            // vehicles at the agent's own location are listed first, the rest sorted by location
            List<VehicleInfo> tempList = new ArrayList<>();
            // i-- re-checks the index after remove() shifts the following element down into it.
            for (int i = 0; i < vehicles.size(); i++){
                if(vehicles.get(i).getLocationId() == Integer.parseInt(loginPreferenceUtil.getLocationId())){
                    tempList.add(vehicles.get(i));
                    vehicles.remove(i);
                    i--;
                }
            }
            // The remaining vehicles sort in ascending order of location id. For example, with
            // agent location 5 and vehicles at locations 3, 5, 1 and 5, tempList becomes 5, 5 and
            // the rest sort to 1, 3, giving 5, 5, 1, 3.
            Collections.sort(vehicles, new Comparator<VehicleInfo>() {
                @Override
                public int compare(VehicleInfo o1, VehicleInfo o2) {
                    return Integer.valueOf(o1.getLocationId()).compareTo(o2.getLocationId());
                }
            });
            tempList.addAll(vehicles);
            allVehicles = tempList;
            filteredVehicles = tempList;
            // Uses the type name of the selected type spinner entry, whose position matches the
            // index into vehicleTypeAndRates.
            VehiclesAdapter vehiclesAdapter = new VehiclesAdapter(getActivity(), filteredVehicles, vehicleTypeAndRates.get(vehicleTypeSpinner.getSelectedItemPosition()).getVehicleType().getVehicleTypeName());
            vehicleSpinner.setAdapter(vehiclesAdapter);
        }
    }

    /**
     * time24 and SplitTimeMinute start at 0 until a time is picked, so the first time picker opens
     * at 12:00 AM.
     */
    int SplitDateDay, SplitDateMonth, SplitDateYear, time24;
    int SplitTimeHour, SplitTimeMinute;
    String SplitTimeFormat;

    void showDatePicker() {
        datePickerDialog = new DatePickerDialog( getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                SplitDateMonth = monthOfYear;
                SplitDateDay = dayOfMonth;
                SplitDateYear = year;
                // monthOfYear is zero-based, so 1 is added, and single-digit months and days get a
                // leading zero. For example, monthOfYear 2 and day 7 give "03/07/" followed by the
                // year.
                if (dayOfMonth <= 9)
                    dateTextView.setText((monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year);
                else
                    dateTextView.setText((monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                // A new exchange date changes availability, so the types and rates are requested
                // again. That request rebinds the type spinner and, through its listener, the
                // vehicles.
                presenter.getAvailableVehicleTypesAndRates(
                        rental.getPickUpLocation().getLocationId(),
                        rental.getDropOffLocation().getLocationId(),
                        dateTextView.getText().toString() +" "+timeTextView.getText().toString(),
                        rental.getDropOffDateTime(),
                        loginPreferenceUtil.getMail());
            }
        }, SplitDateYear, SplitDateMonth, SplitDateDay);
        datePickerDialog.show();
    }

    void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Keeps the picked 24-hour value so the picker reopens at the last chosen time.
                time24 = hourOfDay;
                SplitTimeMinute = minute;
                // Sets SplitTimeHour and SplitTimeFormat, which the text below reads, so it must
                // run first.
                TimeFormat(hourOfDay);
                // For example, 15:05 gives SplitTimeHour 3 and "PM", and the text reads "03:05
                // PM".
                if (minute <= 9)
                    timeTextView.setText((SplitTimeHour > 9 ? "" : "0") + SplitTimeHour + ":0" + minute + " " + SplitTimeFormat);
                else
                    timeTextView.setText((SplitTimeHour > 9 ? "" : "0") + SplitTimeHour + ":" + minute + " " + SplitTimeFormat);
                presenter.getAvailableVehicleTypesAndRates(
                        rental.getPickUpLocation().getLocationId(),
                        rental.getDropOffLocation().getLocationId(),
                        dateTextView.getText().toString() +" "+timeTextView.getText().toString(),
                        rental.getDropOffDateTime(),
                        loginPreferenceUtil.getMail());
            }
        }, time24, SplitTimeMinute, false);
        timePickerDialog.show();
    }

    /**
     * Converts a 0–23 hour to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, 13–23 subtract 12 as
     * PM, and 1–11 stay AM.
     */
    public void TimeFormat(int time24Format) {
        if (time24Format == 0) {
            SplitTimeHour = time24Format + 12;
            SplitTimeFormat = "AM";
        } else if (time24Format == 12) {
            SplitTimeHour = time24Format;
            SplitTimeFormat = "PM";
        } else if (time24Format > 12) {
            time24 = time24Format;
            SplitTimeHour = time24Format - 12;
            SplitTimeFormat = "PM";
        } else {
            SplitTimeHour = time24Format;
            SplitTimeFormat = "AM";
        }
    }

    /**
     * Returns false and flags the problem if no vehicle is selected or the odometer is blank.
     * Otherwise it writes odometer, fuel, chosen vehicle id and the exchange date-time string into
     * the activity's request and returns true.
     */
    boolean validate() {
        if (filteredVehicles == null || filteredVehicles.size() == 0) {
            Toast.makeText(getActivity(), "select new vehicle", Toast.LENGTH_SHORT).show();
            return false;
        } else if(odometerOutEditText.getText().toString().isEmpty()){
            odometerOutEditText.setError("set odometer out");
            return false;
        } else {
            ((VehicleExchangeActivity)getActivity()).vehicleExchangeRequest.setOdometerOut(Integer.valueOf(odometerOutEditText.getText().toString()));
            ((VehicleExchangeActivity)getActivity()).vehicleExchangeRequest.setFuelOut(fuelSeekBar.getProgress());
            ((VehicleExchangeActivity)getActivity()).vehicleExchangeRequest.setExchangeVehicleId(filteredVehicles.get(vehicleSpinner.getSelectedItemPosition()).getVehicleId());
            ((VehicleExchangeActivity)getActivity()).vehicleExchangeRequest.setExchangeDate(dateTextView.getText().toString() +" "+timeTextView.getText().toString());
            return true;
        }
    }

    /**
     * Sends whatever the activity's request holds, so validate must have returned true first for
     * the fields from this screen to be set.
     */
    void makeVehicleExchange(){
        presenter.makeVehicleExchange(((VehicleExchangeActivity)getActivity()).vehicleExchangeRequest);
    }
}
