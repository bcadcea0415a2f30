/*
 * Keeps the app's sign-in state, account identifiers, feature toggles and dashboard layout in one
 * private SharedPreferences store, reading through the shared preferences object and writing
 * through a single editor made in the constructor, with every write applied at once. Most toggles
 * come in pairs: a value key and an "Enabled" key. saveUserSettings fills both from a server
 * settings response, and generateSettingsRequest turns the stored values back into an update
 * request. The dashboard layout is an 11-slot int array saved as comma-separated text, where -1
 * marks a hidden item locally and -2 marks it in the server format. clearData removes everything
 * except the activation code and token.
 */
package com.dorrilor.mobileagentpro.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.UpdateMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.models.response.SettingItem;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class LoginPreferenceUtil {

    /**
     * Values are saved and read under these exact strings, so renaming any constant leaves data
     * written under the old name unreachable by its getter.
     */
    private static final String PREF_ACTIVATION_TOKEN_KEY = "activationToken";
    private static final String PREF_ACTIVATION_CODE_KEY = "activationCode";
    private static final String PREF_SERVER_NAME_KEY = "serverName";
    private static final String PREF_MAIL_KEY = "mail";
    private static final String PREF_PASSWORD_KEY = "password";
    private static final String PREF_CLIENT_ID_KEY = "clientID";
    private static final String PREF_ADMIN_ID_KEY = "adminID";
    private static final String PREF_LOCATION_ID_KEY = "locationID";
    private static final String PREF_FULL_NAME_KEY = "fullName";
    private static final String PREF_IS_SIGNED_IN_KEY = "isSignedIn";
    private static final String PREF_DASHBOARD_ITEMS_STATES_KEY = "dashBoardItemsStatesList";
    private static final String PREF_PDF_CONTRACT_BYTES_KEY = "pdfContractBytes";
    private static final String PREF_CURRENCY_SYMBOL_KEY = "currencySymbol";
    private static final String PREF_PROFILE_IMAGE_KEY = "profileImage";
    private static final String PREF_LOCATION_NAME_KEY = "locationName";
    private static final String PREF_API_VERSION_KEY = "apiVersion";
    private static final String PREF_IS_TAMM_ENABLED_KEY = "isTAMMEnabled";
    private static final String PREF_TAMM_USER_NAME_KEY = "TAMMUserName";
    private static final String PREF_TAMM_PASSWORD_KEY = "TAMMPassword";
    private static final String PREF_AUTHORIZATION_NUMBER_KEY = "authorizationNumber";
    private static final String PREF_IS_3DS_ENABLED_KEY = "is3DSEnabled";
    private static final String PREF_ALLOW_OVERBOOKING_KEY = "allowOverBooking";
    private static final String PREF_IS_YOTI_ENABLED_KEY = "isYotiEnabled";


    // Additional Settings
    private static final String PREF_INSPECTION_REQUIRED_CHECK_OUT = "isInspectionRequiredInCheckOut";
    /**
     * Each *_ENABLED key pairs with the value key above it. saveUserSettings writes it as the
     * inverse of the server item's mandatory flag, and initDefaultSettings writes it as true.
     */
    private static final String PREF_INSPECTION_REQUIRED_CHECK_OUT_ENABLED = "isInspectionRequiredInCheckOutEnabled";
    private static final String PREF_INSPECTION_REQUIRED_CHECK_IN = "isInspectionRequiredInCheckIn";
    private static final String PREF_INSPECTION_REQUIRED_CHECK_IN_ENABLED = "isInspectionRequiredInCheckInEnabled";
    private static final String PREF_HIGH_RESOLUTION_INSPECTION = "useHighResolutionInspection";
    private static final String PREF_HIGH_RESOLUTION_INSPECTION_ENABLED = "useHighResolutionInspectionEnabled";
    private static final String PREF_USE_COMPACT_MENU = "useCompactMenu";
    private static final String PREF_USE_COMPACT_MENU_ENABLED = "useCompactMenuEnabled";
    private static final String PREF_AUTH_CHECKOUT = "authOnCheckout";
    private static final String PREF_AUTH_CHECKOUT_ENABLED = "authOnCheckoutEnabled";
    private static final String PREF_SHOW_CVV = "showCvv";
    private static final String PREF_SHOW_CVV_ENABLED = "showCvvEnabled";
    private static final String PREF_SHOW_MAIN_LOCATION = "showMainLocations";
    private static final String PREF_SHOW_MAIN_LOCATION_ENABLED = "showMainLocationsEnabled";
    private static final String PREF_SHOW_CONTRACT_TYPES_CHECK_OUT = "showContractTypesCheckOut";
    private static final String PREF_SHOW_CONTRACT_TYPES_CHECK_OUT_ENABLED = "showContractTypesCheckOutEnabled";
    private static final String PREF_SHOW_CONTRACT_TYPES_CHECK_IN = "showContractTypesCheckIn";
    private static final String PREF_SHOW_CONTRACT_TYPES_CHECK_IN_ENABLED = "showContractTypesCheckInEnabled";

    /**
     * Reads come straight from the store, so a value put through the editor and applied is visible
     * to the next getter call.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor serves every setter in this class; each put is followed by apply(), so no setter
     * leaves an edit pending for a later caller.
     */
    private SharedPreferences.Editor editor;

    public LoginPreferenceUtil(Context context) {
        // The file name comes from the string resource login_pref_key, so every instance built
        // from the same app resources reads and writes the same keys.
        this.sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.login_pref_key), Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    // Settings Initialization Util
    public void initDefaultSettings(){
        // The default layout is the same array that getDashboardItemsStates returns when the
        // stored text can't be parsed. After the layout, the nine setting values are written as
        // false and their nine Enabled flags as true.
        setDashboardItemsStates(new int[]{0, 1, -1, 3, 4, 5, -1, -1, -1, -1, 2});
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT, false).apply();
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN, false).apply();
        editor.putBoolean(PREF_USE_COMPACT_MENU, false).apply();
        editor.putBoolean(PREF_AUTH_CHECKOUT, false).apply();
        editor.putBoolean(PREF_SHOW_CVV, false).apply();
        editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION, false).apply();
        editor.putBoolean(PREF_SHOW_MAIN_LOCATION, false).apply();
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN, false).apply();
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT, false).apply();

        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT_ENABLED, true).apply();
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN_ENABLED, true).apply();
        editor.putBoolean(PREF_USE_COMPACT_MENU_ENABLED, true).apply();
        editor.putBoolean(PREF_AUTH_CHECKOUT_ENABLED, true).apply();
        editor.putBoolean(PREF_SHOW_CVV_ENABLED, true).apply();
        editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION_ENABLED, true).apply();
        editor.putBoolean(PREF_SHOW_MAIN_LOCATION_ENABLED, true).apply();
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN_ENABLED, true).apply();
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT_ENABLED, true).apply();
    }

    // *********************************************************************************************
    // region SETTINGS
    public Boolean isInspectionRequiredInCheckOut() {
        // Getters in this region return false when the key has never been written. That is the
        // state before initDefaultSettings or saveUserSettings has run, and after clearData.
        return sharedPreferences.getBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT, false);
    }

    public void setIsInspectionRequiredInCheckOut(Boolean isInspectionRequiredInCheckOut) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException instead of storing anything. The same holds for every Boolean
        // setter below.
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT, isInspectionRequiredInCheckOut).apply();
    }

    public Boolean isInspectionRequiredInCheckIn() {
        return sharedPreferences.getBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN, false);
    }

    public void setIsInspectionRequiredInCheckIn(Boolean isInspectionRequiredInCheckIn) {
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN, isInspectionRequiredInCheckIn).apply();
    }

    public Boolean useCompactMenu() {
        return sharedPreferences.getBoolean(PREF_USE_COMPACT_MENU, false);
    }

    public void setUseCompactMenu(Boolean useCompactMenu) {
        editor.putBoolean(PREF_USE_COMPACT_MENU, useCompactMenu).apply();
    }

    public Boolean isAuthOnCheckout() {
        return sharedPreferences.getBoolean(PREF_AUTH_CHECKOUT, false);
    }

    public void setAuthOnCheckout(Boolean authOnCheckout) {
        editor.putBoolean(PREF_AUTH_CHECKOUT, authOnCheckout).apply();
    }

    public Boolean isShowCvv() {
        return sharedPreferences.getBoolean(PREF_SHOW_CVV, false);
    }

    public void setShowCvv(Boolean showCvv) {
        editor.putBoolean(PREF_SHOW_CVV, showCvv).apply();
    }

    public Boolean isHighResInspection() {
        return sharedPreferences.getBoolean(PREF_HIGH_RESOLUTION_INSPECTION, false);
    }

    public void setHighResInspection(Boolean highResInspection) {
        editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION, highResInspection).apply();
    }

    public Boolean showMainLocationsOnly() {
        return sharedPreferences.getBoolean(PREF_SHOW_MAIN_LOCATION, false);
    }

    public void setShowMainLocationsOnly(Boolean showMainLocationsOnly) {
        editor.putBoolean(PREF_SHOW_MAIN_LOCATION, showMainLocationsOnly).apply();
    }

    public Boolean showContractTypesCheckIn() {
        return sharedPreferences.getBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN, false);
    }

    public void setContractTypesCheckIn(Boolean isShowContractTypesCheckIn) {
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN, isShowContractTypesCheckIn).apply();
    }

    public Boolean showContractTypesCheckOut() {
        return sharedPreferences.getBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT, false);
    }

    public void setContractTypesCheckOut(Boolean isShowContractTypesCheckOut) {
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT, isShowContractTypesCheckOut).apply();
    }

    // *********************************************************************************************
    // region SETTINGS ENABLED STATES
    public Boolean isInspectionRequiredInCheckOutEnabled() {
        // Enabled getters also default to false when the key is absent, while initDefaultSettings
        // writes true. Until that method or saveUserSettings runs, each setting therefore reads as
        // not enabled.
        return sharedPreferences.getBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT_ENABLED, false);
    }

    public void setIsInspectionRequiredInCheckOutEnabled(Boolean isInspectionRequiredInCheckOutEnabled) {
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT_ENABLED, isInspectionRequiredInCheckOutEnabled).apply();
    }

    public Boolean isInspectionRequiredInCheckInEnabled() {
        return sharedPreferences.getBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN_ENABLED, false);
    }

    public void setIsInspectionRequiredInCheckInEnabled(Boolean isInspectionRequiredInCheckInEnabled) {
        editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN_ENABLED, isInspectionRequiredInCheckInEnabled).apply();
    }

    public Boolean useCompactMenuEnabled() {
        return sharedPreferences.getBoolean(PREF_USE_COMPACT_MENU_ENABLED, false);
    }

    public void setUseCompactMenuEnabled(Boolean isCompactMenuEnabled) {
        editor.putBoolean(PREF_USE_COMPACT_MENU_ENABLED, isCompactMenuEnabled).apply();
    }

    public Boolean isAuthOnCheckoutEnabled() {
        return sharedPreferences.getBoolean(PREF_AUTH_CHECKOUT_ENABLED, false);
    }

    public void setAuthOnCheckoutEnabled(Boolean isAuthOnCheckoutEnabled) {
        editor.putBoolean(PREF_AUTH_CHECKOUT_ENABLED, isAuthOnCheckoutEnabled).apply();
    }

    public Boolean isShowCvvEnabled() {
        return sharedPreferences.getBoolean(PREF_SHOW_CVV_ENABLED, false);
    }

    public void setShowCvvEnabled(Boolean isShowCvvEnabled) {
        editor.putBoolean(PREF_SHOW_CVV_ENABLED, isShowCvvEnabled).apply();
    }

    public Boolean isHighResInspectionEnabled() {
        return sharedPreferences.getBoolean(PREF_HIGH_RESOLUTION_INSPECTION_ENABLED, false);
    }

    public void setHighResInspectionEnabled(Boolean isHighResInspectionEnabled) {
        editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION_ENABLED, isHighResInspectionEnabled).apply();
    }

    public Boolean showMainLocationsOnlyEnabled() {
        return sharedPreferences.getBoolean(PREF_SHOW_MAIN_LOCATION_ENABLED, false);
    }

    public void setShowMainLocationsOnlyEnabled(Boolean isShowMainLocationsEnabled) {
        editor.putBoolean(PREF_SHOW_MAIN_LOCATION_ENABLED, isShowMainLocationsEnabled).apply();
    }

    public Boolean showContractTypesCheckInEnabled() {
        return sharedPreferences.getBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN_ENABLED, false);
    }

    public void setContractTypesCheckInEnabled(Boolean isShowContractTypesCheckInEnabled) {
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN_ENABLED, isShowContractTypesCheckInEnabled).apply();
    }

    public Boolean showContractTypesCheckOutEnabled() {
        return sharedPreferences.getBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT_ENABLED, false);
    }

    public void setContractTypesCheckOutEnabled(Boolean isShowContractTypesCheckOutEnabled) {
        editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT_ENABLED, isShowContractTypesCheckOutEnabled).apply();
    }
// endregion SETTINGS
// *********************************************************************************************

    public Boolean isSignedIn() {
        // Defaults to false, so a fresh install or a store emptied by clearData reads as signed
        // out.
        return sharedPreferences.getBoolean(PREF_IS_SIGNED_IN_KEY, false);
    }

    public void setIsSignedIn(Boolean isSignedIn) {
        editor.putBoolean(PREF_IS_SIGNED_IN_KEY, isSignedIn).apply();
    }


    public String getServerName() {
        // String getters in this block return an empty string, not null, when the key is absent,
        // so callers see "" for a value never set.
        return sharedPreferences.getString(PREF_SERVER_NAME_KEY, "");
    }

    public void setServerName(String serverName) {
        editor.putString(PREF_SERVER_NAME_KEY, serverName).apply();
    }


    public String getMail() {
        return sharedPreferences.getString(PREF_MAIL_KEY, "");
    }

    public void setMail(String mail) {
        editor.putString(PREF_MAIL_KEY, mail).apply();
    }


    public String getPassword() {
        return sharedPreferences.getString(PREF_PASSWORD_KEY, "");
    }

    public void setPassword(String password) {
        editor.putString(PREF_PASSWORD_KEY, password).apply();
    }


    public String getClientID() {
        return sharedPreferences.getString(PREF_CLIENT_ID_KEY, "");
    }

    public void setClientID(String clientID) {
        editor.putString(PREF_CLIENT_ID_KEY, clientID).apply();
    }


    public String getAdminID() {
        return sharedPreferences.getString(PREF_ADMIN_ID_KEY, "");
    }

    public void setAdminID(String adminID) {
        editor.putString(PREF_ADMIN_ID_KEY, adminID).apply();
    }


    public String getLocationId() {
        return sharedPreferences.getString(PREF_LOCATION_ID_KEY, "");
    }

    public void setLocationId(String locationId) {
        editor.putString(PREF_LOCATION_ID_KEY, locationId).apply();
    }

    /**
     * Stored under its own key, apart from the location id, so the two can be set separately and
     * may not match.
     */
    public String getLocationName(){return sharedPreferences.getString(PREF_LOCATION_NAME_KEY, "");}


    public void setLocationName(String name) {
        editor.putString(PREF_LOCATION_NAME_KEY, name).apply();
    }

    public String getFullName() {
        return sharedPreferences.getString(PREF_FULL_NAME_KEY, "");
    }

    public void setFullName(String fullName) {
        editor.putString(PREF_FULL_NAME_KEY, fullName).apply();
    }

    // Activation Code keys
    public String getActivationCode() {
        return sharedPreferences.getString(PREF_ACTIVATION_CODE_KEY, "");
    }

    /**
     * The activation code and token are the only keys that clearData leaves in place.
     */
    public void setActivationCode(String activationCode) { editor.putString(PREF_ACTIVATION_CODE_KEY, activationCode).apply(); }

    public String getActivationToken() {
        return sharedPreferences.getString(PREF_ACTIVATION_TOKEN_KEY,"");
    }

    public void setActivationToken(String activationToken) { editor.putString(PREF_ACTIVATION_TOKEN_KEY, activationToken).apply();}

    public void setProfileImage(String bitmap) {
        editor.putString(PREF_PROFILE_IMAGE_KEY, bitmap).apply();
    }

    public String getProfileImage() {
        return sharedPreferences.getString(PREF_PROFILE_IMAGE_KEY, "");
    }
    public String getCurrencySymbol(){
        // Unlike the other string getters, this one falls back to "$" rather than an empty string
        // when nothing has been saved.
        return sharedPreferences.getString(PREF_CURRENCY_SYMBOL_KEY,"$");
    }
    public void setCurrencySymbol(String symbol){
        editor.putString(PREF_CURRENCY_SYMBOL_KEY,symbol).apply();
    }
    public String getApiVersion(){return sharedPreferences.getString(PREF_API_VERSION_KEY,"");}
    public void setApiVersion(String version){
        editor.putString(PREF_API_VERSION_KEY,version).apply();
    }
// endregion

    // Tamm
    public Boolean isTAMMEnabled() { return sharedPreferences.getBoolean(PREF_IS_TAMM_ENABLED_KEY, false);}
    /**
     * TAMM, 3DS, Yoti and overbooking flags are kept as plain booleans with no Enabled partner,
     * and none of them is sent by generateSettingsRequest.
     */
    public void setTAMMEnabled(Boolean isTAMM) {editor.putBoolean(PREF_IS_TAMM_ENABLED_KEY, isTAMM).apply();  }
    public String getTAMMUserName(){return sharedPreferences.getString(PREF_TAMM_USER_NAME_KEY,"");}
    public void setTAMMUserName(String name){
        editor.putString(PREF_TAMM_USER_NAME_KEY,name).apply();
    }
    public String getTAMMPassword(){return sharedPreferences.getString(PREF_TAMM_PASSWORD_KEY,"");}
    public void setTAMMPassword(String password){
        editor.putString(PREF_TAMM_PASSWORD_KEY,password).apply();
    }
    public String getAuthorizationNumber(){return sharedPreferences.getString(PREF_AUTHORIZATION_NUMBER_KEY,"");}
    public void setAuthorizationNumber(String auth){
        editor.putString(PREF_AUTHORIZATION_NUMBER_KEY, auth).apply();
    }

    public Boolean is3DSEnabled() { return sharedPreferences.getBoolean(PREF_IS_3DS_ENABLED_KEY, false);}
    public void set3DSEnabled(Boolean is3DSEnabled) {editor.putBoolean(PREF_IS_3DS_ENABLED_KEY, is3DSEnabled).apply();  }

    public Boolean isYotiEnabled() { return sharedPreferences.getBoolean(PREF_IS_YOTI_ENABLED_KEY, false);}
    public void setYotiEnabled(Boolean isYoti) {editor.putBoolean(PREF_IS_YOTI_ENABLED_KEY, isYoti).apply();  }

    /**
     * The reader allowOverBooking and the writer setOverBooking share one key, and the reader
     * defaults to false.
     */
    public Boolean allowOverBooking() { return sharedPreferences.getBoolean(PREF_ALLOW_OVERBOOKING_KEY, false);}
    public void setOverBooking(Boolean allowOverBooking) {editor.putBoolean(PREF_ALLOW_OVERBOOKING_KEY, allowOverBooking).apply();  }

    public int[] getDashboardItemsStates() {
        try {
            // Parses the text written by setDashboardItemsStates, e.g.
            // "0,1,-1,3,4,5,-1,-1,-1,-1,2,". StringTokenizer skips the trailing comma, so the last
            // token is "2" and no empty token appears.
            StringTokenizer tokenizer = new StringTokenizer(sharedPreferences.getString(PREF_DASHBOARD_ITEMS_STATES_KEY, ""), ",");
            int[] dashboardItemsStates = new int[11];
            // Exactly 11 tokens are read and any extra ones are ignored. Fewer than 11 raises
            // NoSuchElementException, and a non-numeric token raises NumberFormatException. An
            // absent key yields "" and fails on the first token. Each failure falls through to the
            // catch block.
            for (int i = 0; i < 11; i++) {
                dashboardItemsStates[i] = Integer.parseInt(tokenizer.nextToken());
            }
            return dashboardItemsStates;
        } catch (Exception e) {
            // Fallback layout, identical to the one initDefaultSettings saves, so callers always
            // get an 11-element array.
            return new int[]{0, 1, -1, 3, 4, 5, -1, -1, -1, -1, 2};
        }
    }

    /**
     * Writes any length as given, but only arrays of 11 or more elements read back. For a shorter
     * one, getDashboardItemsStates returns the default layout instead.
     */
    public void setDashboardItemsStates(int[] itemsStates) {
        StringBuilder tempString = new StringBuilder();
        for (int i = 0; i < itemsStates.length; i++) {
            // Every value gets a trailing comma, the last one included. For example, {0, 1, 2}
            // becomes "0,1,2,".
            tempString.append(itemsStates[i]).append(",");
        }
        editor.putString(PREF_DASHBOARD_ITEMS_STATES_KEY, tempString.toString()).apply();
    }


    public byte[] getPdfContractBytes() {
        // Expects the bracketed form produced by Arrays.toString on a byte array, e.g. "[12, -3,
        // 45]". The first and last characters are dropped and the rest is split on ", ".
        String bytesString = sharedPreferences.getString(PREF_PDF_CONTRACT_BYTES_KEY, null);
        if (bytesString != null) {
            String[] bytesStringArray = bytesString.substring(1, bytesString.length() - 1).split(", ");
            // The array length equals the number of comma-separated entries. Each entry must parse
            // as a byte in -128..127, and at least one entry must be present. Otherwise
            // NumberFormatException leaves this method, because nothing here catches it.
            byte[] bytes = new byte[bytesStringArray.length];
            for (int i = 0; i < bytesStringArray.length; i++) {
                bytes[i] = Byte.parseByte(bytesStringArray[i]);
            }
            return bytes;
        }
        // Null means no contract bytes have been stored, since the getter's default is null rather
        // than an empty string.
        return null;
    }

    /**
     * The text is stored exactly as passed, with no check, so it must already be in the bracketed
     * format that getPdfContractBytes parses.
     */
    public void setPdfContractBytes(String bytes) {
        editor.putString(PREF_PDF_CONTRACT_BYTES_KEY, bytes).apply();
    }

    /**
     * Removes every key except the activation code and token. Afterwards the sign-in flag, the
     * credentials, the settings and the dashboard layout all read back as their getter defaults.
     */
    public void clearData(boolean clear) {
        Map<String, ?> dataMap = sharedPreferences.getAll();
        Iterator it = dataMap.entrySet().iterator();
        // The clear flag is tested on every pass, so calling with false removes nothing. Each
        // removal is applied through the editor on its own, not through the iterator.
        while (it.hasNext() && clear) {
            Map.Entry pair = (Map.Entry)it.next();
            if(!( ((String)pair.getKey()).equals(PREF_ACTIVATION_CODE_KEY)||((String)pair.getKey()).equals(PREF_ACTIVATION_TOKEN_KEY))) {
                //Some values are kept after we log out
                editor.remove((String) pair.getKey()).apply();
            }

        }
        //Keep Activation Code

    }

    public void saveUserSettings(GetMobileAgentDashboardSettingResponse settings){
        // Every slot starts at -1, so a dashboard item the response doesn't mention is saved as
        // hidden. Slots 0 to 10 follow the same name order as cases 0 to 10 in
        // generateSettingsRequest.
        int[] positions = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        for (SettingItem settingItem : settings.getResult()) {
            // Names are matched exactly and case-sensitively. An item whose name matches none of
            // the branches is skipped.
            if (settingItem.getName().equals("LeavingToday")) {
                // The index text must parse as an int, or NumberFormatException stops the loop.
                // Boolean settings already written stay applied, and the dashboard layout is not
                // saved.
                positions[0] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("ReturningToday")) {
                positions[1] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("Search")) {
                positions[2] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("Reservations")) {
                positions[3] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("Rentals")) {
                positions[4] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("RentNow")) {
                positions[5] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("AddCustomer")) {
                positions[6] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("AddReservation")) {
                positions[7] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("AddInspection")) {
                positions[8] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("AddVehicleExchange")) {
                positions[9] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("QuickRent")) {
                positions[10] = Integer.parseInt(settingItem.getIndex());
            } else if (settingItem.getName().equals("InspectionRequiredAtCheckout")) {
                // Only the exact status "On" stores true; any other status text stores false. The
                // paired Enabled flag is stored as the inverse of isMandatory, so a mandatory item
                // is saved as not enabled.
                editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_OUT_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("InspectionRequiredAtCheckIn")) {
                editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_INSPECTION_REQUIRED_CHECK_IN_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("HighResolutionInspection")) {
                editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_HIGH_RESOLUTION_INSPECTION_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("DefaultCompactMenu")) {
                editor.putBoolean(PREF_USE_COMPACT_MENU,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_USE_COMPACT_MENU_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("AuthOnCheckoutByDefault")) {
                editor.putBoolean(PREF_AUTH_CHECKOUT,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_AUTH_CHECKOUT_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("DisplayCvvAtPayment")) {
                editor.putBoolean(PREF_SHOW_CVV,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_SHOW_CVV_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("DisplayMainLocationsOnly")) {
                editor.putBoolean(PREF_SHOW_MAIN_LOCATION,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_SHOW_MAIN_LOCATION_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("DisplayContractsListAtCheckout")) {
                editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_OUT_ENABLED, !settingItem.isMandatory()).apply();
            } else if (settingItem.getName().equals("DisplayContractsListAtCheckIn")) {
                editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN,
                        settingItem.getStatus().equals("On")).apply();
                editor.putBoolean(PREF_SHOW_CONTRACT_TYPES_CHECK_IN_ENABLED, !settingItem.isMandatory()).apply();
            }
        }
        // Blank positions (-2) are stored as hidden (-1)
        for (int i = 0; i < positions.length; i++) {
            // The server uses -2 for a hidden item, so it becomes the local -1. For example,
            // Search arriving with index "-2" sets positions[2] to -2, and this turns it into -1.
            if (positions[i] == -2) {
                positions[i] = -1;
            }
        }
        // All 11 slots are written together, replacing the previous layout even for items the
        // response left out.
        setDashboardItemsStates(positions);
    }

    /**
     * Builds the update request for the email returned by getMail, which is "" if none was saved.
     * The request holds the 11 dashboard items followed by the 9 setting values.
     */
    public UpdateMobileAgentDashboardSettingRequest generateSettingsRequest(){
        String userEmail = getMail();
        UpdateMobileAgentDashboardSettingRequest request = new UpdateMobileAgentDashboardSettingRequest(userEmail);
        // Always 11 elements, because getDashboardItemsStates falls back to the default layout, so
        // indexes 0 to 10 below stay in range.
        int[] dashboardItemsStates = getDashboardItemsStates();
        SettingItem tempSettingItem;

        // 11 dashboard items followed by 9 additional settings
        for (int i = 0; i < 20; i++) {
            // Each case appends exactly one item, so the request list follows the case order. The
            // loop bound of 20 must match the 11 dashboard cases plus the 9 setting cases.
            switch (i) {
                // Dashboard items always send status "Off", and their index carries the layout. A
                // stored position of 0 is sent as "0", and a hidden -1 is sent as "-2", reversing
                // the mapping in saveUserSettings.
                case 0:
                    tempSettingItem = new SettingItem(
                            "LeavingToday",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 1:
                    tempSettingItem = new SettingItem(
                            "ReturningToday",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 2:
                    tempSettingItem = new SettingItem(
                            "Search",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 3:
                    tempSettingItem = new SettingItem(
                            "Reservations",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 4:
                    tempSettingItem = new SettingItem(
                            "Rentals",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 5:
                    tempSettingItem = new SettingItem(
                            "RentNow",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 6:
                    tempSettingItem = new SettingItem(
                            "AddCustomer",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 7:
                    tempSettingItem = new SettingItem(
                            "AddReservation",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 8:
                    tempSettingItem = new SettingItem(
                            "AddInspection",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 9:
                    tempSettingItem = new SettingItem(
                            "AddVehicleExchange",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 10:
                    tempSettingItem = new SettingItem(
                            "QuickRent",
                            "Off",
                            (dashboardItemsStates[i] != -1)? String.valueOf(dashboardItemsStates[i]): "-2", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                // Setting items from here on send index "-1" and a status of "On" or "Off" taken
                // from the stored value. The Enabled flags are not sent.
                case 11:
                    tempSettingItem = new SettingItem(
                            "InspectionRequiredAtCheckout",
                            (!isInspectionRequiredInCheckOut())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 12:
                    tempSettingItem = new SettingItem(
                            "InspectionRequiredAtCheckIn",
                            (!isInspectionRequiredInCheckIn())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 13:
                    tempSettingItem = new SettingItem(
                            "HighResolutionInspection",
                            (!isHighResInspection())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 14:
                    tempSettingItem = new SettingItem(
                            "DefaultCompactMenu",
                            (!useCompactMenu())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 15:
                    tempSettingItem = new SettingItem(
                            "AuthOnCheckoutByDefault",
                            (!isAuthOnCheckout())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 16:
                    tempSettingItem = new SettingItem(
                            "DisplayCvvAtPayment",
                            (!isShowCvv())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 17:
                    tempSettingItem = new SettingItem(
                            "DisplayMainLocationsOnly",
                            (!showMainLocationsOnly())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 18:
                    tempSettingItem = new SettingItem(
                            "DisplayContractsListAtCheckout",
                            (!showContractTypesCheckOut())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
                case 19:
                    tempSettingItem = new SettingItem(
                            "DisplayContractsListAtCheckIn",
                            (!showContractTypesCheckIn())? "Off": "On",
                            "-1", userEmail);
                    request.getMobileAgentDashboardSettings().add(tempSettingItem);
                    break;
            }
        }
        // The request is returned unsent, and nothing in the store changes while it is built.
        return request;
    }
}
