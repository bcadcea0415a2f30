/*
 * Connects a reservation/rental details screen, seen through the View interface, to
 * ReservationRentalRepository. Each request method first shows a progress indicator on the view
 * and then hands the work to the repository. The repository's asynchronous callbacks come back
 * into the matching on...Success, onError, onNetworkError or onActivationCodeNotValid method,
 * which hides the indicator and pushes data, messages or navigation to the view. The constructor
 * creates the repository and passes itself in, so each holds a reference to the other. Contract
 * types use their own progress bar instead of the loading dialog.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResult;
import com.dorrilor.mobileagentpro.models.response.UpdateReservationResult;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class ReservationRentalPresenter {

    /**
     * Receives every result and message; the presenter never reads data back from it.
     */
    View view;
    ReservationRentalRepository repository;
    /**
     * Used to resolve string resources for messages and to log out on an invalid activation code.
     */
    Context context;

    public ReservationRentalPresenter(Context context ,View view) {
        this.context = context;
        this.view = view;
        this.repository = new ReservationRentalRepository(context, this);
    }

    /**
     * Chooses the request shape. When available is true, the repository reads the pick-up and
     * drop-off locations, both date-times and the vehicle type from the reservation. When it is
     * false, only the pick-up location id and the vehicle type id are sent. Either way the
     * reservation and the parts read from it must be non-null.
     */
    void getVehicles(boolean available, Reservation reservation){
        if (available){
            view.showLoadingDialog();
            repository.getAvailableVehicles(reservation);
        }
        else{
            view.showLoadingDialog();
            repository.getAllVehicles(reservation.getPickUpLocation().getLocationId() , reservation.getVehicleType().getVehicleTypeId());
        }
    }

    /**
     * allVehicles is false when the list comes from the available-vehicles call and true when it
     * comes from the all-vehicles call, so the view can tell which list it is showing.
     */
    void onGetVehiclesSuccess (List<VehicleInfo> result , Boolean allVehicles){
        view.hideLoadingDialog();
        view.showVehiclesListDialog(result , allVehicles);
    }

    void assignVehicleToReservation(int reservationId, Vehicle vehicle){
        view.showLoadingDialog();
        repository.assignVehicleToReservation(reservationId, vehicle);
    }

    /**
     * The vehicle here is a new object that the repository built from the id, assigned id,
     * odometer and fuel level of the vehicle that was sent.
     */
    void onAssignVehicleToReservationSuccess( String description , Vehicle vehicle){
        view.hideLoadingDialog();
        view.showDialog(description);
        view.bindVehicleData(vehicle);
    }

    void getContractTypes(GetAgreementFormsRequest request){
        view.showContractTypesPb();
        repository.getContractTypes(request);
    }

    void onGetContractTypesSuccess(List<GetAgreementFormsResult> result){
        view.hideContractTypePb();
        view.bindContractTypes(result);
    }

    /**
     * Arguments pass through by position. The repository names its second and third parameters
     * VehicleClassCheckId and VehicleClassLocationId, in that order.
     */
    void updateReservation(int reservationId ,String VehicleClassLocationId,String VehicleClassCheckId,String ContractTypeId) {
        view.showLoadingDialog();
        repository.updateReservation(reservationId,VehicleClassLocationId,VehicleClassCheckId,ContractTypeId);
    }

    void onUpdateReservationSuccess(UpdateReservationResult result) {
        view.hideLoadingDialog();
        view.updateReservationWithNewValues(result);
        // On success the flow always continues to payment after the view has stored the new
        // values.
        view.goToPaymentScreen();
    }

    /**
     * finishAfterUpdate is not sent to the server. The repository's callback carries it back to
     * onUpdateRentalSuccess, where it decides what happens next.
     */
    void updateRental(int rentalId ,String PickUpCrossStreet , String ReturnCrossStreet , String FlightNumber, String ContractTypeId ,
                          int PickUpLocationId , int ReturnLocationId , boolean finishAfterUpdate) {
        view.showLoadingDialog();
        repository.updateRental(rentalId,PickUpCrossStreet,ReturnCrossStreet,FlightNumber,ContractTypeId,PickUpLocationId,ReturnLocationId,finishAfterUpdate);
    }

    void onUpdateRentalSuccess(UpdateRentalResult result, boolean finishAfterUpdate) {
        view.hideLoadingDialog();
        view.updateRentalWithNewValues(result);
        // true leads to a success toast and then closes the screen; false moves on to the payment
        // screen.
        if (finishAfterUpdate){
            view.showToast(context.getString(R.string.rental_updated_successfully));
            view.exit();
        }
        else
            view.goToPaymentScreen();
    }

    void getReservationById(int reservationId){
        view.showLoadingDialog();
        repository.getReservationById(reservationId);
    }

    /**
     * Reached only when the server returned at least one reservation; the repository passes the
     * first one.
     */
    void onGetReservationByIdSuccess(Reservation reservation){
        view.hideLoadingDialog();
        view.setUpdatedReservation(reservation);
    }

    void getRentalById(int rentalId){
        view.showLoadingDialog();
        repository.getRentalById(rentalId);
    }

    void onGetRentalByIdSuccess(Rental rental){
        view.hideLoadingDialog();
        view.setUpdatedRental(rental);
    }

    /**
     * Shows both descriptions reported by the server and local fallback strings, including the
     * connection error from most repository calls.
     */
    void onError(String error){
        view.hideLoadingDialog();
        view.showDialog(error);
    }

    /**
     * Only the two fetch-by-id calls report transport failures here, so they show a toast rather
     * than a dialog.
     */
    void onNetworkError(){
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.server_connection_error));
    }

    /**
     * A 401 response ends the session through ActivationUtils instead of showing a message.
     */
    void onActivationCodeNotValid(){
        view.hideLoadingDialog();
        ActivationUtils.logOut(context ,true);
    }

    public interface View {
        void showVehiclesListDialog (List<VehicleInfo> vehicleInfos , Boolean allVehicles);
        void bindVehicleData(Vehicle vehicle);
        void showLoadingDialog();
        void hideLoadingDialog();
        void showActivationDialog();
        void showDialog(String message);
        void showContractTypesPb();
        void hideContractTypePb();
        void bindContractTypes(List<GetAgreementFormsResult> result);
        void updateRentalWithNewValues(UpdateRentalResult result);
        void updateReservationWithNewValues(UpdateReservationResult result);
        void goToPaymentScreen();
        void setUpdatedReservation(Reservation reservation);
        void setUpdatedRental(Rental rental);
        void exit();
        void showToast (String message);
    }

}
