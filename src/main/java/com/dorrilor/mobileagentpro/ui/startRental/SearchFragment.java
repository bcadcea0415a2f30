/*
 * Runs the first step of starting a rental or a reservation. The agent picks pickup and drop-off
 * locations, dates, times and an optional vehicle type, and the choices are written into the host
 * StartRentalActivity's bundle before it switches to its next fragment. The fragment is the view
 * for StartRentalPresenter: onCreateView requests locations, bindLocations fills the pickup
 * spinner and builds each location's drop-off list, and picking a pickup location requests that
 * location's current date and time, which bindLocationDateTime uses to prefill the date and time
 * fields. Vehicle types load on demand: while the vehicle type spinner holds a placeholder, a
 * touch listener takes the tap and queries types for the current choices, and bindVehicleTypes
 * removes that listener. Any later change of location, date or time puts the listener back and
 * resets the spinner, so the type list is queried again after every change.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;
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
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance handles spinner selections, clicks on the date, time and search views, presenter
 * callbacks, activation success and touches on the vehicle type spinner, so the shared state below
 * is read and written from all of these entry points.
 */
public class SearchFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, StartRentalPresenter.View
        , ActivationDialog.ActivationSuccessListener, View.OnTouchListener {
    private Spinner pickUpLocationSpinner;
    private Spinner dropOffLocationSpinner;
    private TextView pickUpDateTextView;
    private TextView pickUpTimeTextView;
    private TextView dropOffDateTextView;
    private TextView dropOffTimeTextView;
    /**
     * Spinners for the pickup location, drop-off location and vehicle type each have a progress
     * bar that the presenter toggles while the matching request is running.
     */
    private ProgressBar pickupLocationProgressbar, dropOffLocationProgressbar, vehicleTypesProgressbar;
    private ProgressBar pickupDatePb, dropoffDatePb, pickupTimePb, dropoffTimePb;
    /**
     * Arrow icons beside the three spinners; each is hidden while its spinner's progress bar
     * shows, so the two never appear together.
     */
    private ImageView spinnerArrow1, spinnerArrow2, spinnerArrow3;
    private Spinner vehicleTypeSpinner;
    private Button searchButton;

    private StartRentalPresenter presenter;
    private Context context;
    /**
     * Locations as passed to bindLocations, each carrying its own drop-off list. Stays null until
     * the first bind, and the selection, touch and search handlers do nothing useful while it is
     * null.
     */
    private List<Location> locationList = null;
    /**
     * Vehicle types from the last bindVehicleTypes call, in the same order as spinner entries 1
     * onward; entry 0 is the "all types" header.
     */
    private List<VehicleTypeAndRate> vehicleTypeAndRates;
    /**
     * True while the vehicle type spinner holds only a placeholder (the prompt or the no-types
     * message). While true, the search button refuses to go on.
     */
    private boolean noVehicleTypesFound = true;
    /**
     * Set once the presenter has returned the pickup location's current date and time; vehicle
     * types are reset on a location change only after this is true.
     */
    private boolean isLocationDateTimeLoaded = false;
    private String locationDateTime = null;
    /**
     * Read from the activity bundle in onCreateView; it only chooses which analytics event name
     * the search click records.
     */
    private boolean createReservationOnly = false;
    /**
     * Spinner positions, with -1 meaning nothing picked yet. bindLocations restores these
     * positions when locations are bound again.
     */
    private int pickUpLocationIndex = -1;
    private int dropOffLocationIndex = -1;
    private int vehicleTypeIndex = -1;
    private String pickupTime = "", pickupDate = "", dropoffTime = "", dropoffDate = "";
    private String locationDate, locationTime;
    /**
     * 12-hour clock parts written by PickupTimeFormat. Both the pickup and drop-off time pickers
     * format their text through these same two fields.
     */
    private int SplitPickupTimeHour;
    private int SplitPickupTimeMinute;
    private int SplitDropoffTimeHour;
    private int SplitDropoffTimeMinute;
    /**
     * Hour of day, 0 to 23, used to open each time picker. Like the minute fields, these keep
     * Java's default 0 until a time is picked, so the first picker opens at 12:00 AM.
     */
    private int PickupTime24;
    private int DropoffTime24;
    /**
     * Year, zero-based month and day that each date picker opens on, stored in DatePicker's own
     * month numbering (0 is January).
     */
    private int SplitPickupDateYear;
    private int SplitPickupDateMonth;
    private int SplitPickupDateDay;
    private int SplitDropoffDateYear;
    private int SplitDropoffDateMonth;
    private int SplitDropoffDateDay;
    private String SplitDropoffTimeFormat;
    private String SplitPickupTimeFormat;
    private LoginPreferenceUtil loginPreferenceUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for adapters, toasts and dialogs, and cast to StartRentalActivity in several
        // places, so this fragment only works inside that activity.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search2, container, false);
        // Supplies the login location id used for default selections, the main-locations-only
        // setting, the client id for analytics and the mail sent with vehicle type queries.
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        pickUpLocationSpinner = (Spinner) view.findViewById(R.id.sp_pickup_location);
        pickUpLocationSpinner.setOnItemSelectedListener(this);
        dropOffLocationSpinner = (Spinner) view.findViewById(R.id.sp_dropoff_location);
        dropOffLocationSpinner.setOnItemSelectedListener(this);
        vehicleTypeSpinner = (Spinner) view.findViewById(R.id.spinner_vehicle_type);
        vehicleTypeSpinner.setOnItemSelectedListener(this);
        // Attached from the start so the first tap on the vehicle type spinner runs a query
        // instead of opening the placeholder list.
        vehicleTypeSpinner.setOnTouchListener(this);

        pickUpDateTextView = (TextView) view.findViewById(R.id.tv_pickup_date);
        pickUpDateTextView.setOnClickListener(this);
        pickUpTimeTextView = (TextView) view.findViewById(R.id.tv_pickup_time);
        pickUpTimeTextView.setOnClickListener(this);
        dropOffDateTextView = (TextView) view.findViewById(R.id.tv_dropoff_date);
        dropOffDateTextView.setOnClickListener(this);
        dropOffTimeTextView = (TextView) view.findViewById(R.id.tv_dropoff_time);
        dropOffTimeTextView.setOnClickListener(this);

        pickupLocationProgressbar = (ProgressBar) view.findViewById(R.id.pb_pickup_location);
        dropOffLocationProgressbar = (ProgressBar) view.findViewById(R.id.pb_dropOff_location);
        vehicleTypesProgressbar = (ProgressBar) view.findViewById(R.id.pb_vehicle_types);

        pickupDatePb = view.findViewById(R.id.pb_pickup_date);
        pickupTimePb = view.findViewById(R.id.pb_pickup_time);
        dropoffDatePb = view.findViewById(R.id.pb_dropoff_date);
        dropoffTimePb = view.findViewById(R.id.pb_dropoff_time);

        spinnerArrow1 = (ImageView) view.findViewById(R.id.spinner_arrow_pickup_location);
        spinnerArrow2 = (ImageView) view.findViewById(R.id.spinner_arrow_dropoff_location);
        spinnerArrow3 = (ImageView) view.findViewById(R.id.spinner_arrow_vehicle_type);

        searchButton = (Button) view.findViewById(R.id.btn_next);
        searchButton.setOnClickListener(this);

        // Reset on every view creation so a new view starts with no locations and a placeholder
        // vehicle type list, even if this instance held older data.
        locationList = null;
        vehicleTypeAndRates = null;
        noVehicleTypesFound = true;

        presenter = new StartRentalPresenter(this, this);
        // Starts the chain: bindLocations fills the spinners, whose selection then requests the
        // location date and time, which in turn prefills the date and time fields.
        presenter.getLocations();

        // The activity's bundle may be null; only an explicit createReservationOnly flag switches
        // this screen and the activity into reservation-only mode.
        if (((StartRentalActivity) context).bundle != null) {
            if (((StartRentalActivity) context).bundle.getBoolean("createReservationOnly")) {
                createReservationOnly = true;
                ((StartRentalActivity) context).makeNewReservation = true;
            }
        }
        initVehicleTypes();

        // Seeds the pickup date picker with today's date. Time.month is zero-based like
        // DatePicker's month, so no conversion is needed.
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        SplitPickupDateYear = today.year;
        SplitPickupDateMonth = today.month;
        SplitPickupDateDay = today.monthDay;
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking a pickup location asks for that location's current date and time and rebuilds
        // the drop-off spinner from the location's own drop-off list, which bindLocations filled
        // in.
        if (parent.getId() == R.id.sp_pickup_location) {
            if (locationList != null) {
                pickUpLocationIndex = pickUpLocationSpinner.getSelectedItemPosition();
                presenter.getLocationCurrentDateTime(locationList.get(pickUpLocationIndex).getLocationId());
                List<String> locations = new ArrayList<>();
                // The adapter position and getSelectedItemPosition name the same entry here, so
                // either one indexes locationList.
                List<Location> dropOffLocationList = locationList.get(position).getDropOffLocations();
                for (Location location : dropOffLocationList) {
                    locations.add(location.getLocationName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, locations);
                dropOffLocationSpinner.setAdapter(dataAdapter);
            }
        } else if (parent.getId() == R.id.sp_dropoff_location) {
            if (locationList != null) {
                dropOffLocationIndex = dropOffLocationSpinner.getSelectedItemPosition();
            }

        } else if (parent.getId() == R.id.spinner_vehicle_type) {
            // Stored so bindVehicleTypes can select the same position again after the list is
            // rebuilt.
            vehicleTypeIndex = vehicleTypeSpinner.getSelectedItemPosition();
        }
        if (parent.getId() == R.id.sp_dropoff_location || parent.getId() == R.id.sp_pickup_location) {
            // A location change clears the vehicle type list only once both locations and the
            // location time are known. Putting the touch listener back makes the next tap query
            // types for the new pair.
            if (pickUpLocationIndex != -1 && dropOffLocationIndex != -1 && isLocationDateTimeLoaded) {
                vehicleTypeSpinner.setOnTouchListener(this);
                initVehicleTypes();
                noVehicleTypesFound = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pickup_date:
                selectDate(1);
                break;
            case R.id.tv_pickup_time:
                selectTime(1);
                break;
            case R.id.tv_dropoff_date:
                selectDate(2);
                break;
            case R.id.tv_dropoff_time:
                selectTime(2);
                break;
            case R.id.btn_next:
                // Times parse with hour, minute and AM/PM only, so both land on the same base day
                // and comparing them compares time of day alone.
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                Date dropOffTime = null;
                Date pickUpTime = null;
                try {
                    if (locationTime != null) {
                        timeFormat.parse(locationTime);
                    }
                    // If either time text fails to parse, the exception skips the lines after it
                    // and at least one time stays null, so the two same-date checks below are
                    // skipped.
                    pickUpTime = timeFormat.parse(pickUpTimeTextView.getText().toString());
                    dropOffTime = timeFormat.parse(dropOffTimeTextView.getText().toString());
                    dateFormat.parse(pickUpDateTextView.getText().toString());
                    dateFormat.parse(dropOffDateTextView.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Checks run in order and the first one that fails shows a toast and stops the
                // search: locations loaded, vehicle types loaded, then the same-date time order.
                if (locationList == null) {
                    Toast.makeText(context, context.getString(R.string.select_pickup_and_dropoff_locations),
                            Toast.LENGTH_SHORT).show();
                } else if (noVehicleTypesFound) {
                    Toast.makeText(context, context.getString(R.string.select_vehicle_type),
                            Toast.LENGTH_SHORT).show();
                } else if (dropOffTime != null && pickUpTime != null &&
                        pickUpDateTextView.getText().toString().equals(dropOffDateTextView.getText().toString()) &&
                        dropOffTime.before(pickUpTime)) {
                    // Reached when both date texts are equal and the drop-off time is earlier, for
                    // example a 10:00 AM pickup with a 09:30 AM drop-off. Different dates are not
                    // compared here; the drop-off date picker's minimum date keeps drop-off from
                    // going earlier.
                    Toast.makeText(context, context.getString(R.string.dropoff_time_before_pickup_time),
                            Toast.LENGTH_SHORT).show();
                } else if (dropOffTime != null && pickUpTime != null &&
                        pickUpDateTextView.getText().toString().equals(dropOffDateTextView.getText().toString()) &&
                        pickUpTime.compareTo(dropOffTime) == 0) {
                    // Same date and the exact same time of day, for example 10:00 AM at both ends,
                    // is also refused.
                    Toast.makeText(context, context.getString(R.string.dropoff_pickup_same_date_time),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Writes into the activity's shared bundle, which the next fragment reads
                    // after changeCurrentFragment(2).
                    Bundle bundle = ((StartRentalActivity) context).bundle;
                    bundle.putString("pickUpLocation", pickUpLocationSpinner.getSelectedItem().toString());
                    bundle.putInt("pickUpLocationId", locationList.get(pickUpLocationSpinner.getSelectedItemPosition())
                            .getLocationId());
                    bundle.putString("dropOffLocation", dropOffLocationSpinner.getSelectedItem().toString());
                    // The drop-off id comes from the pickup location's own drop-off list, because
                    // the drop-off spinner positions index that list and not locationList.
                    bundle.putInt("dropOffLocationId", locationList.get(pickUpLocationSpinner
                            .getSelectedItemPosition()).getDropOffLocations().get(dropOffLocationSpinner
                            .getSelectedItemPosition()).getLocationId());
                    bundle.putString("pickUpDate", pickUpDateTextView.getText().toString());
                    bundle.putString("pickUpTime", pickUpTimeTextView.getText().toString());
                    bundle.putString("dropOffDate", dropOffDateTextView.getText().toString());
                    bundle.putString("dropOffTime", dropOffTimeTextView.getText().toString());
                    // Position 0 is the "all types" header, stored as -1. Any other position is
                    // shifted down by one; for example position 3 maps to
                    // vehicleTypeAndRates.get(2).
                    if (vehicleTypeSpinner.getSelectedItemPosition() == 0) {
                        bundle.putInt("vehicleTypeId", -1);
                    } else {
                        if (vehicleTypeAndRates != null) {
                            bundle.putInt("vehicleTypeId", vehicleTypeAndRates.get(vehicleTypeSpinner.getSelectedItemPosition() - 1)
                                    .getVehicleType().getVehicleTypeId());
                        }
                    }
                    ((StartRentalActivity) context).changeCurrentFragment(2);
                    // Only the analytics event name differs between reservation-only mode and a
                    // full rental.
                    if (createReservationOnly) {
                        Utils.addAppCenterEvent("Reservation_VehicleTypeSearch_Search_Click", loginPreferenceUtil.getClientID());
                    } else {
                        Utils.addAppCenterEvent("Rental_VehicleTypeSearch_Search_Click", loginPreferenceUtil.getClientID());
                    }

                }
                break;
            case R.id.spinner_vehicle_type:
                Log.v("555", "click");
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {
        // Uses LENGTH_LONG, while the validation messages above use LENGTH_SHORT.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Has no body here; loading shows through the per-field progress bar methods further down.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void bindLocations(List<Location> locations) {
        // A null or empty result shows a toast and leaves the spinners and locationList as they
        // were.
        if (locations != null && locations.size() > 0) {
            List<String> locationNames = new ArrayList<>();
            // In main-locations-only mode, locations with a non-zero owning location are removed
            // from the passed list itself. Decrementing i makes the loop look again at the element
            // that moved into the removed slot.
            if (loginPreferenceUtil.showMainLocationsOnly()) {
                for (int i = 0; i < locations.size(); i++) {
                    if (locations.get(i).getOwningLocationId() == 0) {
                        locationNames.add(locations.get(i).getLocationName());
                    } else {
                        locations.remove(i);
                        i--;
                    }
                }
            } else {
                for (Location location : locations) {
                    locationNames.add(location.getLocationName());
                }
            }
            // The same list object is shared with the activity, so the drop-off lists set below
            // are visible there as well.
            locationList = locations;
            if (getActivity() != null) {
                ((StartRentalActivity) getActivity()).locationList = locations;
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item, locationNames);
            pickUpLocationSpinner.setAdapter(dataAdapter);

            // With main locations only, each location's drop-off list holds just itself. A fresh
            // list is made for each location so none of them share one.
            if (loginPreferenceUtil.showMainLocationsOnly()) {
                List<Location> locations1 = new ArrayList<>();
                for (int i = 0; i < locations.size(); i++) {
                    locations1.add(locations.get(i));
                    locations.get(i).setDropOffLocations(locations1);
                    locations1 = new ArrayList<>();
                }
            } else {
                // Otherwise each location's drop-off list is itself plus every location it owns,
                // in list order. For example, with A (id 1, owner 0), B (id 2, owner 1) and C (id
                // 3, owner 1), A gets [A, B, C] while B gets [B] and C gets [C].
                List<Location> locations1 = new ArrayList<>();
                for (int i = 0; i < locations.size(); i++) {
                    for (int j = 0; j < locations.size(); j++) {
                        if (locations.get(j).getLocationId().equals(locations.get(i).getLocationId())) {
                            locations1.add(locations.get(j));
                        } else if (locations.get(j).getOwningLocationId().equals(locations.get(i).getLocationId())) {
                            locations1.add(locations.get(j));
                        }
                    }
                    locations.get(i).setDropOffLocations(locations1);
                    locations1 = new ArrayList<>();
                }
            }
            // On the first bind the pickup defaults to the agent's login location; parseInt throws
            // if that stored id is not numeric. With no match the spinner stays at its first
            // entry. On later binds the earlier position is restored.
            if (pickUpLocationIndex == -1) {
                for (int i = 0; i < locationNames.size(); i++) {
                    if (Integer.parseInt(loginPreferenceUtil.getLocationId()) == locations.get(i).getLocationId()) {
                        pickUpLocationSpinner.setSelection(i);
                        break;
                    }
                }
            } else {
                pickUpLocationSpinner.setSelection(pickUpLocationIndex);
            }

            // The drop-off default also matches the login location, searched within the currently
            // selected pickup's drop-off list, so its positions line up with the drop-off spinner.
            if (dropOffLocationIndex == -1) {
                for (int i = 0; i < locations.get(pickUpLocationSpinner.getSelectedItemPosition()).getDropOffLocations().size(); i++) {
                    if (Integer.parseInt(loginPreferenceUtil.getLocationId()) ==
                            locations.get(pickUpLocationSpinner.
                                    getSelectedItemPosition()).getDropOffLocations().get(i).getLocationId()) {
                        dropOffLocationSpinner.setSelection(i);
                        break;
                    }
                }
            } else {
                dropOffLocationSpinner.setSelection(dropOffLocationIndex);
            }
        } else {
            showToast("No Locations Found");
        }

    }

    @Override
    public void bindLocationDateTime(String locationDateTime) {
        // Expects three space-separated parts, date then time then AM/PM; fewer parts throw
        // ArrayIndexOutOfBoundsException at the split below.
        this.locationDateTime = locationDateTime;
        isLocationDateTimeLoaded = true;
        String[] dateTimeArray = locationDateTime.split(" ");
        locationDate = dateTimeArray[0];
        locationTime = dateTimeArray[1] + " " + dateTimeArray[2];

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat.parse(String) reads the leading date and ignores the trailing time.
            // The drop-off default is one day later, so Calendar.add rolls the last day of a month
            // into the next month.
            calendar.setTime(dateFormat.parse(locationDateTime));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        pickUpDateTextView.setText(locationDate);
        pickUpTimeTextView.setText(locationTime);

        // Pickup and drop-off share the location's current time, so the default rental is exactly
        // one day long.
        dropOffDateTextView.setText(dateFormat.format(calendar.getTime()));
        dropOffTimeTextView.setText(locationTime);
        // New dates invalidate any loaded types, so the spinner goes back to its placeholder and
        // the next tap queries again.
        vehicleTypeSpinner.setOnTouchListener(this);
        initVehicleTypes();
        noVehicleTypesFound = true;
    }

    /**
     * Puts a single prompt entry in the spinner. Callers set noVehicleTypesFound to true alongside
     * this, since a placeholder is not a real choice.
     */
    public void initVehicleTypes() {
        List<String> vehicleTypeList = new ArrayList<>();
        vehicleTypeList.add(context.getResources().getString(R.string.select_vehicle_type));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item,
                vehicleTypeList);
        vehicleTypeSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypeAndRates) {
        // Removing the touch listener lets the next tap open the spinner normally instead of
        // starting another query.
        vehicleTypeSpinner.setOnTouchListener(null);
        noVehicleTypesFound = false;
        this.vehicleTypeAndRates = vehicleTypeAndRates;
        List<String> vehicleTypeList = new ArrayList<>();
        // The "all types" header at position 0 is why the search button subtracts one from the
        // spinner position.
        vehicleTypeList.add(context.getResources().getString(R.string.all_types));
        for (VehicleTypeAndRate vehicleTypeAndRate : vehicleTypeAndRates) {
            vehicleTypeList.add(vehicleTypeAndRate.getVehicleType().getVehicleTypeName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item,
                vehicleTypeList);
        vehicleTypeSpinner.setAdapter(dataAdapter);
        // Restores the last picked position on the rebuilt list. The position is not checked
        // against the new list's size.
        if (vehicleTypeIndex != -1) {
            vehicleTypeSpinner.setSelection(vehicleTypeIndex);
        }

    }

    @Override
    public void showNoVehicleTypes() {
        // Keeps the search blocked. The touch listener is left as it is, so whether a tap queries
        // again depends on its earlier state.
        noVehicleTypesFound = true;
        List<String> vehicleTypeList = new ArrayList<>();
        vehicleTypeList.add(context.getResources().getString(R.string.no_vehicle_types));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Objects.requireNonNull(context), R.layout.country_list_item,
                vehicleTypeList);
        vehicleTypeSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void showLocationProgressBar() {

    }

    @Override
    public void hideLocationProgressBar() {

    }

    @Override
    public void showPickupProgressbar() {
        // The arrow is hidden while loading so the progress bar appears in its place.
        pickupLocationProgressbar.setVisibility(View.VISIBLE);
        spinnerArrow1.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePickupProgressbar() {
        pickupLocationProgressbar.setVisibility(View.GONE);
        spinnerArrow1.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDropOffProgressbar() {
        dropOffLocationProgressbar.setVisibility(View.VISIBLE);
        spinnerArrow2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideDropOffProgressbar() {
        dropOffLocationProgressbar.setVisibility(View.GONE);
        spinnerArrow2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVehicleTypesProgressbar() {
        vehicleTypesProgressbar.setVisibility(View.VISIBLE);
        spinnerArrow3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideVehicleTypesProgressbar() {
        // Uses INVISIBLE, which keeps the bar's layout space, while the pickup and drop-off bars
        // use GONE.
        vehicleTypesProgressbar.setVisibility(View.INVISIBLE);
        spinnerArrow3.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDateTimeProgressBar() {
        // All four date and time fields show progress together, since one location date-time
        // request fills all of them.
        pickupDatePb.setVisibility(View.VISIBLE);
        pickupTimePb.setVisibility(View.VISIBLE);
        dropoffDatePb.setVisibility(View.VISIBLE);
        dropoffTimePb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDateTimeProgressBar() {
        pickupDatePb.setVisibility(View.INVISIBLE);
        pickupTimePb.setVisibility(View.INVISIBLE);
        dropoffDatePb.setVisibility(View.INVISIBLE);
        dropoffTimePb.setVisibility(View.INVISIBLE);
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
    public void showActivationDialog() {
        // Not cancelable, so the dialog can only be closed through its own flow. requireNonNull
        // throws if the fragment has no fragment manager.
        ActivationDialog dialogFragment = new ActivationDialog();
        dialogFragment.setActivationSuccessListener(this);
        dialogFragment.setCancelable(false);
        dialogFragment.show(Objects.requireNonNull(getFragmentManager()), "activationDialogFragment");
    }

    @Override
    public void onActivationSuccess() {
        // After a successful activation the location request runs again, starting the whole chain
        // over.
        if (presenter != null) {
            presenter.getLocations();
        }
    }

    /**
     * The customer, vehicle, contract, license, charge, company, add-on and payment callbacks from
     * here on have empty bodies, so presenter calls to them do nothing on this screen.
     */
    @Override
    public void bindCustomersList(List<Customer> customers) {

    }

    @Override
    public void bindVehicles(List<VehicleInfo> vehicles) {

    }

    @Override
    public void showCustomerNameProgressBar() {

    }

    @Override
    public void hideCustomerNameProgressBar() {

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
    public void showContractTypesPb() {

    }

    @Override
    public void hideContractTypePb() {

    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> contractTypes) {

    }

    @Override
    public void bindLicenseCountryList(List<Country> countries) {

    }

    @Override
    public void bindLicenseStateList(List<State> states) {

    }

    @Override
    public void bindLocationsList(List<Location> locations) {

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
    public void showVehicleProgressBar() {

    }

    @Override
    public void hideVehicleProgressBar() {

    }

    @Override
    public void navigateBackToSummary(int id, String tag) {

    }

    /**
     * Has no body, so the stored indices keep their last values when a spinner loses its
     * selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void showChargesSummaryProgressBar() {

    }

    @Override
    public void hideChargesSummaryProgressBar() {

    }

    @Override
    public void hideChargesSummary() {

    }

    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargesSummary) {

    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservation) {

    }

    @Override
    public void navigateToPaymentScreen(Reservation reservation) {

    }

    @Override
    public void showCompaniesProgressBar() {

    }

    @Override
    public void hideCompaniesProgressBar() {

    }

    @Override
    public void bindCompanies(List<Company> companies) {

    }

    @Override
    public void showAddOnsProgressBar() {

    }

    @Override
    public void hideAddonsProgressBar() {

    }

    @Override
    public void bindAddons(List<GetAddOnsResult> addons) {

    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse result) {

    }

    /**
     * type 1 is the pickup date and type 2 the drop-off date; the picker opens on the stored year,
     * month and day for that type.
     */
    public void selectDate(final int type) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's zero-based month is stored unchanged, so the same picker
                        // reopens on the date that was just chosen.
                        if (type == 1) {
                            SplitPickupDateMonth = monthOfYear;
                        } else {
                            SplitDropoffDateMonth = monthOfYear;
                        }
                        if (type == 1) {
                            SplitPickupDateDay = dayOfMonth;
                        } else {
                            SplitDropoffDateDay = dayOfMonth;
                        }
                        if (type == 1) {
                            SplitPickupDateYear = year;
                        } else {
                            SplitDropoffDateYear = year;
                        }
                        String Selecteddate = "";
                        // Builds MM/dd/yyyy by hand, adding a leading zero to one-digit months and
                        // days. For example, monthOfYear 2 and dayOfMonth 5 give "03/05/" followed
                        // by the year.
                        if (dayOfMonth <= 9) {
                            Selecteddate = ((monthOfYear + 1) > 9 ? "" : "0") + (monthOfYear + 1) + "/0" + dayOfMonth + "/" + year;
                        } else {
                            Selecteddate = ((monthOfYear + 1) > 9 ? "" : "0") + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        }
                        // A new pickup date also sets the drop-off date to the same value, so the
                        // drop-off date never stays earlier than the pickup date.
                        if (type == 1) {
                            pickUpDateTextView.setText(Selecteddate);
                            pickupDate = Selecteddate;
                            dropOffDateTextView.setText(Selecteddate);
                            dropoffDate = Selecteddate;
                        } else {
                            dropOffDateTextView.setText(Selecteddate);
                            dropoffDate = Selecteddate;
                        }
                        // A date change clears any loaded vehicle types and restores the touch
                        // query, as with location changes.
                        vehicleTypeSpinner.setOnTouchListener(SearchFragment.this::onTouch);
                        initVehicleTypes();
                        noVehicleTypesFound = true;
                    }

                }, (type == 1) ? SplitPickupDateYear : SplitDropoffDateYear
                , (type == 1) ? SplitPickupDateMonth : SplitDropoffDateMonth, (type == 1) ? SplitPickupDateDay
                : SplitDropoffDateDay);
        // The drop-off picker's minimum date is the pickup date. If that text fails to parse, the
        // exception is caught and no minimum is set.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        if (type == 2) {
            try {
                Date date = dateFormat.parse(pickUpDateTextView.getText().toString());
                datePickerDialog.getDatePicker().setMinDate(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        datePickerDialog.show();
    }


    /**
     * type 1 is the pickup time and type 2 the drop-off time. The dialog opens in 12-hour mode on
     * the stored hour and minute.
     */
    public void selectTime(final int type) {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The 24-hour value and the minute are kept per type, so each picker reopens on
                // its own last choice.
                if (type == 1) {
                    PickupTime24 = selectedHour;
                } else {
                    DropoffTime24 = selectedHour;
                }
                if (type == 1) {
                    SplitPickupTimeMinute = selectedMinute;
                } else {
                    SplitDropoffTimeMinute = selectedMinute;
                }
                // Both types format through the shared SplitPickup fields. For example, 13:05
                // becomes "01:05 PM", 0:30 becomes "12:30 AM" and 12:45 becomes "12:45 PM".
                PickupTimeFormat(selectedHour);
                String Selectedtime = "";
                // Hours 1 to 9 get a leading zero and minutes 0 to 9 get one too, which matches
                // the hh:mm aaa pattern that the search button parses.
                if (selectedMinute <= 9) {
                    Selectedtime = ((SplitPickupTimeHour > 9 || SplitPickupTimeHour == 0) ? "" : "0") + SplitPickupTimeHour + ":0" + selectedMinute + " " + SplitPickupTimeFormat;
                } else {
                    Selectedtime = ((SplitPickupTimeHour > 9 || SplitPickupTimeHour == 0) ? "" : "0") + SplitPickupTimeHour + ":" + selectedMinute + " " + SplitPickupTimeFormat;
                }
                if (type == 1) {
                    pickUpTimeTextView.setText(Selectedtime);
                    pickupTime = Selectedtime;
                } else {
                    dropOffTimeTextView.setText(Selectedtime);
                    dropoffTime = Selectedtime;
                }
                // A time change clears any loaded vehicle types and restores the touch query.
                vehicleTypeSpinner.setOnTouchListener(SearchFragment.this::onTouch);
                initVehicleTypes();
                noVehicleTypesFound = true;
            }
        }, (type == 1) ? PickupTime24 : DropoffTime24, (type == 1) ? SplitPickupTimeMinute : SplitDropoffTimeMinute, false);
        mTimePicker.show();
    }

    /**
     * Converts a 0 to 23 hour into the 12-hour hour and AM/PM marker stored in the SplitPickup
     * fields, which are read right after by selectTime.
     */
    public void PickupTimeFormat(int selectedHour) {
        // Midnight shows as 12 AM and noon as 12 PM. Hours 13 to 23 subtract 12, and hours 1 to 11
        // stay as they are with AM.
        if (selectedHour == 0) {
            SplitPickupTimeHour = selectedHour + 12;
            SplitPickupTimeFormat = "AM";
        } else if (selectedHour == 12) {
            SplitPickupTimeHour = selectedHour;
            SplitPickupTimeFormat = "PM";
        } else if (selectedHour > 12) {
            SplitPickupTimeHour = selectedHour - 12;
            SplitPickupTimeFormat = "PM";
        } else {
            SplitPickupTimeHour = selectedHour;
            SplitPickupTimeFormat = "AM";
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs only while this listener is attached, that is while the spinner shows a
        // placeholder.
        int action = motionEvent.getAction();
        // Without loaded locations nothing is requested, but the touch is still taken, so the
        // placeholder list does not open.
        if (view.getId() == R.id.spinner_vehicle_type && locationList != null) {
            if (action == MotionEvent.ACTION_UP) {
                // Sends the pickup id, the drop-off id from the pickup's own drop-off list, the
                // date and time texts joined by a space, and the agent's mail. Only the finger-up
                // event sends the request, so one tap makes one request.
                presenter.getAvailableVehicleTypesAndRates(locationList.get(pickUpLocationSpinner.getSelectedItemPosition()).getLocationId(),
                        locationList.get(pickUpLocationSpinner
                                .getSelectedItemPosition()).getDropOffLocations().get(dropOffLocationSpinner
                                .getSelectedItemPosition()).getLocationId(),
                        pickUpDateTextView.getText().toString() + " " + pickUpTimeTextView.getText().toString(),
                        dropOffDateTextView.getText().toString() + " " + dropOffTimeTextView.getText().toString(),
                        loginPreferenceUtil.getMail());
            }
        }
        // Returning true takes every touch, which stops the spinner from opening its placeholder
        // list; bindVehicleTypes removes this listener once real types arrive.
        return true;
    }
}
