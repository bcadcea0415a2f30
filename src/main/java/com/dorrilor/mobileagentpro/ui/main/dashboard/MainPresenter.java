/*
 * Sits between the dashboard view and MainRepository. Request methods forward to the repository,
 * which answers through the on... methods, and these turn results into View calls. Counter results
 * fill and reveal the counters, counter errors hide them, and a rejected activation opens the
 * activation dialog. Remote settings are stored in preferences, or replaced by defaults, before
 * the view rebinds.
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.content.Context;

import com.dorrilor.mobileagentpro.models.request.UpdateMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

public class MainPresenter{

    /**
     * The contract the dashboard screen implements; the repository reaches the screen only through
     * this presenter.
     */
    public interface View {
        void setCounters(int numOfReservation, int numOfRentals, int numOfLeavingToday, int numOfReturningToday);

        void showCounters();

        void hideCounters();

        void showActivationDialog();

        void showDialog(String message);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showErrorDialog(String message);

        void bindSettings();

        void bindApiVersion(String apiVersion);
    }

    private MainPresenter.View view;
    private Context context;

    private MainRepository mainRepository;
    private LoginPreferenceUtil loginPreferenceUtil;


    public MainPresenter(Context context, MainPresenter.View view) {
        this.context = context;
        this.view = view;

        loginPreferenceUtil = new LoginPreferenceUtil(context);
        // The repository keeps a reference back to this presenter so it can deliver its
        // asynchronous results.
        mainRepository = new MainRepository(context, this);
    }

    void getCounters() {
        mainRepository.getCounters();
    }

    void getCurrencySymbol() {
        mainRepository.getCurrencySymbol();
    }

    /**
     * The numbers are written before the labels are made visible, so the reveal shows the new
     * values.
     */
    void onCountersSuccess(int numOfReservation, int numOfRentals, int numOfLeavingToday, int numOfReturningToday) {
        view.setCounters(numOfReservation, numOfRentals, numOfLeavingToday, numOfReturningToday);
        view.showCounters();
    }

    void onCountersError() {
        view.hideCounters();
    }

    void onActivationCodeNotValid() {
        view.showActivationDialog();
    }

    void checkActivationCode(String activationCode) {
        mainRepository.checkActivationCode(activationCode);
    }

    void showDialog(String message) {
        view.showDialog(message);
    }

    public void getRemoteSettings() {
        view.showLoadingDialog();
        mainRepository.getRemoteSettings();
    }

    public void onGetRemoteSettingsSuccess(GetMobileAgentDashboardSettingResponse getMobileAgentDashboardSettingResponse) {
        view.hideLoadingDialog();
        // Null means the fetch or its check failed; defaults are stored so bindSettings still has
        // settings to read.
        if (getMobileAgentDashboardSettingResponse == null) {
            loginPreferenceUtil.initDefaultSettings();
        } else {
            loginPreferenceUtil.saveUserSettings(getMobileAgentDashboardSettingResponse);
        }
        view.bindSettings();

    }

    public void onGetRemoteSettingsFailure(String errorMsg) {
        view.hideLoadingDialog();
        view.showErrorDialog(errorMsg);
    }

    public void saveUserSettings(UpdateMobileAgentDashboardSettingRequest request) {
        // The loading indicator shown here is hidden by either save callback.
        view.showLoadingDialog();
        mainRepository.saveUserSettings(request);
    }

    void onSaveUserSettingsSuccess() {
        view.hideLoadingDialog();

    }

    void onSaveUserSettingsFailure(String errorMsg) {
        view.hideLoadingDialog();
        view.showErrorDialog(errorMsg);
    }

    public void getApiVersion() {
        mainRepository.getApiVersion();
    }

    void onGetApiVersionSuccess(String apiVersion) {
        view.bindApiVersion(apiVersion);
    }

    void onGetApiVersionFailure(String errorMsg) {
        view.showErrorDialog(errorMsg);
    }
}
