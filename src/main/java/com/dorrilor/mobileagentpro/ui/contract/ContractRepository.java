/*
 * Asks the server to email a signed contract for a rental and reports the outcome to the
 * presenter. Each call builds a new API client from the stored server name, client ID and
 * activation token, then queues the request. The response becomes success, a retry, an
 * activation-token signal or an error message.
 */
package com.dorrilor.mobileagentpro.ui.contract;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.SendSignedContractEmailRequest;
import com.dorrilor.mobileagentpro.models.response.SendSignedContractEmailResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractRepository {

    private Context context;
    private RestfulAPIs newRestfulAPIs;
    private ContractPresenter presenter;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Counts calls to sendSignedContractEmail over this instance's life and is not reset here, so
     * the limit of five covers every call, including the presenter's retries.
     */
    private int counter = 0;

    ContractRepository(ContractPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    void sendSignedContractEmail(final int rentalId, final String contractSignId) {
        counter = counter + 1;
        // contractSignId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        SendSignedContractEmailRequest request = new SendSignedContractEmailRequest(rentalId, Integer.parseInt(contractSignId));
        // Client settings are read again on every call, so a changed server or token applies to
        // the next send.
        loginPreferenceUtil  = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.SendSignedContractEmail(request).enqueue(new Callback<SendSignedContractEmailResponse>() {
            @Override
            public void onResponse(Call<SendSignedContractEmailResponse> call, Response<SendSignedContractEmailResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null && response.body().getState() != null && response.body().getState().equals(true)){
                        presenter.onSendContractMailSuccess();
                    }else{
                        // An HTTP success whose state is missing or false is retried while counter
                        // is below 5. For example, calls one to four hand back to the presenter,
                        // and the fifth shows the message below.
                        if(counter < 5){
                            presenter.retrySendSignedContractMail(rentalId, contractSignId);
                        }else{
                            presenter.onError("Contract sending is temporarily unavailable. Please try again later.");
                        }
                    }
                } else if(response.code() == 401){
                    // A 401 means the activation token was rejected, and it is handled apart from
                    // other HTTP errors.
                    presenter.onActivationCodeNotValid();
                }else{
                    presenter.onError(context.getResources().getString(R.string.invalid_response_send_signed_contract_email));
                }
            }

            @Override
            public void onFailure(Call<SendSignedContractEmailResponse> call, Throwable t) {
                // Network or conversion failures end here without a retry.
                presenter.onError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }
}
