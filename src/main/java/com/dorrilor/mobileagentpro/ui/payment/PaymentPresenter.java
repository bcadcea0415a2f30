/*
 * Connects a payment screen to PaymentRepository. Each request method shows the loading dialog,
 * then hands its arguments to the repository. The repository later calls back one of the on...
 * methods here with the outcome. Every one of those callbacks first hides the loading dialog, so
 * each request is bracketed by one show and one hide, except for the two-step card addition.
 * Success callbacks turn results into view updates: binding cards, a localized message, clearing
 * the amount, or opening a web view for a pending transaction. A 401 from the server reaches
 * onActivationCodeNotValid and logs out.
 */
package com.dorrilor.mobileagentpro.ui.payment;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.SavePendingTransactionRequest;
import com.dorrilor.mobileagentpro.models.response.CustomerCreditCard;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class PaymentPresenter {

    private Context context;
    private View view;
    private PaymentRepository paymentRepository;

    /**
     * Callbacks the hosting screen implements; the presenter only pushes results into it and never
     * reads state back from the view.
     */
    public interface View {
        void showLoadingDialog();

        void showDialog(String message);

        void hideLoadingDialog();

        void bindCustomerCreditCards(List<CustomerCreditCard> customerCreditCards, int companyId);

        void showPaymentFragment();

        void clearAmount();

        void openWebView(int transactionId);

        void showTransactionSuccessMessage(boolean transactionSuccess);

        void showActivationDialog();
    }

    public PaymentPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        // The repository keeps a reference to this presenter to report outcomes, so the two are
        // created together and used as a pair.
        paymentRepository = new PaymentRepository(this, context);
    }

    void getCustomerCreditCards(int customerId) {
        view.showLoadingDialog();
        paymentRepository.getCustomerCreditCards(customerId);
    }

    void onGetCustomerCreditCardsSuccess(List<CustomerCreditCard> customerCreditCards, int companyId) {
        view.hideLoadingDialog();
        view.bindCustomerCreditCards(customerCreditCards, companyId);
    }

    /**
     * The card type is first matched by name against the server's pay methods, so this starts two
     * requests, and the loading dialog stays up across both.
     */
    void addNewCreditCard(String cardType, int customerId, String creditCardNumber, String cardHolder, int expiryMonth, int expiryYear) {
        view.showLoadingDialog();
        paymentRepository.addNewCreditCard(cardType, customerId, creditCardNumber, cardHolder, expiryMonth, expiryYear);
    }

    void onAddNewCreditCardSuccess() {
        view.hideLoadingDialog();
        view.showDialog(context.getResources().getString(R.string.new_credit_card_added_successfully));
        view.showPaymentFragment();
    }

    void processReservationPayment(String code, int payMethodId, Double amount, int customerId, String zipCode, Boolean total) {
        view.showLoadingDialog();
        paymentRepository.processReservationPayment(code, payMethodId, amount, customerId, zipCode, total);
    }

    void onProcessReservationPaymentSuccess() {
        view.hideLoadingDialog();
        view.showDialog(context.getResources().getString(R.string.payment_processed));
        view.clearAmount();
    }

    void processRentalPayment(String code, int payMethodId, Double amount, int customerId, String zipCode, Boolean total) {
        view.showLoadingDialog();
        paymentRepository.processRentalPayment(code, payMethodId, amount, customerId, zipCode, total);
    }

    void onProcessRentalPaymentSuccess() {
        view.hideLoadingDialog();
        view.showDialog(context.getResources().getString(R.string.payment_processed));
        view.clearAmount();
    }

    void processCashPayment(String code, Integer customerId, Integer locationId, Double amount) {
        view.showLoadingDialog();
        paymentRepository.processCashPayment(code, customerId, locationId, amount);
    }

    void onProcessCashPaymentSuccess() {
        view.hideLoadingDialog();
        view.showDialog(context.getResources().getString(R.string.payment_processed));
        view.clearAmount();
    }

    void savePendingTransaction(SavePendingTransactionRequest savePendingTransactionRequest) {
        view.showLoadingDialog();
        paymentRepository.savePendingTransaction(savePendingTransactionRequest);
    }

    /**
     * The amount is cleared once the pending transaction is saved, before the web view has any
     * outcome; checkTransaction reports that outcome later.
     */
    void onSavePendingTransactionSuccess(int transactionId) {
        view.hideLoadingDialog();
        view.openWebView(transactionId);
        view.clearAmount();
    }

    void checkTransaction(int transactionId) {
        view.showLoadingDialog();
        paymentRepository.checkTransactionStatus(transactionId);
    }

    void onCheckTransactionSuccess(boolean result) {
        view.hideLoadingDialog();
        view.showTransactionSuccessMessage(result);
    }

    void onError(String errorMessage) {
        view.hideLoadingDialog();
        view.showDialog(errorMessage);
    }

    /**
     * Reached on HTTP 401 from any request: instead of an error dialog, the presenter calls
     * ActivationUtils.logOut with true.
     */
    void onActivationCodeNotValid() {
        view.hideLoadingDialog();
        ActivationUtils.logOut(context, true);
    }

}
