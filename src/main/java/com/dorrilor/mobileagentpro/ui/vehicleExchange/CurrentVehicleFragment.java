/*
 * Shows the rental's current vehicle and collects the odometer, fuel level, memo, return location
 * and return status for a vehicle exchange. onCreateView builds the presenter, finds the views,
 * binds the rental passed in the arguments and asks the presenter for locations. bindLocations
 * fills the location spinner, and each selection there asks the presenter for return statuses,
 * which arrive in bindReturnStatus. Both lists are kept here and also written to
 * VehicleExchangeActivity fields. validate copies the form into the activity's
 * vehicleExchangeRequest only after the odometer and both lists are present.
 */
package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.ReturnStatus;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view; only the dialog, toast, location and return status callbacks
 * change this screen, and the vehicle type and vehicle callbacks do nothing here.
 */
public class CurrentVehicleFragment extends Fragment implements VehicleExchangePresenter.View {

    private View rootView;
    private VehicleExchangePresenter presenter;
    /**
     * Stays null unless the arguments carry a "rental" parcelable; bindValues and validate read
     * it.
     */
    private Rental rental = null;
    private TextView vehicleTypeTextView;
    private TextView vehicleTextView;
    private TextView fuelLabel;
    private EditText odometerInEditText;
    private EditText memoEditText;
    private SeekBar fuelSeekBar;
    private Spinner returnStatusSpinner;
    private Spinner returnLocationSpinner;

    /**
     * Holds the list after any main-location filtering, so a spinner position is also an index
     * into it; null until bindLocations runs.
     */
    private List<Location> locationList = null;
    /**
     * Spinner positions index this list because the adapter is built from its descriptions in the
     * same order.
     */
    private List<ReturnStatus> returnStatusList = null;

    private ImageView returnStatusArrowIv;
    private ImageView returnLocationArrowIv;

    private ProgressBar returnStatusPb;
    private ProgressBar returnLocationPb;

    private boolean isLocationsLoaded = false;
    private boolean isReturnStatusLoaded = false;

    private LoginPreferenceUtil loginPreferenceUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_current_vehicle, container, false);
        presenter = new VehicleExchangePresenter(this, this);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        initUI();
        // Only a supplied rental fills the vehicle fields; without one, the layout's defaults
        // stay.
        if (getArguments() != null && getArguments().getParcelable("rental") != null) {
            rental = getArguments().getParcelable("rental");
            bindValues();
        }
        // Requested whether or not a rental was bound; the answer fills the location spinner,
        // whose selection then loads return statuses.
        presenter.getLocations();

        return rootView;
    }

    private void initUI() {
        vehicleTypeTextView = rootView.findViewById(R.id.tv_vehicle_type);
        vehicleTextView = rootView.findViewById(R.id.tv_vehicle);
        fuelLabel = rootView.findViewById(R.id.fuel_label);
        odometerInEditText = rootView.findViewById(R.id.et_odometer_in);
        memoEditText = rootView.findViewById(R.id.et_memo);
        fuelSeekBar = rootView.findViewById(R.id.sb_fuel_in);
        returnStatusSpinner = rootView.findViewById(R.id.sp_return_status);
        returnLocationSpinner = rootView.findViewById(R.id.sp_return_location);

        returnLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener can fire before bindLocations has stored a list, so nothing is
                // requested then; i matches locationList because the adapter was built from that
                // same list.
                if (locationList != null) {
                    presenter.getReturnStatus(locationList.get(i).getLocationId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        returnStatusArrowIv = rootView.findViewById(R.id.spinner_arrow_return_status);
        returnLocationArrowIv = rootView.findViewById(R.id.spinner_arrow_return_location);

        returnStatusPb = rootView.findViewById(R.id.pb_return_status);
        returnLocationPb = rootView.findViewById(R.id.pb_return_location);
    }

    private void bindValues() {

        vehicleTypeTextView.setText(rental.getVehicleType().getVehicleTypeName());
        // Builds text such as "Make Model 2018 (A12)" from make, model, year and assigned id.
        vehicleTextView.setText(rental.getVehicle().getMakeName() + " " + rental
                .getVehicle().getModelName() + " " + rental.getVehicle().getYearMade() + " (" +
                rental.getVehicle().getAssignedId() + ")");
        odometerInEditText.setText(String.valueOf(rental.getVehicle().getVehicleOdometer()));
        memoEditText.setText(rental.getMemo());

        // The label starts at "0/16" because setProgress below calls the listener only when the
        // progress changes; with a fuel level of 0, no callback runs and this text already
        // matches.
        fuelLabel.setText(String.format(getString(R.string.fuel_in), "0/16"));

        fuelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (rental != null && rental.getVehicle() != null) {
                    // Keeps the rental's fuel level in step with the slider, stored as the
                    // progress number in text form.
                    rental.getVehicle().setFuelLevel(String.valueOf(i));
                }
                fuelLabel.setText(String.format(getString(R.string.fuel_in), i + "/16"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (rental != null && rental.getVehicle() != null) {
            // Runs after the listener is set, so a nonzero level updates both the label and the
            // rental, for example 8 gives "8/16".
            fuelSeekBar.setProgress(rental.getVehicle().getFuelLevelInNumbers());
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showDialog(String message) {
        // The dialog can't be cancelled by back or outside touch; only the OK button closes it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), null);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypeList) {

    }

    @Override
    public void bindVehicles(List<VehicleInfo> vehicleList) {

    }

    @Override
    public void showVehicleTypesProgressbar() {

    }

    @Override
    public void hideVehicleTypesProgressbar() {

    }

    @Override
    public void showVehiclesProgressbar() {

    }

    @Override
    public void hideVehiclesProgressbar() {

    }

    @Override
    public void bindReturnStatus(List<ReturnStatus> returnStatusList) {
        // Stored locally for validate and on the activity so it can read the same statuses.
        this.returnStatusList = returnStatusList;
        ((VehicleExchangeActivity) getActivity()).returnStatusList = returnStatusList;
        List<String> returnStatus = new ArrayList<>();
        // Each description is added at the same index as its status, keeping spinner and list
        // positions aligned.
        for (int i = 0; i < returnStatusList.size(); i++) {
            returnStatus.add(returnStatusList.get(i).getDescription());
        }
        ArrayAdapter aa = new ArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.country_list_item, returnStatus);
        returnStatusSpinner.setAdapter(aa);
    }

    @Override
    public void showReturnStatusProgressbar() {
        // The progress bar takes the arrow's place while statuses load;
        // hideReturnStatusProgressbar swaps them back.
        returnStatusPb.setVisibility(View.VISIBLE);
        returnStatusArrowIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideReturnStatusProgressbar() {
        returnStatusPb.setVisibility(View.INVISIBLE);
        returnStatusArrowIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindLocations(List<Location> locationList) {
        // Stays -1 when the logged-in location isn't in the shown list, and then no selection is
        // set here.
        int defPosition = -1;
        List<String> locations = new ArrayList<>();
        // In main-only mode the passed list is changed in place, so the stored list holds exactly
        // the names shown.
        if (loginPreferenceUtil.showMainLocationsOnly()) {
            // keep only main locations (those without an owning location)
            for (int i = 0; i < locationList.size(); i++) {
                // Earlier sub-locations are already removed, so i is the spinner position; a
                // matching sub-location is removed below and is not preselected.
                if (Integer.valueOf(loginPreferenceUtil.getLocationId()).equals(locationList.get(i).getLocationId()) && locationList.get(i).getOwningLocationId() == 0)
                    defPosition = i;
                // Example: [A main, B sub, C main] removes B at i=1, then C is checked again at
                // i=1, giving names [A, C] with C at position 1.
                if (locationList.get(i).getOwningLocationId() == 0)
                    locations.add(locationList.get(i).getLocationName());
                else {
                    locationList.remove(i);
                    // Removing shifts later items down one place, so i steps back to check the
                    // item now at the same index.
                    i--;
                }
            }
        } else {
            for (int i = 0; i < locationList.size(); i++) {
                // Every location is shown here, so the login location's index is its spinner
                // position directly.
                if (Integer.valueOf(loginPreferenceUtil.getLocationId()).equals(locationList.get(i).getLocationId()))
                    defPosition = i;
                locations.add(locationList.get(i).getLocationName());
            }
        }
        // Stored only after filtering, so spinner positions map onto this list.
        this.locationList = locationList;
        ((VehicleExchangeActivity) getActivity()).locationList = locationList;
        ArrayAdapter aa = new ArrayAdapter(Objects.requireNonNull(getActivity()), R.layout.country_list_item, locations);
        returnLocationSpinner.setAdapter(aa);
        // Setting the selection triggers onItemSelected, which loads return statuses for the
        // preselected location.
        if (defPosition != -1)
            returnLocationSpinner.setSelection(defPosition);
    }

    @Override
    public void showLocationProgressbar() {
        // The progress bar replaces the arrow while locations load; hideLocationProgressbar
        // reverses this.
        returnLocationPb.setVisibility(View.VISIBLE);
        returnLocationArrowIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLocationProgressbar() {
        returnLocationPb.setVisibility(View.INVISIBLE);
        returnLocationArrowIv.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order and stop at the first failure; the activity's request is only written
     * when all pass.
     */
    public boolean validate() {
        if (odometerInEditText.getText().toString().isEmpty()) {
            odometerInEditText.setError("set odometer in");
            return false;
        }
        // An empty status list means there is nothing to pick, so it fails like a missing list.
        if (returnStatusList == null || returnStatusList.size() == 0) {
            showToast("select return status");
            return false;
        }
        if (locationList == null || locationList.size() == 0) {
            showToast("select return location");
            return false;
        }

        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setCustomerId(rental.getCustomerId());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setLocationId(locationList.get(returnLocationSpinner.getSelectedItemPosition()).getLocationId());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setAgreementId(rental.getRentalID());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setOdometerIn(Integer.parseInt(odometerInEditText.getText().toString()));
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setFuelIn(fuelSeekBar.getProgress());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setCurrentVehicleId(rental.getVehicle().getVehicleId());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setAdminId(loginPreferenceUtil.getMail());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setStatus(returnStatusList.get(returnStatusSpinner.getSelectedItemPosition()).getDescription());
        ((VehicleExchangeActivity) getActivity()).vehicleExchangeRequest.setMemo(memoEditText.getText().toString());
        // By now the request holds the selected location and status, taken at the spinners'
        // current positions.
        return true;
    }

    @Override
    public void showToast(String toast) {
        // Uses a short toast, for the validation messages above.
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }
}
