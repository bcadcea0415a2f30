/*
 * Shows the signed-in account's details and a set of checkbox settings on a preference screen
 * backed by the login preferences file. Each checkbox change goes to
 * MainPresenter.saveUserSettings. onCreate wires up the preference views and then asks the
 * presenter for remote settings and the API version. The presenter answers through bindSettings
 * and bindApiVersion, and drives the progress and error dialogs through the View callbacks.
 * bindPreferenceValues fills the views from LoginPreferenceUtil and only then registers the change
 * listener, so onSharedPreferenceChanged reacts to user edits by copying the new value into
 * LoginPreferenceUtil and sending a full settings request.
 */
package com.dorrilor.mobileagentpro.ui.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Button;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.dashboard.MainPresenter;
import com.dorrilor.mobileagentpro.ui.main.location.LocationFragment;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

/**
 * Acts as the presenter's View and as the listener LocationFragment notifies when the chosen
 * location changes. Several View methods are left empty because this screen shows no counters and
 * no activation prompt.
 */
public class ProfileFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, LocationFragment.locationChangeListener, MainPresenter.View {

    /**
     * Built once in onCreate and not cancelable, so it stays up until the presenter calls
     * hideLoadingDialog.
     */
    ProgressDialog progressDialog;
    /**
     * Source of the values shown, and the store each checkbox change is copied into before a
     * settings request is built from it.
     */
    LoginPreferenceUtil loginPreferenceUtil = null;

    /**
     * Created with this fragment as its View, so its replies arrive through the overridden View
     * methods below.
     */
    MainPresenter mainPresenter;

    /**
     * View for current user login name
     */
    Preference userNamePref;

    /**
     * View for current location
     */
    Preference locationPref;

    /**
     * View for activation code
     */
    Preference activationCodePref;

    /**
     * Button for logout
     */
    Button logoutButton;

    /**
     * Button for logout
     */
    Preference logoutPrefBtn;

    /**
     * Its summary is filled by bindApiVersion with the value requested in onCreate.
     */
    Preference appVersionPref;

    Preference apiVersionPref;

    /**
     * Each checkbox field below is matched by key in onSharedPreferenceChanged.
     * bindPreferenceValues takes its checked state from a stored value and its enabled state from
     * a matching Enabled flag.
     */
    CheckBoxPreference checkOutInspectionPref;

    CheckBoxPreference checkInInspectionPref;

    CheckBoxPreference useCompactMenuPref;

    CheckBoxPreference authCheckoutPref;

    CheckBoxPreference showCvvPref;

    CheckBoxPreference highResolutionInspection;

    CheckBoxPreference showMainLocationsPref;

    CheckBoxPreference displayContractTypesCheckOutPref;

    CheckBoxPreference displayContractTypesCheckInPref;

    /**
     * Built once by initDialog and shown again on every click of the logout item.
     */
    AlertDialog logoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainPresenter = new MainPresenter(getActivity(), this);
        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());
        // The name and mode are set before addPreferencesFromResource so the preferences inflated
        // from the XML read and persist their values in the private login preferences file rather
        // than the default one.
        getPreferenceManager().setSharedPreferencesName(getActivity().getResources().getString(R.string.login_pref_key));
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        //set xml resource file to read info from
        addPreferencesFromResource(R.xml.profile_preferences);

        //init progress dialog
        progressDialog = new ProgressDialog(getActivity());
        // Neither a touch outside nor the back key closes it, so the user cannot dismiss it while
        // a request is running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        // These keys must match those in profile_preferences. findPreference returns null for a
        // key it cannot find, and the casts below assume each of those keys is a checkbox.
        userNamePref = findPreference("pref_user_name");
        locationPref = findPreference("pref_location_name");
        activationCodePref = findPreference("pref_activation_code");
        appVersionPref = findPreference("pref_app_version");
        apiVersionPref = findPreference("pref_api_version");
        logoutPrefBtn = findPreference("pref_logout_btn");
        checkOutInspectionPref = (CheckBoxPreference) findPreference("pref_inspection_checkout");
        checkInInspectionPref = (CheckBoxPreference) findPreference("pref_inspection_checkin");
        useCompactMenuPref = (CheckBoxPreference) findPreference("pref_compact_menu");
        authCheckoutPref = (CheckBoxPreference) findPreference("pref_auth_checkout");
        showCvvPref = (CheckBoxPreference) findPreference("pref_show_cvv");
        highResolutionInspection = (CheckBoxPreference) findPreference("pref_high_res_inspection");
        showMainLocationsPref = (CheckBoxPreference) findPreference("pref_show_main_locations");
        displayContractTypesCheckOutPref = (CheckBoxPreference) findPreference("pref_display_contract_types_check_out");
        displayContractTypesCheckInPref = (CheckBoxPreference) findPreference("pref_display_contract_types_check_in");
        // The logout dialog must exist before the click listener below can show it.
        initDialog();

        logoutPrefBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                logoutDialog.show();
                // Returning true marks the click as handled.
                return true;
            }
        });

        // Both requests finish later. Until bindSettings runs, the checkboxes show only what is
        // already stored in the file, and no change listener is registered, so edits made
        // meanwhile are not sent.
        mainPresenter.getRemoteSettings();
        mainPresenter.getApiVersion();
    }

    /**
     * Builds the logout confirmation once. The positive button logs out, while the negative button
     * and the back key only close the dialog.
     */
    void initDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.logout_msg);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("logout", new DialogInterface.OnClickListener() {
            // Unregistering before logOut keeps any preference writes made while logging out from
            // reaching onSharedPreferenceChanged and sending a settings request.
            public void onClick(DialogInterface dialog, int id) {
                //stop listening for preference changes before logging out
                getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(ProfileFragment.this);

                ActivationUtils.logOut(getActivity(), false);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        logoutDialog = alertDialog.create();
    }

    @Override
    public void onDestroy() {
        //stop listening for preference changes once the screen is gone
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Copies the stored values into the views. The listener is removed first because setChecked
     * persists the new state into the shared preferences. Without that, each box would fire
     * onSharedPreferenceChanged and send its own settings request. The listener is registered
     * again only at the end, so calling this twice never registers it twice.
     */
    void bindPreferenceValues() {

        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        userNamePref.setSummary(loginPreferenceUtil.getMail());
        locationPref.setSummary(loginPreferenceUtil.getLocationName());
        activationCodePref.setSummary(loginPreferenceUtil.getActivationCode());
        // The app version summary is a fixed literal, not read from the installed package.
        appVersionPref.setSummary("2.1.13 (17)");
        checkOutInspectionPref.setChecked(loginPreferenceUtil.isInspectionRequiredInCheckOut());
        checkInInspectionPref.setChecked(loginPreferenceUtil.isInspectionRequiredInCheckIn());
        useCompactMenuPref.setChecked(loginPreferenceUtil.useCompactMenu());
        authCheckoutPref.setChecked(loginPreferenceUtil.isAuthOnCheckout());
        highResolutionInspection.setChecked(loginPreferenceUtil.isHighResInspection());
        showMainLocationsPref.setChecked(loginPreferenceUtil.showMainLocationsOnly());
        displayContractTypesCheckInPref.setChecked(loginPreferenceUtil.showContractTypesCheckIn());
        displayContractTypesCheckOutPref.setChecked(loginPreferenceUtil.showContractTypesCheckOut());

        // Enabled flags are kept apart from the checked values, so a box can show the stored
        // choice while the user is unable to change it.
        checkOutInspectionPref.setEnabled(loginPreferenceUtil.isInspectionRequiredInCheckOutEnabled());
        checkInInspectionPref.setEnabled(loginPreferenceUtil.isInspectionRequiredInCheckInEnabled());
        useCompactMenuPref.setEnabled(loginPreferenceUtil.useCompactMenuEnabled());
        authCheckoutPref.setEnabled(loginPreferenceUtil.isAuthOnCheckoutEnabled());
        highResolutionInspection.setEnabled(loginPreferenceUtil.isHighResInspectionEnabled());
        showMainLocationsPref.setEnabled(loginPreferenceUtil.showMainLocationsOnlyEnabled());
        displayContractTypesCheckInPref.setEnabled(loginPreferenceUtil.showContractTypesCheckInEnabled());
        displayContractTypesCheckOutPref.setEnabled(loginPreferenceUtil.showContractTypesCheckOutEnabled());

        // With 3DS on, the CVV box is forced checked and locked. The write that setChecked(true)
        // makes happens while the listener is off, so it is not sent to the presenter.
        if (loginPreferenceUtil.is3DSEnabled()) {
            showCvvPref.setChecked(true);
            showCvvPref.setEnabled(false);
        } else {
            showCvvPref.setChecked(loginPreferenceUtil.isShowCvv());
        }

        // Register for preference changed Listener
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }


    /**
     * The callback of the change in the preference options from the preference change listener.
     * This is called after the new value is entered.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys not listed here, such as those of the summary-only items, fall through with no
        // action. Each case reads the checkbox itself rather than the sharedPreferences argument.
        // It mirrors that state into LoginPreferenceUtil and then sends the whole settings
        // request, not only the changed value.
        switch (key) {
            case "pref_inspection_checkout":
                if (checkOutInspectionPref.isChecked()) {
                    loginPreferenceUtil.setIsInspectionRequiredInCheckOut(true);
                } else if (!checkOutInspectionPref.isChecked()){
                    loginPreferenceUtil.setIsInspectionRequiredInCheckOut(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_inspection_checkin":
                if (checkInInspectionPref.isChecked()) {
                    loginPreferenceUtil.setIsInspectionRequiredInCheckIn(true);
                } else if (!checkInInspectionPref.isChecked()){
                    loginPreferenceUtil.setIsInspectionRequiredInCheckIn(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_compact_menu":
                if (useCompactMenuPref.isChecked()) {
                    loginPreferenceUtil.setUseCompactMenu(true);
                } else if (!useCompactMenuPref.isChecked()){
                    loginPreferenceUtil.setUseCompactMenu(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_auth_checkout":
                if (authCheckoutPref.isChecked()) {
                    loginPreferenceUtil.setAuthOnCheckout(true);
                } else if (!authCheckoutPref.isChecked()){
                    loginPreferenceUtil.setAuthOnCheckout(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            // Example: unticking the CVV box persists false, so this method runs with key
            // "pref_show_cvv". It then calls setShowCvv(false), and only after that generates the
            // request passed to saveUserSettings.
            case "pref_show_cvv":
                if (showCvvPref.isChecked()) {
                    loginPreferenceUtil.setShowCvv(true);
                } else if (!showCvvPref.isChecked()){
                    loginPreferenceUtil.setShowCvv(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_high_res_inspection":
                if (highResolutionInspection.isChecked()) {
                    loginPreferenceUtil.setHighResInspection(true);
                } else if (!highResolutionInspection.isChecked()){
                    loginPreferenceUtil.setHighResInspection(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_show_main_locations":
                if (showMainLocationsPref.isChecked()) {
                    loginPreferenceUtil.setShowMainLocationsOnly(true);
                } else if (!showMainLocationsPref.isChecked()){
                    loginPreferenceUtil.setShowMainLocationsOnly(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_display_contract_types_check_in":
                if (displayContractTypesCheckInPref.isChecked()) {
                    loginPreferenceUtil.setContractTypesCheckIn(true);
                } else if (!displayContractTypesCheckInPref.isChecked()){
                    loginPreferenceUtil.setContractTypesCheckIn(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
            case "pref_display_contract_types_check_out":
                if (displayContractTypesCheckOutPref.isChecked()) {
                    loginPreferenceUtil.setContractTypesCheckOut(true);
                } else if (!displayContractTypesCheckOutPref.isChecked()){
                    loginPreferenceUtil.setContractTypesCheckOut(false);
                }
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;
        }
    }

    /**
     * Called by the presenter around its requests, using the dialog built in onCreate.
     */
    @Override
    public void showLoadingDialog(){
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog(){
        // Null-checked because the presenter may call this before onCreate has built the dialog.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Plain messages from the presenter are ignored on this screen.
     */
    @Override
    public void showDialog(String text) {
        //do nothing
    }

    @Override
    public void showErrorDialog(String error) {
        // A callback that arrives after the fragment is detached has no screen to show it on.
        if (getActivity() == null) return;
        // A new dialog is built for each error, and its OK button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.setMessage(error);
        builder.show();
    }

    @Override
    public void showActivationDialog() {
        //do nothing
    }

    @Override
    public void setCounters(int pickups, int returns, int inspections, int reservations) {
        //do nothing
    }

    @Override
    public void showCounters() {
        //do nothing
    }

    @Override
    public void hideCounters() {
        //do nothing
    }

    /**
     * The id is not used. The summary shows whatever name LoginPreferenceUtil holds when the
     * callback fires.
     */
    @Override
    public void onLocationChanged(int id) {
        locationPref.setSummary(loginPreferenceUtil.getLocationName());
    }

    /**
     * Hands out this fragment as the listener, so a holder can pass it to LocationFragment, which
     * then calls onLocationChanged.
     */
    public LocationFragment.locationChangeListener getLocationChangeListener(){
        return this;
    }


    /**
     * Presenter callback after getRemoteSettings. It is the only caller of bindPreferenceValues,
     * so the change listener is registered only once settings have arrived.
     */
    @Override
    public void bindSettings() {
        // Settings that arrive after the screen is gone wait for its next onCreate, which loads them again.
        if (getActivity() != null) bindPreferenceValues();
    }

    /**
     * Presenter callback after getApiVersion. The value is shown exactly as given.
     */
    @Override
    public void bindApiVersion(String apiVersion) {
        apiVersionPref.setSummary(apiVersion);
    }
}
