/*
 * Sits between the screen's View interface and ChargesSummaryRepository: most request methods show
 * the loading dialog and hand the work to the repository, which reports back through the on*
 * methods. Most of those hide the dialog and forward the results to the view. Signing runs as a
 * chain: saving the validation image leads, when a signatures list was given, to saving signature
 * setups and then to startOrEndRental, and the dialog stays up across those steps. The
 * reservation, rental and list from the last saveCustomerValidationImage call are kept in fields
 * because the success callback needs them to pick the next step.
 */
package com.dorrilor.mobileagentpro.ui.chargesSummary;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.Signature;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SignatureSetup;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargesSummaryPresenter {
    private View view;
    private ChargesSummaryRepository repository;
    private Context context;
    /**
     * Remembered from the last saveCustomerValidationImage call so that
     * onSaveCustomerValidationImageSuccess can choose the next step.
     */
    private Reservation reservation = null;
    private Rental rental = null;
    private List<Signature> signaturesList = null;

    public ChargesSummaryPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        repository = new ChargesSummaryRepository(this, context);
    }


    /**
     * The repository receives only the image and the reservation or rental; the signatures list is
     * held here for use after the save.
     */
    void saveCustomerValidationImage(String signaturebase64, Reservation reservation, Rental rental, List<Signature> signaturesList) {
        view.showLoadingDialog();
        repository.saveCustomerValidationImage(signaturebase64, reservation, rental);
        this.reservation = reservation;
        this.rental = rental;
        this.signaturesList = signaturesList;
    }

    void onSaveCustomerValidationImageSuccess(String message) {
        // Signature setups are saved first when a list exists, keyed by the reservation id or by
        // the rental's reservation id; otherwise the rental step runs directly. The loading dialog
        // is not hidden because the next step keeps it busy.
        if (reservation != null && signaturesList != null) {
            saveSignaturesSetup(reservation.getReservationId(), signaturesList);
        } else if (rental != null && rental.getReservationId() != null && signaturesList != null) {
            saveSignaturesSetup(rental.getReservationId(), signaturesList);
        } else view.startOrEndRental();
        // The success message is shown whichever branch runs.
        view.showToast(message);
    }

    void sendOTPSMS(String ssn, String mobile, String signaturebase64, Reservation reservation, List<Signature> signaturesList, String authorisedIdVersion) {
        view.showLoadingDialog();
        repository.sendOTPSMS(ssn, mobile, signaturebase64, reservation, signaturesList, authorisedIdVersion);
    }

    void onSendOTPSMSSuccess(String correlationId) {
        view.hideLoadingDialog();
        view.showSMSCodeDialog(correlationId);
    }

    /**
     * A failed SMS request opens the TAMM fail dialog, where the user can skip the step or cancel.
     */
    void onSendOTPSMSFail(String message) {
        view.hideLoadingDialog();
        view.showTAMMFailMessage(message);
    }

    void drivingAuthorization(Reservation reservation, String ssn, String mobileNO, String otpode, String correlationID, String signatureBase64, List<Signature> signaturesList, String authorisedIdVersion) {
        view.showLoadingDialog();
        repository.drivingAuthorization(reservation, ssn, mobileNO, otpode, correlationID, signatureBase64, signaturesList, authorisedIdVersion);
    }
    void cancelDrivingAuthorization(Rental rental, String ssn, String mobileNO, String signatureBase64, List<Signature> signaturesList, String authorisedIdVersion) {
        view.showLoadingDialog();
        repository.cancelDrivingAuthorization(rental,ssn, mobileNO, signatureBase64, signaturesList, authorisedIdVersion);

    }
    void getSignatureSetup(int reservationID, int locationID) {
        view.showLoadingDialog();
        repository.getSignaturesSetup(reservationID, locationID);
    }

    void onGetSignatureSetupSuccess(ArrayList<SignatureSetup> signatures) {
        view.hideLoadingDialog();
        view.goToSignatures(signatures);
    }

    /**
     * With no setups the screen simply stays as it is and signaturesList keeps its current value.
     */
    void onNoSignaturesReceived() {
        view.hideLoadingDialog();
    }


    /**
     * Makes no loading dialog call, since it runs inside the save chain while the dialog is
     * already showing.
     */
    void saveSignaturesSetup(int reservationID, List<Signature> signaturesList) {
        repository.saveSignatureSetups(reservationID, signaturesList);
    }

    /**
     * The last step of the signing chain, which hands control back to the screen to start, end or
     * re-contract the rental.
     */
    void onSaveSignaturesSetupSuccess() {
        view.startOrEndRental();
    }

    void startRental(Reservation reservation, int odometer, int fuel, String poNumber, String roNumber, int agreementFromId) {
        view.showLoadingDialog();
        repository.startRental(reservation, odometer, fuel, poNumber, roNumber, agreementFromId);
    }

    void onRentalStarted(byte[] contractBytes, String contractType, String contractUrl, int rentalId, String contractSignedId, String rentalNumber) {
        view.hideLoadingDialog();
        view.goToContractScreen(contractBytes, contractType,contractUrl,rentalId,contractSignedId,rentalNumber);
    }
    void savePdfContract(int rentalId) {
        repository.savePdfContract(rentalId);
    }

    void endRental(Rental rental, int odometerIn, int fuelIn, int agreementFromId) {
        view.showLoadingDialog();
        repository.endRental(rental, odometerIn, fuelIn, agreementFromId);
    }

    void onRentalEnded(String contractType, String contractUrl, int rentalId, String contractSignedId, String rentalNumber) {
        view.hideLoadingDialog();
        // Ending returns no contract bytes, so the view always opens a non-PDF contract.
        view.goToContractScreen(null, contractType,contractUrl,rentalId,contractSignedId,rentalNumber);
    }

   /**
    * isAdditionalDriver is passed to the repository unchanged; the activity sends 2 or 4.
    */
   void generateContract(int rentalId, int agreementFormId, String reservationNumber, Integer isAdditionalDriver) {
        view.showLoadingDialog();
        repository.generateContract(rentalId, agreementFormId, reservationNumber, isAdditionalDriver);
    }

    void onContractGenerated(byte[] contractBytes, String contractType, String contractUrl,int rentalId, String contractSignedId, String rentalNumber) {
        view.hideLoadingDialog();
        view.goToContractScreen(contractBytes,contractType,contractUrl,rentalId,contractSignedId,rentalNumber);
    }

    void getReservationChargesSummary(int reservationId) {
        view.showLoadingDialog();
        repository.getReservationChargesSummary(reservationId);
    }

    void onGetReservationChargesSummarySuccess(String data) {
        view.hideLoadingDialog();
        view.showChargesSummary(data);
    }

    void getRentalChargesSummary(int rentalId) {
        view.showLoadingDialog();
        repository.getRentalChargesSummary(rentalId);
    }

    void onGetRentalChargesSummarySuccess(String data) {
        view.hideLoadingDialog();
        view.showChargesSummary(data);
    }

    /**
     * Server errors show a dialog that needs OK, while network errors below only show a toast.
     */
    void onError(String message) {
        view.hideLoadingDialog();
        view.showDialog(message);
    }

    void onNetworkError() {
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.server_connection_error));
    }


    /**
     * An invalid activation code hides the dialog and logs the user out through ActivationUtils.
     */
    void onActivationCodeNotValid() {
        view.hideLoadingDialog();
        ActivationUtils.logOut(context, true);
    }

    /**
     * Callbacks the presenter uses to drive the screen; ChargesSummaryActivity implements them.
     */
    public interface View {
        void showDialog(String message);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showToast(String message);

        void goToSignatures(ArrayList<SignatureSetup> signatures);

        void goToContractScreen(byte[] contractBytes, String contractType, String contractUrl,int rentalId, String contractSignedId, String rentalNumber);

        void showChargesSummary(String data);

        void showActivationDialog();

        void startOrEndRental();

        void showSMSCodeDialog(String correlationID);

        void showTAMMFailMessage(String message);

    }
}
