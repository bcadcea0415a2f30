package com.dorrilor.mobileagentpro.ui.activationDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.MobileAgentTokenRequest;
import com.dorrilor.mobileagentpro.models.response.CheckMobileAgentActivationCodeResponse;
import com.dorrilor.mobileagentpro.models.response.CheckMobileAgentActivationCodeResponseResult;
import com.dorrilor.mobileagentpro.models.response.MobileAgentTokenResponse;
import com.dorrilor.mobileagentpro.models.response.ValidateActivationCodeResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.utils.Const;
import com.dorrilor.mobileagentpro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the activation code and activates this device with it: the code is validated
 * (api/Setting/ValidateActivationCode), must be active (api/Setting/CheckMobileAgentActivationCode),
 * and is then exchanged, with the stored e-mail and password, for the activation token
 * (api/Token/MobileAgentLogin), which refuses a code held by another agent. The code and the token are
 * stored in the login preferences; every client request then carries the token.
 * <p>
 * The dialog has three states, the code form, the failure message and the success message; the
 * public flags tell callers which one is showing so they never show it twice.
 */
public class ActivationDialog extends DialogFragment {

    /**
     * Callers read these to avoid showing the dialog twice. At most one is true while it is up,
     * and all three are false after dismissal.
     */
    public boolean isActivationDialogShown = false;
    public boolean isFailureDialogShown = false;
    public boolean isSuccessDialogShown = false;

    private ActivationSuccessListener activationSuccessListener;
    private LoginPreferenceUtil loginPreferenceUtil;
    private View formContainer;
    private View resultContainer;
    private EditText codeEditText;
    private Button activateButton;
    private ProgressBar progressBar;
    private TextView resultTextView;
    private Button resultButton;

    public interface ActivationSuccessListener {
        void onActivationSuccess();
    }

    public ActivationDialog() {
    }

    public void setActivationSuccessListener(ActivationSuccessListener activationSuccessListener) {
        this.activationSuccessListener = activationSuccessListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Marked before the transaction runs, so a second call in the meantime sees the flag.
        isActivationDialogShown = true;
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activation, container, false);
        // Created here rather than in the constructor because it needs the activity, which is
        // attached by now.
        loginPreferenceUtil = new LoginPreferenceUtil(requireActivity());
        formContainer = view.findViewById(R.id.activation_form_container);
        resultContainer = view.findViewById(R.id.activation_result_container);
        codeEditText = view.findViewById(R.id.activation_code_et);
        activateButton = view.findViewById(R.id.activation_activate_btn);
        progressBar = view.findViewById(R.id.activation_pb);
        resultTextView = view.findViewById(R.id.activation_result_tv);
        resultButton = view.findViewById(R.id.activation_result_btn);

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEditText.getText().toString().trim();
                // A blank or whitespace-only code never reaches the server.
                if (code.isEmpty()) {
                    codeEditText.setError(getString(R.string.activation_code_empty_error));
                } else {
                    activate(code);
                }
            }
        });
        showForm();
        return view;
    }

    /**
     * The only place that re-enables the button and hides the progress bar, so after a failure the
     * agent returns here through Try again.
     */
    private void showForm() {
        isActivationDialogShown = true;
        isFailureDialogShown = false;
        isSuccessDialogShown = false;
        formContainer.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        activateButton.setEnabled(true);
    }

    private void showFailure(String code, String message) {
        // Logged before the isAdded check, so every outcome is recorded even when the dialog is
        // gone. In that case the message is "" from getFailureText.
        Utils.addAppCenterEvent(Const.ACTIVATION_CODE_EVENTS_LOG, loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getMail(), code, false, message);
        // A reply can land after the dialog was dismissed, and its views must not be touched then.
        if (!isAdded())
            return;
        isActivationDialogShown = false;
        isFailureDialogShown = true;
        formContainer.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        resultTextView.setText(message);
        resultButton.setText(R.string.activation_try_again);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForm();
            }
        });
    }

    private void showSuccess(String code) {
        // A success is logged with true and an empty message.
        Utils.addAppCenterEvent(Const.ACTIVATION_CODE_EVENTS_LOG, loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getMail(), code, true, "");
        if (!isAdded())
            return;
        isActivationDialogShown = false;
        isSuccessDialogShown = true;
        formContainer.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        resultTextView.setText(R.string.activation_success_message);
        resultButton.setText(R.string.ok);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener runs only from this OK tap, after the token has been stored.
                if (activationSuccessListener != null)
                    activationSuccessListener.onActivationSuccess();
            }
        });
    }

    private void activate(final String code) {
        // The button stays disabled until showForm, so a second tap cannot start a parallel chain.
        progressBar.setVisibility(View.VISIBLE);
        activateButton.setEnabled(false);
        // Built with whatever token is stored now. When there is none, the interceptor sends no
        // Authorization header.
        final RestfulAPIs restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        // The three calls run in sequence: validate, then check, then token. Each starts only from
        // the previous call's success branch.
        restfulAPIs.validateActivationCode(code).enqueue(new Callback<ValidateActivationCodeResponse>() {
            @Override
            public void onResponse(Call<ValidateActivationCodeResponse> call, Response<ValidateActivationCodeResponse> response) {
                // A null State counts as failure. Retrofit gives a null body for a non-2xx reply,
                // so a server error falls through to the local text.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getState())) {
                    checkActivationCode(restfulAPIs, code);
                } else {
                    // The server's description is preferred when it sends one.
                    showFailure(code, response.body() != null && response.body().getDescription() != null
                            ? response.body().getDescription() : getFailureText(R.string.activation_code_not_valid));
                }
            }

            @Override
            public void onFailure(Call<ValidateActivationCodeResponse> call, Throwable t) {
                showFailure(code, getFailureText(R.string.server_connection_error));
            }
        });
    }

    private void checkActivationCode(final RestfulAPIs restfulAPIs, final String code) {
        restfulAPIs.checkMobileAgentActivationCode(code).enqueue(new Callback<CheckMobileAgentActivationCodeResponse>() {
            @Override
            public void onResponse(Call<CheckMobileAgentActivationCodeResponse> call, Response<CheckMobileAgentActivationCodeResponse> response) {
                CheckMobileAgentActivationCodeResponseResult result = response.body() == null ? null : response.body().getResult();
                // An HTTP error and a reply without a result both count as an invalid code.
                if (!response.isSuccessful() || result == null) {
                    showFailure(code, getFailureText(R.string.activation_code_not_valid));
                } else if (!Boolean.TRUE.equals(result.getIsActive())) {
                    showFailure(code, getFailureText(R.string.activation_code_not_active));
                } else {
                    // A code used before may still be the agent's own; the token call decides.
                    getToken(restfulAPIs, code);
                }
            }

            @Override
            public void onFailure(Call<CheckMobileAgentActivationCodeResponse> call, Throwable t) {
                showFailure(code, getFailureText(R.string.server_connection_error));
            }
        });
    }

    private void getToken(RestfulAPIs restfulAPIs, final String code) {
        // Sends the e-mail and password stored at login, so the code is bound to that agent's
        // credentials.
        MobileAgentTokenRequest request = new MobileAgentTokenRequest(loginPreferenceUtil.getMail(),
                loginPreferenceUtil.getPassword(), code);
        restfulAPIs.getMobileAgentToken(request).enqueue(new Callback<MobileAgentTokenResponse>() {
            @Override
            public void onResponse(Call<MobileAgentTokenResponse> call, Response<MobileAgentTokenResponse> response) {
                MobileAgentTokenResponse body = response.body();
                // Success needs a 2xx reply, State true and a non-empty token. Anything less
                // stores nothing.
                if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getState())
                        && body.getResult() != null && body.getResult().getToken() != null
                        && !body.getResult().getToken().isEmpty()) {
                    // In this dialog, the code and the token are stored together only here, so the
                    // pair comes from one successful exchange.
                    loginPreferenceUtil.setActivationCode(code);
                    loginPreferenceUtil.setActivationToken(body.getResult().getToken());
                    // Only the exact text "Yes" turns over-booking on; null, "yes" or "No" store
                    // false.
                    loginPreferenceUtil.setOverBooking("Yes".equals(body.getResult().getOverBooking()));
                    showSuccess(code);
                } else {
                    showFailure(code, body != null && body.getDescription() != null
                            ? body.getDescription() : getFailureText(R.string.activation_code_not_valid));
                }
            }

            @Override
            public void onFailure(Call<MobileAgentTokenResponse> call, Throwable t) {
                showFailure(code, getFailureText(R.string.server_connection_error));
            }
        });
    }

    /** A reply may arrive after the dialog is gone, when there is nothing left to show the text in. */
    private String getFailureText(int resId) {
        return isAdded() ? getString(resId) : "";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flags lets callers show the dialog again. A reply that arrives later sees
        // isAdded false and is only logged.
        isActivationDialogShown = false;
        isFailureDialogShown = false;
        isSuccessDialogShown = false;
    }
}
