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

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;

import java.util.List;
import java.util.Objects;

/**
 * Reservations counterpart of RentalsListFragment: shows the reservations (all, or leaving today)
 * and tracks alert and activation-dialog visibility through flags on the host
 * ReservationsRentalsListActivity. It reuses the rentals list layout.
 */
public class ReservationsListFragment extends Fragment implements ReservationsListPresenter.View, View.OnClickListener, ActivationDialog.ActivationSuccessListener {

    ReservationAdapter adapter;
    TextView noReservations;
    TextView retry;
    RelativeLayout rcLoading;
    RecyclerView recyclerView;
    ReservationsListPresenter reservationsListPresenter;
    AlertDialog.Builder alert;
    /**
     * Stays null until onCreateView runs, so onResume skips the activation check before the view
     * exists.
     */
    LoginPreferenceUtil loginPreferenceUtil = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rentals_list, container, false);
        initUI(rootView);
        reservationsListPresenter = new ReservationsListPresenter(getActivity(), this);
        loginPreferenceUtil = new LoginPreferenceUtil(Objects.requireNonNull(getActivity()));
        return rootView;
    }

    private void initUI(View rootView) {
        noReservations = rootView.findViewById(R.id.FragmentRentalNoRentals);
        noReservations.setOnClickListener(this);
        retry = rootView.findViewById(R.id.FragmentRentalRetry);
        retry.setOnClickListener(this);
        rcLoading = rootView.findViewById(R.id.FragmentRentalRCLoading);
        recyclerView = rootView.findViewById(R.id.FragmentRentalRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Built once and reused for every alert. Being non-cancelable, it closes only through its
        // OK button, which fires the dismiss listener below.
        alert = new AlertDialog.Builder(getActivity());
        alert.setPositiveButton(getResources().getString(R.string.ok), null);
        alert.setCancelable(false);
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dialog can outlive the fragment's attachment, so the host flag is cleared
                // only while an activity is still there.
                if (getActivity() != null)
                    ((ReservationsRentalsListActivity) getActivity()).isAlertVisible = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activation token, ask for activation instead of loading reservations; a
        // successful activation loads them through onActivationSuccess.
        if (loginPreferenceUtil != null && loginPreferenceUtil.getActivationToken().equals("")) {
            showActivationDialog();
            return;
        }
        loadReservations();
    }

    private void loadReservations() {
        // View state 1 means only the reservations leaving today are requested.
        reservationsListPresenter.getReservations(((ReservationsRentalsListActivity) Objects.requireNonNull(getActivity())).currentViewState == 1);
    }

    @Override
    public void onClick(View view) {
        // Both the empty-list message and the retry text reload on tap, with the same
        // leaving-today choice as the first load.
        if (view.getId() == R.id.FragmentRentalNoRentals || view.getId() == R.id.FragmentRentalRetry)
            loadReservations();
    }

    @Override
    public void showNoReservationsMessage(boolean isLeavingToday) {
        // The wording follows the list that was asked for, so leaving-today gets its own empty
        // message.
        noReservations.setText(isLeavingToday ? R.string.no_reservations_today : R.string.no_reservations_found);
        noReservations.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoReservationsMessage() {
        noReservations.setVisibility(View.GONE);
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
    public void showReservationList(List<Reservation> reservationList, Context context, int viewState) {
        if (getActivity() != null) {
            // A fresh adapter is made for each result. When detached, the previous adapter, if
            // any, is set again.
            adapter = new ReservationAdapter(reservationList, getActivity(), viewState);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReservationsList() {
        // INVISIBLE keeps the list's layout space, while the other states use GONE.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAlert(String messages) {
        // The flag lives on the host activity, so several error callbacks in a row raise a single
        // alert until it is dismissed.
        if (getActivity() != null && !((ReservationsRentalsListActivity) getActivity()).isAlertVisible) {
            ((ReservationsRentalsListActivity) getActivity()).isAlertVisible = true;
            alert.setMessage(messages);
            alert.show();
        }
    }

    @Override
    public void showNetworkError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.server_connection_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showActivationDialog() {
        // Throws if the fragment is no longer attached.
        ReservationsRentalsListActivity activity = (ReservationsRentalsListActivity) Objects.requireNonNull(getActivity());
        if (!activity.isActivationDialogVisible) {
            ActivationDialog dialog = new ActivationDialog();
            dialog.setActivationSuccessListener(this);
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), "activationDialogFragment");
            // Set only after showing. Cleared only in onActivationSuccess, so repeated onResume
            // calls without a token do not stack dialogs.
            activity.isActivationDialogVisible = true;
        }
    }

    @Override
    public void onActivationSuccess() {
        ((ReservationsRentalsListActivity) Objects.requireNonNull(getActivity())).isActivationDialogVisible = false;
        loadReservations();
    }
}
