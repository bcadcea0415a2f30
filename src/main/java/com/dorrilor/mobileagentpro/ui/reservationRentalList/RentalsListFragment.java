/*
 * Hosts the rental list screen as a passive view that RentalsListPresenter drives, telling it
 * which of loading, list, no-rentals and retry to show. On each resume it shows an activation
 * dialog if no activation token is stored. Otherwise it asks the presenter for rentals, passing
 * true when the host activity's currentViewState is 2. The host must be
 * ReservationsRentalsListActivity. Its isAlertVisible and isActivationDialogVisible flags are
 * shared state that keep only one alert and one activation dialog on screen. The flags are cleared
 * when the alert is dismissed or activation succeeds.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;

import java.util.List;
import java.util.Objects;

public class RentalsListFragment extends Fragment implements RentalsListPresenter.View, View.OnClickListener, ActivationDialog.ActivationSuccessListener {

    RentalAdapter adapter;
    TextView noRentals;
    TextView retry;
    RelativeLayout rcLoading;
    RecyclerView recyclerView;
    RentalsListPresenter rentalsListPresenter;
    AlertDialog.Builder alert;
    SwipeRefreshLayout swipeRefreshLayout;
    LoginPreferenceUtil loginPreferenceUtil = null;
    int currentViewState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rentals_list, container, false);

        initUI(rootView);

        // The intent's view_state is read first but then replaced by the host activity's
        // currentViewState, so the host's value is the one kept.
        currentViewState = Objects.requireNonNull(getActivity()).getIntent().getIntExtra("view_state", 0);
        rentalsListPresenter = new RentalsListPresenter(getActivity(), this);

        if (getActivity() != null) {
            currentViewState = ((ReservationsRentalsListActivity) getActivity()).currentViewState;
        }

        // Assigned last in onCreateView; onResume checks it for null before reading the token.
        loginPreferenceUtil = new LoginPreferenceUtil(Objects.requireNonNull(getActivity()));
        return rootView;
    }


    private void initUI(View rootView) {
        noRentals = rootView.findViewById(R.id.FragmentRentalNoRentals);
        noRentals.setOnClickListener(this);
        retry = rootView.findViewById(R.id.FragmentRentalRetry);
        retry.setOnClickListener(this);
        rcLoading = rootView.findViewById(R.id.FragmentRentalRCLoading);
        recyclerView = rootView.findViewById(R.id.FragmentRentalRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // One builder is kept and reused; each showAlert only swaps its message before showing a
        // new dialog.
        alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), null);
        // With no cancel, back cannot close the alert, so the null-listener OK button closes it
        // and triggers the dismiss listener below.
        alert.setCancelable(false);
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the host flag lets the next showAlert display; until then further
                // alerts are dropped.
                Objects.requireNonNull(getActivity());
                ((ReservationsRentalsListActivity) getActivity()).isAlertVisible = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activation token, ask for activation instead of loading rentals
        if (loginPreferenceUtil != null && loginPreferenceUtil.getActivationToken().equals("")) {
            Objects.requireNonNull(getActivity());
            // The host flag stops a second activation dialog when onResume runs again while one is
            // already up; rentals are loaded once the activation succeeds.
            if (!((ReservationsRentalsListActivity) getActivity()).isActivationDialogVisible) {
                ActivationDialog dialog = new ActivationDialog();
                dialog.setCancelable(false);
                dialog.setActivationSuccessListener(this);
                dialog.show(getActivity().getSupportFragmentManager(), "activationDialogFragment");
                Objects.requireNonNull(getActivity());
                ((ReservationsRentalsListActivity) getActivity()).isActivationDialogVisible = true;
            }
            return;
        }
        Objects.requireNonNull(getActivity());
        // Reads currentViewState from the host on every call rather than using the field set in
        // onCreateView. Resume, the tap handlers and activation success all use this same test for
        // the today flag.
        rentalsListPresenter.getRentals(((ReservationsRentalsListActivity) getActivity()).currentViewState == 2);
    }

    @Override
    public void onClick(View view) {
        // Tapping either the no-rentals message or the retry text reloads with the same today test
        // as onResume.
        switch (view.getId()) {
            case R.id.FragmentRentalNoRentals:
                Objects.requireNonNull(getActivity());
                rentalsListPresenter.getRentals(((ReservationsRentalsListActivity) getActivity()).currentViewState == 2);
                break;
            case R.id.FragmentRentalRetry:
                Objects.requireNonNull(getActivity());
                rentalsListPresenter.getRentals(((ReservationsRentalsListActivity) getActivity()).currentViewState == 2);
                break;
        }
    }

    @Override
    public void showNoRentalsMessage(boolean isForToday) {
        noRentals.setText(isForToday ? R.string.no_rentals_today : R.string.no_rentals_found);
        noRentals.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoRentalsMessage() {
        noRentals.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        rcLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rcLoading.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        retry.setVisibility(View.GONE);
    }

    @Override
    public void showRentalList(List<Rental> rentalList, Context context, int viewState) {
        if (getActivity() != null) {
            // A new adapter is built on each successful load, using the host activity as its
            // context.
            adapter = new RentalAdapter(rentalList, getActivity(), viewState);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRentalsList() {
        // INVISIBLE keeps the list's space in the layout, unlike the GONE used for the other
        // states.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAlert(String messages) {
        // If an alert is already showing, the new message is dropped rather than queued.
        if (getActivity() != null && !((ReservationsRentalsListActivity) getActivity()).isAlertVisible) {
            ((ReservationsRentalsListActivity) getActivity()).isAlertVisible = true;
            alert.setMessage(messages);
            alert.show();
        }
    }

    @Override
    public void showNetworkError() {
        if (getActivity() != null) {
            // Shows the fixed server connection text instead of any detail from the failure.
            Toast.makeText(getActivity(), getResources().getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showActivationDialog() {
        Objects.requireNonNull(getActivity());
        // Shares the host flag with onResume, so a presenter request and a resume cannot both open
        // a dialog.
        if (!((ReservationsRentalsListActivity) getActivity()).isActivationDialogVisible) {
            ActivationDialog dialog = new ActivationDialog();
            dialog.setActivationSuccessListener(this);
            dialog.setCancelable(false);
            Objects.requireNonNull(getActivity());
            dialog.show(getActivity().getSupportFragmentManager(), "activationDialogFragment");
            Objects.requireNonNull(getActivity());
            ((ReservationsRentalsListActivity) getActivity()).isActivationDialogVisible = true;
        }

    }

    @Override
    public void onActivationSuccess() {
        // Clears the flag before reloading, so a later missing token can open the dialog again.
        Objects.requireNonNull(getActivity());
        ((ReservationsRentalsListActivity) getActivity()).isActivationDialogVisible = false;
        rentalsListPresenter.getRentals(((ReservationsRentalsListActivity) getActivity()).currentViewState == 2);
    }
}
