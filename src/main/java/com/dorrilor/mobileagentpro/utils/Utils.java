/*
 * Provides shared helpers: an alert dialog shown on the main thread through a singleton instance,
 * parsing of a license string into LicenseInfo, and App Center analytics events tagged with a
 * client id. The dialog method needs getInstance(), while the other helpers are static.
 */
package com.dorrilor.mobileagentpro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.EventProperties;
import com.dorrilor.mobileagentpro.models.request.LicenseInfo;

public class Utils {

    /**
     * The instance is created eagerly when the class loads, and the private constructor makes
     * getInstance the only way to reach showAlertDialog.
     */
    private static final Utils ourInstance = new Utils();

    public static Utils getInstance() {
        return ourInstance;
    }

    private Utils() {
    }

    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;


    public void showAlertDialog(final Context context, String title, final String message) {
        // Posting to the main looper lets callers on background threads show the dialog. It
        // appears after the current main-thread work finishes, not immediately.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null context makes the call do nothing rather than throw.
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    // The dialog is not cancelable, so Back and outside taps leave it open and
                    // only the OK button dismisses it.
                    alert.setCancelable(false);
                    alert.show();
                }

            }
        });
    }

    public static LicenseInfo formatLicense(String input, String pre) {
        String cityCode, licenseCode, stateCode, dl;
        StringBuilder cityCodeSb = new StringBuilder();
        StringBuilder licenseCodeSb = new StringBuilder();
        StringBuilder stateCodeSb = new StringBuilder();
        StringBuilder dlSb = new StringBuilder();
        int sectionCount = 1;
        // Whitespace is removed first, so spaces never count as letters. A null input throws a
        // NullPointerException here.
        String cleanInput = input.replaceAll("\\s+", "");

        // digits form the number; the first three letters go to the city, state and license codes in turn
        for (int i = 0; i < cleanInput.length(); i++) {
            // Any non-digit counts as a letter, including punctuation. For example, ab 12 c-34
            // cleans to ab12c-34: a goes to city, b to state and c to license. The dash is dropped
            // as a fourth letter, and the number is 1234.
            boolean isDlSection = false;
            if (Character.isDigit(cleanInput.charAt(i))) {
                dlSb.append(cleanInput.charAt(i));
                isDlSection = true;
            }
            if (!isDlSection && sectionCount == 1)
                cityCodeSb.append(cleanInput.charAt(i));
            else if (!isDlSection && sectionCount == 2)
                stateCodeSb.append(cleanInput.charAt(i));
            else if (!isDlSection && sectionCount == 3)
                licenseCodeSb.append(cleanInput.charAt(i));
            if (!isDlSection)
                sectionCount++;
        }
        cityCode = cityCodeSb.toString();
        licenseCode = licenseCodeSb.toString();
        stateCode = stateCodeSb.toString();
        dl = dlSb.toString();
        // Arguments go in the order number, license, state, city, with pre passed straight
        // through. Empty input gives four empty strings.
        LicenseInfo licenseInfo = new LicenseInfo(dl, licenseCode, stateCode, cityCode, pre);
        return licenseInfo;
    }

    public static void addAppCenterEvent(String eventName, String clientId) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.set(Const.EVENT_TRACK_CLIENT_ID, clientId);
        Analytics.trackEvent(eventName, eventProperties);
        Log.v("appCenter", eventName);
    }

    public static void addAppCenterEvent(String eventName, String clientId,
                                         String email,
                                         String activationCode,
                                         boolean isSuccess, String failureMessage) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.set(Const.EVENT_TRACK_CLIENT_ID, clientId);
        eventProperties.set(Const.EVENT_TRACK_EMAIL, email);
        eventProperties.set(Const.EVENT_TRACK_ACTIVATION_CODE, activationCode);
        // Success is stored as the text Yes or No. On success, the failure message is replaced by
        // an empty string whatever was passed.
        eventProperties.set(Const.EVENT_TRACK_IS_SUCCESS, isSuccess ? "Yes" : "No");
        eventProperties.set(Const.EVENT_TRACK_FAILURE_MESSAGE, isSuccess ? "" : failureMessage);
        Analytics.trackEvent(eventName, eventProperties);
        Log.v("appCenter", eventName);
    }
}
