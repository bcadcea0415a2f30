/*
 * Sits between a View and a CustomerRepository. Most request methods show the loading spinner
 * (some lookups skip it) and then call the repository. The repository calls back into the matching
 * on* method, which hides the spinner and pushes the result to the view. Failures of any request
 * go through onError. Adding a customer with `useYoti` chains directly into creating a session and
 * keeps the spinner up until the session callback. The context is used only for string resources
 * and logout.
 */
package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AddNewCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateCustomerRequest;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResult;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.TextFromYotiREsponse;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

import okhttp3.MultipartBody;

public class UpdateCustomerInfoPresenter {
    View view;
    Context context;
    CustomerRepository customerRepository;

    public UpdateCustomerInfoPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        // The repository gets this presenter so it can deliver results to the on* callbacks below.
        customerRepository = new CustomerRepository(context, this);
    }

    public void getUserInfo(int customerId) {
        // Details are hidden before loading so stale data is not visible while the request runs.
        view.hideCustomerDetails();
        view.showLoadingDialog();
        customerRepository.getCustomerInformation(customerId);
    }

    public void onGetUserInfoSuccess(CustomerInfo customerInfo) {
        view.hideLoadingDialog();
        view.bindCustomerInfo(customerInfo);
        view.showCustomerDetails();
    }

    /**
     * This is the shared failure path for every request. It hides the spinner even for lookups
     * that never showed one, which is harmless because hideLoadingDialog checks isShowing.
     */
    public void onError(String string) {
        view.hideLoadingDialog();
        view.showErrorDialog(string);
    }

    /**
     * Minimum age, pay-method and other lookup requests run without a spinner.
     */
    void getMinimumAge() {
        customerRepository.getMinimumAge();
    }

    void onGetMinimumAgeSuccess(int minimumAge) {
        view.bindMinimumAge(minimumAge);
    }

    void onGetCountriesSuccess(List<Country> countries, String defaultCountry) {
        view.bindCountries(countries, defaultCountry);
    }

    void onGetStatesSuccess(List<State> states, String defaultState) {
        view.bindStates(states, defaultState);
    }

    void addNewCustomer(AddNewCustomerRequest addNewCustomerRequest, boolean useYoti) {
        view.showLoadingDialog();
        customerRepository.addNewCustomer(addNewCustomerRequest, useYoti);
    }

    void onAddNewCustomerSuccess(int customerId, boolean useYoti) {
        // With Yoti the spinner stays visible through session creation and is hidden in
        // onCreateYotiSessionSuccess or onError. Without Yoti the success dialog is shown and the
        // pending photo is uploaded with the new id; in UpdateCustomerInfoActivity the upload
        // starts before the user dismisses the dialog that finishes the screen.
        if (useYoti) {
            view.setYotiCustomerId(customerId);
            createYotiSession(customerId);
        } else {
            view.hideLoadingDialog();
            view.showDialog(context.getResources().getString(R.string.add_customer_success_message));
            view.uploadOldImage(customerId);
        }
    }

    void updateCustomerInformation(UpdateCustomerRequest updateCustomerRequest) {
        view.showLoadingDialog();
        customerRepository.updateCustomerInformation(updateCustomerRequest);
    }

    void onUpdateCustomerInfoSuccess() {
        view.hideLoadingDialog();
        view.showDialog(context.getResources().getString(R.string.update_customer_success_message));
    }

    void saveUnparsedBarcode(int customerId, String barcode) {
        // As with getUserInfo, details are hidden so stale values are not shown while the barcode
        // is parsed.
        view.hideCustomerDetails();
        view.showLoadingDialog();
        customerRepository.saveUnparsedBarcode(customerId, barcode);
    }

    void onSaveUnparsedBarcodeSuccess(SaveUnparsedBarcodeResult saveUnparsedBarcodeResult) {
        view.hideLoadingDialog();
        view.bindBarcodeResultValues(saveUnparsedBarcodeResult);
        view.showCustomerDetails();
    }

    void uploadCustomerScannedFile(MultipartBody.Part file, int customerId) {
        view.showLoadingDialog();
        customerRepository.uploadCustomerScannedFile(file, customerId);
    }

    void onUploadCustomerScannedFileSuccess() {
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.image_uploaded_successfully));
    }

    void onActivationCodeNotValid() {
        // An invalid activation code ends the session through ActivationUtils instead of showing
        // an error dialog.
        view.hideLoadingDialog();
        ActivationUtils.logOut(context, true);
    }

    void createYotiSession(int customerId) {
        customerRepository.createYotiSession(customerId);
    }

    void onCreateYotiSessionSuccess(String sessionId, String sessionToken) {
        view.hideLoadingDialog();
        view.startYotiSDK(sessionId, sessionToken);
    }

    void getTextFromYoti(String sessionId) {
        view.showLoadingDialog();
        customerRepository.getTextFromYoti(sessionId);
    }

    void onGetTextFromYotiSuccess(TextFromYotiREsponse textFromYotiREsponse) {
        view.hideLoadingDialog();
        view.bindYotiData(textFromYotiREsponse);
    }

    void loadPayMethods() {
        customerRepository.getPayMethods();
    }

    void onGetPayMethodsSuccess(GetPayMethodsResponse getPayMethodsResponse) {
        view.bindPayMethods(getPayMethodsResponse);

    }

    /**
     * This is the contract a screen implements to receive presenter output. Implementations may
     * leave callbacks empty when the screen has no use for them.
     */
    public interface View {
        void showCustomerDetails();
        void hideCustomerDetails();
        void bindCustomerInfo(CustomerInfo customerInfo);
        void bindMinimumAge(int minimumAge);
        void bindCountries(List<Country> countries, String defaultCountry);
        void bindStates(List<State> states, String defaultState);
        void bindBarcodeResultValues(SaveUnparsedBarcodeResult saveUnparsedBarcodeResult);
        void bindPayMethods(GetPayMethodsResponse getPayMethodsResponse);
        void bindYotiData(TextFromYotiREsponse textFromYotiREsponse);
        void showDialog(String message);
        void setYotiCustomerId(int customerId);
        void showErrorDialog(String message);
        void showActivationDialog();
        void showToast(String message);
        void finishView();
        void showLoadingDialog();
        void hideLoadingDialog();
        void uploadOldImage(int cutomerId);
        void startYotiSDK(String sessionId, String sessionToken);
    }

}
