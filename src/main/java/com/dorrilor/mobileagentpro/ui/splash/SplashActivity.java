/*
 * Shows a launch screen that asks its presenter to check the app version when created and again on
 * each tap of the retry view. The activity then reacts to the presenter's callbacks by toggling
 * the progress bar and retry view, showing an update or error dialog, or moving to the login or
 * main screen. The presenter receives this activity as both its context and its view, so every UI
 * change comes back through these override methods. App Center analytics and crash reporting are
 * started at the end of onCreate, after the first version check has been requested.
 */
package com.dorrilor.mobileagentpro.ui.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;

public class SplashActivity extends AppCompatActivity implements SplashActivityPresenter.View {
    private static final String TAG = SplashActivity.class.getSimpleName() + "TAGG";
    ProgressBar progressBar;
    TextView retry, version;
    SplashActivityPresenter splashActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        version = findViewById(R.id.tv_version);
        version.setText("version: 2.1.13");
        progressBar = findViewById(R.id.LoginProgressBar);
        retry = findViewById(R.id.LoginRetry);
        // The presenter must exist before the first version check and before the retry listener
        // can fire, because both call into it.
        splashActivityPresenter = new SplashActivityPresenter(this, this);
        splashActivityPresenter.checkAppVersion();

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashActivityPresenter.checkAppVersion();
            }
        });
        AppCenter.start(getApplication(), "<APP_CENTER_APP_SECRET>",
                Analytics.class, Crashes.class);

    }


    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRetryButton() {
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetryButton() {
        retry.setVisibility(View.INVISIBLE);
    }

    @Override
    public void goToLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        // Calling finish removes the splash screen from the back stack, so pressing back on the
        // next screen does not return here.
        finish();
    }

    @Override
    public void goToHomeActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void showAppUpdateDialog(String appVersion) {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.you_are_not_updated_title));
        builder.setMessage(getResources().getString(R.string.app_update_message, appVersion));
        // Back and outside touches cannot close this dialog, and it has no negative button, so
        // only the update button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update, ((dialog, which) -> {
            try {
                // The market URI targets the store listing for this app's own package id. If no
                // app can handle it, the exception is swallowed and nothing else is shown.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No app on this device can open the store listing.
            }
        }));
        builder.show();
    }

    @Override
    public void showError(String message) {
        android.app.AlertDialog.Builder builder
                = new android.app.AlertDialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.show();
    }

    @Override
    public void checkLogin() {
        // When the presenter reports the device offline, this method does nothing, and it does not
        // show the retry view either.
        if (splashActivityPresenter.isOnline()) {
            splashActivityPresenter.checkLogin();
        }
    }
}
