/*
 * Sits between the contract screen and ContractRepository for emailing the signed contract.
 * sendSignedContractMail opens the loading dialog before handing the rental and agreement ids to
 * the repository, which holds a reference to this presenter; the success, error and
 * invalid-activation methods each close that dialog.
 */
package com.dorrilor.mobileagentpro.ui.contract;

import android.content.Context;
import android.os.CountDownTimer;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

public class ContractPresenter {

    private ContractRepository repository;

    private Context context;
    private View view;

    public interface View {
        void showDialog(String message);
        void showLoadingDialog();
        void hideLoadingDialog();
        void showActivationDialog();
    }

    ContractPresenter(Context context, View view){
        this.context = context;
        this.view = view;
        this.repository = new ContractRepository(this, context);
    }

    void sendSignedContractMail(final int rentalId, final String agreementSignId) {
        this.view.showLoadingDialog();
        this.repository.sendSignedContractEmail(rentalId, agreementSignId);
    }

    void retrySendSignedContractMail(final int rentalId, final String agreementSignId) {
        // Resends after 5000 ms; the one-second ticks are ignored and the loading dialog is not
        // reopened.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                ContractPresenter.this.repository.sendSignedContractEmail(rentalId, agreementSignId);
            }
        };
        countDownTimer.start();
    }

    void onSendContractMailSuccess() {
        this.view.hideLoadingDialog();
        this.view.showDialog(this.context.getResources().getString(R.string.mail_sent_successfully));
    }

    void onError(String errorMessage){
        this.view.hideLoadingDialog();
        this.view.showDialog(errorMessage);
    }

    void onActivationCodeNotValid(){
        this.view.hideLoadingDialog();
        // Invalid activation ends in a logout through ActivationUtils instead of a message dialog.
        ActivationUtils.logOut(context, true);
    }
}
