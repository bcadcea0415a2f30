/*
 * Login screen that checks email and password locally, passes them to a LoginPresenter and reacts
 * to its callbacks through the LoginPresenter.View methods. A progress dialog the user cannot
 * dismiss stays up during the request. A failure opens an alert, and a success opens MainActivity
 * and closes this screen. Both outcomes send an App Center Analytics "loginEvent" built from one
 * shared properties map.
 */
package com.dorrilor.mobileagentpro.ui.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.microsoft.appcenter.analytics.Analytics;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements LoginPresenter.View {

    EditText email, password;
    Button loginBTN;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    AlertDialog.Builder alert;
    TextView version;

    LoginPresenter loginPresenter;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * The map lives as long as the activity, so keys from earlier attempts, such as reason, remain
     * in later events unless overwritten.
     */
    Map<String, String> properties = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // goToHomeActivity reads the client ID from this object.
        loginPreferenceUtil = new LoginPreferenceUtil(this);
        initUI();

        loginPresenter = new LoginPresenter(this, this);

        loginBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only input that passes every check reaches the presenter, and the user name is
                // stored in properties before the request starts.
                if (validateLoginInput()) {
                    properties.put("userName", email.getText().toString());
                    loginPresenter.login(email.getText().toString(), password.getText().toString());
                }
            }
        });

    }

    private void initUI() {
        email = (EditText) findViewById(R.id.LoginEmail);
        password = (EditText) findViewById(R.id.LoginPassword);
        loginBTN = (Button) findViewById(R.id.LoginBTN);
        progressDialog = new ProgressDialog(this);
        // Neither back nor a tap outside closes the dialog, so it stays until hideLoadingDialog
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);

        alert = new AlertDialog.Builder(this);
        // A null listener means OK just closes the alert.
        alert.setPositiveButton(getResources().getString(R.string.ok), null);
        alert.setCancelable(false);
        version = (TextView) findViewById(R.id.tv_version);
        version.setText("version: 2.1.13");
    }

    /**
     * Checks stop at the first failure, which gets an error message and focus: empty email, then
     * email format by Patterns.EMAIL_ADDRESS, then empty password. For example, "a@b" fails the
     * format check and the password is never examined.
     */
    private boolean validateLoginInput() {

        if (TextUtils.isEmpty(email.getText())) {
            email.setError(getResources().getString(R.string.set_email_address_error));
            email.requestFocus();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
            email.setError(getResources().getString(R.string.invalid_email_address_error));
            email.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(password.getText())) {
            password.setError(getResources().getString(R.string.set_password_error));
            password.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // With no dialog showing, this does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showAlert(String message) {
        properties.put("loginStatus", "failure");
        properties.put("reason", message);
        // 2 = critical persistence flag
        Analytics.trackEvent("loginEvent", properties, 2);
        alert.setMessage(message);
        alert.show();
    }

    @Override
    public void goToHomeActivity() {
        properties.put("clientID", loginPreferenceUtil.getClientID());
        properties.put("loginStatus", "success");
        Analytics.trackEvent("loginEvent", properties, 2);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // finish removes the login screen, so pressing back in MainActivity does not return here.
        finish();
    }
}
