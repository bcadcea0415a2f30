/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.dorrilor.mobileagentpro.ui.main;

import android.app.Application;

public class AppControl extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
