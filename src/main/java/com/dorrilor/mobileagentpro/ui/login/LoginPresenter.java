/*
 * Connects the login screen to LoginRepository. login shows the loading dialog and passes the
 * credentials on, and loginSuccess or loginError close the dialog before navigating or alerting.
 * The save methods write login details, feature flags and user settings into LoginPreferenceUtil.
 */
package com.dorrilor.mobileagentpro.ui.login;

import android.content.Context;

import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

public class LoginPresenter {

    private View view;
    private LoginPreferenceUtil loginPreferenceUtil;
    private Context context;
    private LoginRepository loginRepository;

    public LoginPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        // The repository gets this presenter, whose public methods are the outcome callbacks.
        loginRepository = new LoginRepository(context, this);
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    public void login(String email, String password) {
        view.showLoadingDialog();
        loginRepository.userLogin(email, password);
    }


    public void loginSuccess() {
        // Both outcomes hide the dialog first, so it is gone before navigation or the alert.
        view.hideLoadingDialog();
        view.goToHomeActivity();
    }

    public void loginError(String message) {
        view.hideLoadingDialog();
        view.showAlert(message);
    }

    /**
     * Each argument goes to its own LoginPreferenceUtil setter; nothing is checked or changed
     * here.
     */
    public void saveLoginData(Boolean mIsSignedIn, String mMail, String password, String strClientID, String serverName, String locationId, String location_name, String fullName, String profileImage) {

        loginPreferenceUtil.setIsSignedIn(mIsSignedIn);
        loginPreferenceUtil.setMail(mMail);
        loginPreferenceUtil.setPassword(password);
        loginPreferenceUtil.setClientID(strClientID);
        loginPreferenceUtil.setServerName(serverName);
        loginPreferenceUtil.setLocationId(locationId);
        loginPreferenceUtil.setLocationName(location_name);
        loginPreferenceUtil.setFullName(fullName);
        loginPreferenceUtil.setProfileImage(profileImage);

    }

    public void saveTAAMData(Boolean tammEnabled, String tammUserName, String tammPassword) {
        loginPreferenceUtil.setTAMMEnabled(tammEnabled);
        loginPreferenceUtil.setTAMMUserName(tammUserName);
        loginPreferenceUtil.setTAMMPassword(tammPassword);
    }

    public void save3DSData(Boolean is3DsEnabled) {
        loginPreferenceUtil.set3DSEnabled(is3DsEnabled);
    }

    public void saveYotiData(Boolean isYotiEnabled) {
        loginPreferenceUtil.setYotiEnabled(isYotiEnabled);
    }

    public void saveUserSettings(GetMobileAgentDashboardSettingResponse userSettingApiBody) {
        // A null response resets to default settings rather than keeping earlier ones.
        if (userSettingApiBody == null) loginPreferenceUtil.initDefaultSettings();
        else loginPreferenceUtil.saveUserSettings(userSettingApiBody);
    }

    public interface View {
        void showLoadingDialog();

        void hideLoadingDialog();

        void showAlert(String message);

        void goToHomeActivity();
    }


}
