/*
 * Signs the user out by clearing saved login data through LoginPreferenceUtil, then restarts at
 * LoginActivity, optionally with a toast saying the activation code is not valid.
 */
package com.dorrilor.mobileagentpro.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;

public class ActivationUtils {

    static LoginPreferenceUtil loginPreferenceUtil;

    public static void logOut(Context context, boolean shouldNotifyWithToast) {

        loginPreferenceUtil = new LoginPreferenceUtil(context);

        loginPreferenceUtil.clearData(true);

        Intent intent1 = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops existing
        // activities so Back cannot return past login.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent1);
        if (shouldNotifyWithToast)
            Toast.makeText(context, "Your Activation Code is Not Valid.", Toast.LENGTH_LONG).show();
    }
}
