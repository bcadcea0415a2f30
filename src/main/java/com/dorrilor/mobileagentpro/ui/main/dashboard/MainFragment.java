/*
 * Shows the dashboard: the agent's name, location and photo from stored login preferences, four
 * counter labels and six navigation cards. Card clicks are passed to the OnButtonClickListener set
 * by the host. On resume, after activation success and after a location change, it asks
 * MainPresenter to reload the counters and the currency symbol. The presenter answers through the
 * MainPresenter.View methods, which fill or hide the counters, open the activation dialog or show
 * a message that logs out. The presenter and the preference helper are created in onCreateView, so
 * onResume and every callback depend on the view having been created first.
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.main.location.LocationFragment;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class MainFragment extends Fragment implements View.OnClickListener,
        MainPresenter.View,
        ActivationDialog.ActivationSuccessListener,
        LocationFragment.locationChangeListener {

    /**
     * Root used for the animated transition when the counters appear or disappear.
     */
    ViewGroup buttonsContainer;
    CardView reservations, rentals, leavingToday, returningToday, rentNow, search;
    TextView reservationsCounter, rentalsCounter, leavingTodayCounter, returningTodayCounter, clientName, clientLocation;
    ImageView clientImage;

    /**
     * Supplied by the host and must be set through setOnButtonClickListener before any card is
     * clicked, because onClick calls it without a null check.
     */
    OnButtonClickListener callBack;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Held as FragmentActivity so the activation dialog can use its support fragment manager and
     * the logout dialog can pass it to ActivationUtils.
     */
    private FragmentActivity context;
    ActivationDialog activationDialog;

    String currentActivationCode = "";
    MainPresenter mainPresenter;

    public interface OnButtonClickListener {
        void onReservationsBtnClicked();

        void onRentalsBtnClicked();

        void onLeavingTodayBtnClicked();

        void onReturningTodayBtnClicked();

        void onRentNowBtnClicked();

        void onSearchBtnClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast runs first, so attaching to an activity that is not a FragmentActivity throws
        // ClassCastException.
        context = (FragmentActivity) activity;
        super.onAttach(activity);

        // One dialog per attach, reused by showActivationDialog; making it non-cancelable stops a
        // back press or an outside touch from dismissing it.
        activationDialog = new ActivationDialog();
        activationDialog.setActivationSuccessListener(this);
        activationDialog.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);

        // requireNonNull fails fast when the fragment has no activity; the presenter gets the
        // activity as its Context and this fragment as its view.
        loginPreferenceUtil = new LoginPreferenceUtil((Context) Objects.requireNonNull(getActivity()));
        mainPresenter = new MainPresenter(getActivity(), this);

        initUI(root);
        return root;
    }

    private void initUI(View view) {
        buttonsContainer = view.findViewById(R.id.view_buttons_container);
        clientImage = view.findViewById(R.id.client_image);
        clientName = view.findViewById(R.id.client_name);
        clientLocation = view.findViewById(R.id.client_location);

        reservationsCounter = view.findViewById(R.id.reservations_counter_tv);
        rentalsCounter = view.findViewById(R.id.rentals_counter_tv);
        leavingTodayCounter = view.findViewById(R.id.leaving_today_counter_tv);
        returningTodayCounter = view.findViewById(R.id.returning_today_counter_tv);

        leavingToday = view.findViewById(R.id.leaving_today_btn);
        returningToday = view.findViewById(R.id.returning_today_btn);
        reservations = view.findViewById(R.id.reservations_btn);
        rentals = view.findViewById(R.id.rentals_btn);
        rentNow = view.findViewById(R.id.rent_now_btn);
        search = view.findViewById(R.id.search_btn);

        leavingToday.setOnClickListener(this);
        returningToday.setOnClickListener(this);
        reservations.setOnClickListener(this);
        rentals.setOnClickListener(this);
        rentNow.setOnClickListener(this);
        search.setOnClickListener(this);

        clientName.setText(loginPreferenceUtil.getFullName());
        clientLocation.setText(loginPreferenceUtil.getLocationName());

        // An empty image path means no photo, so Picasso is skipped and clientImage stays as
        // inflated.
        if (!loginPreferenceUtil.getProfileImage().isEmpty())
            Picasso.get().load(loginPreferenceUtil.getProfileImage()).into(clientImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location label is hidden when no location name is stored.
        if (loginPreferenceUtil.getLocationName().equals(""))
            clientLocation.setVisibility(View.INVISIBLE);

        //get Counters
        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();

        // Read again on every resume so the label matches the stored location name.
        clientLocation.setText(loginPreferenceUtil.getLocationName());

        // Runs only when an activation token is stored. checkActivationCode reuses the API client
        // built by the getCounters call above, so that call must stay first.
        if (loginPreferenceUtil.getActivationToken() != null && !loginPreferenceUtil.getActivationToken().isEmpty())
            mainPresenter.checkActivationCode(loginPreferenceUtil.getActivationCode());
    }

    @Override
    public void onClick(View v) {

        // Each card id maps to one listener method; clicks from any other view match no case and
        // do nothing.
        switch (v.getId()) {
            case R.id.reservations_btn:
                callBack.onReservationsBtnClicked();
                break;
            case R.id.rentals_btn:
                callBack.onRentalsBtnClicked();
                break;
            case R.id.leaving_today_btn:
                callBack.onLeavingTodayBtnClicked();
                break;
            case R.id.returning_today_btn:
                callBack.onReturningTodayBtnClicked();
                break;
            case R.id.rent_now_btn:
                callBack.onRentNowBtnClicked();
                break;
            case R.id.search_btn:
                callBack.onSearchBtnClicked();
                break;
        }
    }

    /**
     * Parameters come in the order reservations, rentals, leaving, returning; e.g. setCounters(5,
     * 3, 2, 1) shows 5 reservations, 3 rentals, 2 leaving today and 1 returning today.
     */
    public void setCounters(int numOfReservation, int numOfRentals, int numOfLeavingToday, int numOfReturningToday) {
        leavingTodayCounter.setText(String.valueOf(numOfLeavingToday));
        returningTodayCounter.setText(String.valueOf(numOfReturningToday));
        reservationsCounter.setText(String.valueOf(numOfReservation));
        rentalsCounter.setText(String.valueOf(numOfRentals));
    }

    public void showCounters() {
        // Starting a delayed transition on the container animates the visibility changes that
        // follow.
        TransitionManager.beginDelayedTransition(buttonsContainer);
        leavingTodayCounter.setVisibility(View.VISIBLE);
        returningTodayCounter.setVisibility(View.VISIBLE);
        reservationsCounter.setVisibility(View.VISIBLE);
        rentalsCounter.setVisibility(View.VISIBLE);
    }

    public void hideCounters() {
        TransitionManager.beginDelayedTransition(buttonsContainer);
        leavingTodayCounter.setVisibility(View.INVISIBLE);
        returningTodayCounter.setVisibility(View.INVISIBLE);
        reservationsCounter.setVisibility(View.INVISIBLE);
        rentalsCounter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showActivationDialog() {
        // Shown only when none of the dialog's activation, failure or success screens is up, so
        // repeated 401 answers from resume and location changes do not stack dialogs.
        if (!activationDialog.isActivationDialogShown && !activationDialog.isFailureDialogShown && !activationDialog.isSuccessDialogShown)
            activationDialog.show(context.getSupportFragmentManager(), "activationDialogFragment");
    }

    @Override
    public void showDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivationUtils.logOut(context, false);
            }
        });
        // With cancel off, the only way out is OK, which logs the user out.
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.show();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        callBack = listener;
    }

    @Override
    public void onActivationSuccess() {
        //get Counters
        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();
    }

    @Override
    public void onLocationChanged(int locationId) {
        // Same refresh as onResume but without the activation check, run when LocationFragment
        // reports a new location; the counters request reads its location from preferences.
        if (loginPreferenceUtil.getLocationName().equals(""))
            clientLocation.setVisibility(View.INVISIBLE);

        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();

        clientLocation.setText(loginPreferenceUtil.getLocationName());
    }

    /**
     * This screen leaves the loading, error, settings and API-version callbacks empty, so those
     * presenter flows change nothing on it.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showErrorDialog(String message) {

    }

    @Override
    public void bindSettings() {

    }

    @Override
    public void bindApiVersion(String apiVersion) {

    }

    /**
     * Lets a host register this fragment with a LocationFragment so that location changes trigger
     * a refresh.
     */
    public LocationFragment.locationChangeListener getLocationChangeListener() {
        return this;
    }
}
