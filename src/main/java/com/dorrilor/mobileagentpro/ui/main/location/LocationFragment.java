/*
 * Shows a dialog where the user picks a location from a spinner. On view creation it builds a
 * LocationPresenter, which shows the progress bar and starts an asynchronous fetch; the presenter
 * later calls bindLocations, which drops locations with a nonzero owning location, fills the
 * spinner, restores the saved location ID and only then attaches the selection listener. A later
 * selection writes the chosen ID and name to LoginPreferenceUtil and passes the ID to the
 * registered locationChangeListener, and the OK button dismisses the dialog.
 */
package com.dorrilor.mobileagentpro.ui.main.location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocationFragment extends DialogFragment implements AdapterView.OnItemSelectedListener, LocationPresenter.View {

    /**
     * Set in onAttach; onCreateView and bindLocations use it, so both depend on the fragment being
     * attached first.
     */
    Context context;
    Spinner locationSpinner;
    ProgressBar locationsProgressBar;
    ImageView locationsArrowIv;
    /**
     * Stays -1 until the user picks a location in onItemSelected.
     */
    int selectedLocationId = -1;
    /**
     * Spinner position set by bindLocations, whose late report is skipped; -1 once used.
     */
    int restoredPosition = -1;

    /**
     * Null until bindLocations runs, which makes onItemSelected ignore events; afterwards it holds
     * only the filtered list, so its indices match the spinner's entries.
     */
    List<Location> locationList;
    LocationPresenter locationPresenter = null;

    LoginPreferenceUtil loginPreferenceUtil = null;
    /**
     * Called from onItemSelected on each counted selection once the list is bound.
     */
    locationChangeListener locationChangeListener = null;
    Button okBtn;

    public LocationFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public interface locationChangeListener {
        void onLocationChanged(int newLocationID);
    }

    public void setLocationChangeListener(locationChangeListener listener) {
        this.locationChangeListener = listener;
    }

    // android.view.View is written out in full: the inherited LocationPresenter.View shadows the simple name here
    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_location, container, false);
        locationSpinner = view.findViewById(R.id.spinner_location);
        // No listener while the spinner is filled, so the setSelection calls in bindLocations are
        // not taken as the user's choice.
        locationSpinner.setOnItemSelectedListener(null);
        locationsProgressBar = view.findViewById(R.id.pb_location);
        locationsArrowIv = view.findViewById(R.id.spinner_arrow_location);

        // Read in bindLocations for the saved ID and written in onItemSelected.
        loginPreferenceUtil = new LoginPreferenceUtil(context);


        locationPresenter = new LocationPresenter(context, this);
        // Asynchronous; the spinner stays empty with the progress bar shown until the presenter
        // calls bindLocations or showToast.
        locationPresenter.getLocations();

        okBtn = view.findViewById(R.id.btn_ok1);
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dismissDialog();
            }
        });


        return view;
    }

    void dismissDialog()
    {
        LocationFragment.this.dismiss();
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
        if (adapterView.getId() == R.id.spinner_location) {
            // Example: the saved ID matches index 2, so restoredPosition is 2; the first report
            // with i 2 is dropped and the marker reset, and a later pick of index 2 counts
            // normally.
            if (i == restoredPosition) {
                restoredPosition = -1;
                return;
            }
            // A report for any other position also clears the marker, so a later choice of the
            // restored index is not swallowed.
            restoredPosition = -1;
            if (locationList != null) {
                // Reading the spinner's position works because its entries were built in the same
                // order as the filtered locationList.
                selectedLocationId = locationList.get(locationSpinner.getSelectedItemPosition()).getLocationId();
                // Stored as text; bindLocations parses it back with Integer.parseInt.
                loginPreferenceUtil.setLocationId(String.valueOf(selectedLocationId));
                loginPreferenceUtil.setLocationName(locationList.get(locationSpinner.getSelectedItemPosition()).getLocationName());
                locationChangeListener.onLocationChanged(locationList.get(locationSpinner.getSelectedItemPosition()).getLocationId());
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The progress bar takes the place of the spinner arrow while loading; hideProgressBar
        // swaps them back.
        locationsProgressBar.setVisibility(android.view.View.VISIBLE);
        locationsArrowIv.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void hideProgressBar() {
        locationsProgressBar.setVisibility(android.view.View.INVISIBLE);
        locationsArrowIv.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void bindLocations(List<Location> locationList) {
        ArrayList<String> spinnerLocations = new ArrayList<>();

        for (int i = 0; i < locationList.size(); i++) {

            // Only top-level locations are kept. Removing in place shifts the next item into slot
            // i, so i is decremented to check it; for [A(0), B(5), C(0)] B is removed and the list
            // and names become [A, C].
            if (locationList.get(i).getOwningLocationId() == 0)
                spinnerLocations.add(locationList.get(i).getLocationName());
            else {
                locationList.remove(i);
                i--;
            }

        }

        // The filtered list replaces the field so spinner positions map straight to locations.
        this.locationList = locationList;
        ArrayAdapter<String> spinnerCategoriesAdapter = new ArrayAdapter<>(Objects.requireNonNull(context),
                R.layout.country_list_item, spinnerLocations);
        locationSpinner.setAdapter(spinnerCategoriesAdapter);
        // With no listener a selection is applied at once and not reported; with accessibility on,
        // its report is posted and arrives after the listener is on, so the restored position is
        // remembered and skipped.
        locationSpinner.setSelection(0, false);
        // Index 0 is kept as the restored position when no location matches the saved ID.
        restoredPosition = 0;
        // The stored ID must be an integer string; Integer.parseInt throws NumberFormatException
        // otherwise.
        int id = Integer.parseInt(loginPreferenceUtil.getLocationId());
        // The first location with the saved ID wins.
        for (int i = 0; i < locationList.size(); i++) {
            if (id == locationList.get(i).getLocationId()) {
                locationSpinner.setSelection(i, false);
                restoredPosition = i;
                break;
            }
        }

        // Attached last; the report of the restored position is skipped in onItemSelected, so
        // restoring the saved location does not count as a new choice.
        locationSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
