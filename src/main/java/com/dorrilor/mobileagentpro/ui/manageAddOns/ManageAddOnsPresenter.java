/*
 * Sits between the activity, seen only through the View interface, and a repository that receives
 * this presenter as its callback target. Each request method shows the loading dialog and hands
 * the call to the repository; each callback hides it and then forwards a result, a success toast
 * plus goBack, an error alert, or a network error. An invalid activation code hides the dialog and
 * logs the user out instead of telling the view.
 */
package com.dorrilor.mobileagentpro.ui.manageAddOns;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.QuoteCalculateDTO;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class ManageAddOnsPresenter {
    private Context context;
    private View view;
    private LoginPreferenceUtil loginPreferenceUtil;
    private ManageAddOnsRepository repository;

    /**
     * The activity implements this contract; every repository callback below ends in one or more
     * of these calls.
     */
    public interface View {
        void bindAddOns(List<GetAddOnsResult> getAddOnsResultList);

        void bindChargesSummary(QuoteCalculateDTO quoteCalculateDTO);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showAlert(String msg);

        void showToast(String msg);

        void goBack();

        void showNetworkError();

        void showActivationDialog();
    }

    ManageAddOnsPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        // The repository gets this presenter so it can call back the on... methods below.
        this.repository = new ManageAddOnsRepository(context, this);
    }

    void getAddOns(int vehicleTypeID, int customerID) {
        view.showLoadingDialog();
        repository.getAddOns(vehicleTypeID, customerID);
    }

    void onGeAddOnsSuccess(List<GetAddOnsResult> getAddOnsResultList) {
        view.hideLoadingDialog();
        view.bindAddOns(getAddOnsResultList);
    }

    /**
     * quoteOnly and the fuel level pass through unchanged; the caller's quoteOnly flag alone
     * separates a price check from a saved update.
     */
    void updateRental(int rentalID, List<Integer> miscChargesIds, List<Integer> insurancesIds, List<Integer> taxesIds, String dropOfDateTime, Boolean quoteOnly, RateValues rateValues, Integer fuellLevel) {
        view.showLoadingDialog();
        repository.updateRental(rentalID, miscChargesIds, insurancesIds, taxesIds, dropOfDateTime, quoteOnly, rateValues,fuellLevel);
    }

    /**
     * Reached after a saved rental update; goBack closes the screen, so the toast is the only
     * confirmation.
     */
    void onUpdateRentalMiscChargesSuccess() {
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.rental_updated_successfully));
        view.goBack();
    }

    void updateReservation(int reservationID, List<Integer> miscChargesIds, List<Integer> insurancesIds, List<Integer> taxesIds, String pickupDate, String dropOfDate, Boolean quoteOnly,RateValues rateValues) {
        view.showLoadingDialog();
        repository.updateReservation(reservationID, miscChargesIds, insurancesIds, taxesIds, pickupDate, dropOfDate, quoteOnly,rateValues);
    }

    void onUpdateReservationMiscChargesSuccess() {
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.reservation_updated_successfully));
        view.goBack();
    }

    void onGetChargesSummarySuccess(QuoteCalculateDTO quoteCalculateDTO){
        view.hideLoadingDialog();
        view.bindChargesSummary(quoteCalculateDTO);
    }

    /**
     * Hides the dialog first so the alert is not hidden behind the loading overlay.
     */
    void onError(String msg) {
        view.hideLoadingDialog();
        view.showAlert(msg);
    }

    void onNetworkError() {
        view.hideLoadingDialog();
        view.showNetworkError();
    }
    /**
     * The second argument true is passed to ActivationUtils.logOut unchanged; the view is not told
     * directly.
     */
    void onActivationCodeNotValid(){
        view.hideLoadingDialog();
        ActivationUtils.logOut(context,true);
    }
}
