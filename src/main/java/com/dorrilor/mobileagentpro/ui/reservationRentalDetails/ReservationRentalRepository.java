/*
 * Performs the network calls for the reservation/rental details presenter through Retrofit and
 * reports every outcome back to it. Each method rebuilds the RestfulAPIs client from the server
 * name, client ID and activation token held by LoginPreferenceUtil, then enqueues an asynchronous
 * call. Most responses are sorted the same way. An HTTP success whose body has a true state and
 * the description "Succeeded" goes to a success callback. Any other success body goes to onError,
 * and a 401 goes to onActivationCodeNotValid. Other status codes and transport failures get
 * method-specific or connection-error messages. The two fetch-by-id calls use different success
 * checks and failure handling.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import android.content.Context;
import android.util.Log;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AssignVehicleToReservationRequest;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehiclesRequest;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateRentalRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateReservationRequest;
import com.dorrilor.mobileagentpro.models.response.AssignVehicleToReservationResponse;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResponse;
import com.dorrilor.mobileagentpro.models.response.GetAllVehiclesResponse;
import com.dorrilor.mobileagentpro.models.response.GetAvailableVehiclesResponse;
import com.dorrilor.mobileagentpro.models.response.GetRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateReservationResponse;
import com.dorrilor.mobileagentpro.models.response.Vehicle;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReservationRentalRepository {

    /**
     * Reassigned at the start of every request, so each call uses the server, client ID and token
     * the preferences return at that moment.
     */
    private RestfulAPIs restfulAPIs;
    private LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Callback target for every result; it also hides the loading indicator it showed.
     */
    private ReservationRentalPresenter presenter;
    private Context context;

    ReservationRentalRepository(Context context ,ReservationRentalPresenter presenter) {
        this.presenter = presenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    void assignVehicleToReservation(int reservationId, Vehicle vehicle){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        // The request carries the reservation id, the vehicle's id and assigned id, and the
        // logged-in user's mail from preferences.
        AssignVehicleToReservationRequest assignVehicleToReservationRequest = new AssignVehicleToReservationRequest(reservationId , vehicle.getVehicleId() ,vehicle.getAssignedId(),loginPreferenceUtil.getMail());
        Call<AssignVehicleToReservationResponse> call = restfulAPIs.assignVehicleToReservation(assignVehicleToReservationRequest);
        call.enqueue(new Callback<AssignVehicleToReservationResponse>() {
            @Override
            public void onResponse(Call<AssignVehicleToReservationResponse> call, Response<AssignVehicleToReservationResponse> response) {
                if (response.isSuccessful()) {
                    // Success needs three things: a body, a true state and a description of
                    // exactly "Succeeded". Any other 2xx body goes to onError with the server's
                    // description as the message; a missing body gets the invalid-response message.
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded"))
                        presenter.onAssignVehicleToReservationSuccess(context.getString(R.string.vehicle_assigned_success),new Vehicle(vehicle.getVehicleId() ,vehicle.getAssignedId() ,vehicle.getVehicleOdometer() ,vehicle.getFuelLevel()));
                    else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_assign_vehicle_to_res));
                    }
                } else if (response.code() == 401) {
                    // A 401 is checked only after isSuccessful() is false, which takes the
                    // session-ending path instead of showing an error.
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getString(R.string.invalid_response_assign_vehicle_to_res));
            }

            @Override
            public void onFailure(Call<AssignVehicleToReservationResponse> call, Throwable t) {
                // Transport failures here go through onError, so they appear as a dialog, unlike
                // the fetch-by-id calls, which show a toast.
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });
    }

    /**
     * Reads pick-up and drop-off location ids, both date-times and the vehicle type id from the
     * reservation before any network work. A missing part therefore fails in the caller's thread,
     * not in the callback.
     */
    void getAvailableVehicles(Reservation reservation){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        GetAvailableVehiclesRequest getAvailableVehiclesRequest = new GetAvailableVehiclesRequest(
                reservation.getPickUpLocation().getLocationId(),
                reservation.getDropOffLocation().getLocationId(),
                reservation.getPickUpDateTime(),
                reservation.getDropOffDateTime(),
                reservation.getVehicleType().getVehicleTypeId(),
                loginPreferenceUtil.getMail()
                );
        Call<GetAvailableVehiclesResponse> call = restfulAPIs.getAvailableVehicles(getAvailableVehiclesRequest);
        call.enqueue(new Callback<GetAvailableVehiclesResponse>() {
            @Override
            public void onResponse(Call<GetAvailableVehiclesResponse> call, Response<GetAvailableVehiclesResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // Each returned item is copied field by field into a new VehicleInfo, so
                        // the presenter gets fresh objects. An empty server list still reaches
                        // onGetVehiclesSuccess as an empty list.
                        List<VehicleInfo> vehicleInfos = new ArrayList<>();
                        for (VehicleInfo vehicleInfo : response.body().getGetAvailableVehicleInfoResult()){
                            VehicleInfo v;
                            v = new VehicleInfo(vehicleInfo.getVehicleId(), vehicleInfo.getAssignedId(), vehicleInfo.getMakeName(), vehicleInfo.getModelName(), vehicleInfo.getVehicleName(),
                                    vehicleInfo.getVehicleOdometer(), vehicleInfo.getFuelLevel(), vehicleInfo.getVehicleImage(), vehicleInfo.getLicenserNumber(), vehicleInfo.getYearMade(), vehicleInfo.getVehicleDescription(),
                                    vehicleInfo.getNumberOfSeats(), vehicleInfo.getColor(), vehicleInfo.getDateEntered(), vehicleInfo.getPlateNumber(), vehicleInfo.getLocationId(), vehicleInfo.getStatus());
                            vehicleInfos.add(v);
                        }
                        // false marks this list as available vehicles only.
                        presenter.onGetVehiclesSuccess(vehicleInfos , false);
                    }
                    else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_available_vehicles));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getString(R.string.invalid_response_get_available_vehicles));
            }

            @Override
            public void onFailure(Call<GetAvailableVehiclesResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });
    }

    /**
     * Sends just the location and vehicle type as two call arguments, with no request object and
     * no user mail.
     */
    void getAllVehicles(int locationId, int vehicleTypeId){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        Call<GetAllVehiclesResponse> call = restfulAPIs.getAllVehicles(locationId,vehicleTypeId);
        call.enqueue(new Callback<GetAllVehiclesResponse>() {
            @Override
            public void onResponse(Call<GetAllVehiclesResponse> call, Response<GetAllVehiclesResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        List<VehicleInfo> vehicleInfos = new ArrayList<>();
                        // Same copying as for available vehicles, but the list comes from
                        // getVehicles() in this response type.
                        for (VehicleInfo vehicleInfo : response.body().getVehicles()){
                            VehicleInfo v;
                            v = new VehicleInfo(vehicleInfo.getVehicleId(), vehicleInfo.getAssignedId(), vehicleInfo.getMakeName(), vehicleInfo.getModelName(), vehicleInfo.getVehicleName(),
                                    vehicleInfo.getVehicleOdometer(), vehicleInfo.getFuelLevel(), vehicleInfo.getVehicleImage(), vehicleInfo.getLicenserNumber(), vehicleInfo.getYearMade(), vehicleInfo.getVehicleDescription(),
                                    vehicleInfo.getNumberOfSeats(), vehicleInfo.getColor(), vehicleInfo.getDateEntered(), vehicleInfo.getPlateNumber(), vehicleInfo.getLocationId(), vehicleInfo.getStatus());
                            vehicleInfos.add(v);
                        }
                        // true tells the view that this is the full vehicle list for the location
                        // and type.
                        presenter.onGetVehiclesSuccess(vehicleInfos , true);
                    }
                    else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_vehicles));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getString(R.string.invalid_response_get_vehicles));
            }

            @Override
            public void onFailure(Call<GetAllVehiclesResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });
    }

    /**
     * finishAfterUpdate is not part of the request. The anonymous callback captures it and hands
     * it back to the presenter with the result.
     */
    void updateRental( int rentalId ,String PickUpCrossStreet , String ReturnCrossStreet , String FlightNumber, String ContractTypeId ,
                      int PickUpLocationId , int ReturnLocationId , boolean finishAfterUpdate ) {

        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        UpdateRentalRequest updateRentalRequest ;

       // The second and third constructor arguments are always false and an empty string. The
       // caller's values fill the remaining positions in order, and no user mail is added here.
       updateRentalRequest = new UpdateRentalRequest(rentalId,false,"",PickUpCrossStreet,ReturnCrossStreet,FlightNumber,ContractTypeId,PickUpLocationId,ReturnLocationId );

        // Writes the request's toString() to the verbose log under the tag "tagg" before sending.
        Log.v("tagg" , updateRentalRequest.toString());

        Call<UpdateRentalResponse> call = restfulAPIs.updateRental(updateRentalRequest);
        call.enqueue(new Callback<UpdateRentalResponse>() {
            @Override
            public void onResponse(Call<UpdateRentalResponse> call, Response<UpdateRentalResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // Passes only the UpdateRentalResult part of the body, together with the
                        // captured flag.
                        presenter.onUpdateRentalSuccess(response.body().getUpdateRentalResult(), finishAfterUpdate);
                    }
                    else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_rental));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getString(R.string.invalid_response_update_rental));
            }

            @Override
            public void onFailure(Call<UpdateRentalResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });

    }

    /**
     * The second and third parameters are named in the opposite order from the presenter's; values
     * still travel by position.
     */
    void updateReservation(int reservationId ,String VehicleClassCheckId,String VehicleClassLocationId,String ContractTypeId) {

        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        UpdateReservationRequest updateReservationRequest ;

        // Positions four to six are always an empty string, false and true, followed by the user's
        // mail from preferences and the contract type id.
        updateReservationRequest = new UpdateReservationRequest(reservationId,VehicleClassCheckId,VehicleClassLocationId,"",false,true,loginPreferenceUtil.getMail(),ContractTypeId);
        Call<UpdateReservationResponse> call = restfulAPIs.updateReservation(updateReservationRequest);
        call.enqueue(new Callback<UpdateReservationResponse>() {
            @Override
            public void onResponse(Call<UpdateReservationResponse> call, Response<UpdateReservationResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // Only the UpdateReservationResult part of the body goes on; the presenter
                        // then moves to payment.
                        presenter.onUpdateReservationSuccess(response.body().getUpdateReservationResult());
                    }
                    else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_reservation));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getString(R.string.invalid_response_update_reservation));
            }

            @Override
            public void onFailure(Call<UpdateReservationResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });

    }

    void getReservationById(int reservationId){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        GetReservationsRequest getReservationsRequest ;
        getReservationsRequest = new GetReservationsRequest(reservationId,loginPreferenceUtil.getMail());
        Call<GetReservationsResponse> call = restfulAPIs.getReservations(getReservationsRequest);
        call.enqueue(new Callback<GetReservationsResponse>() {
            @Override
            public void onResponse(Call<GetReservationsResponse> call, Response<GetReservationsResponse> response) {
                if (response.isSuccessful()) {
                    // Success here is judged differently from the other calls. getState() is a
                    // boxed value, so it is null-checked before equals(true). The description is
                    // ignored, and the reservation list must be non-empty. If any check fails on a
                    // 2xx response, no presenter method is called.
                    if (response.body() != null && response.body().getState() != null && response.body().getState().equals(true) && response.body().getReservations().size() > 0) {
                        // Only the first list element is used; for a list of three reservations,
                        // index 0 is passed and the rest are ignored. A null first element also
                        // leads to no presenter call.
                        if (response.body().getReservations().get(0) != null)
                            presenter.onGetReservationByIdSuccess(response.body().getReservations().get(0));
                    }
                }
                else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getResources()
                            .getString(R.string.invalid_response_get_reservations_api));
            }

            @Override
            public void onFailure(Call<GetReservationsResponse> call, Throwable t) {
                // Uses onNetworkError, which shows the connection message as a toast.
                presenter.onNetworkError();

            }
        });
    }

    void getRentalById(int rentalId){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        GetRentalsRequest getRentalsRequest ;
        getRentalsRequest = new GetRentalsRequest(rentalId,loginPreferenceUtil.getMail());
        Call<GetRentalsResponse> call = restfulAPIs.getRentals(getRentalsRequest);
        call.enqueue(new Callback<GetRentalsResponse>() {
            @Override
            public void onResponse(Call<GetRentalsResponse> call, Response<GetRentalsResponse> response) {
                if (response.isSuccessful()) {
                    // Same rules as the reservation fetch: non-null true state and a non-empty
                    // rentals list, with the description unchecked.
                    if (response.body() != null && response.body().getState() != null && response.body().getState().equals(true) && response.body().getRentals().size() > 0) {
                        // Only the first rental is passed on; a null first element leads to no
                        // callback.
                        if (response.body().getRentals().get(0) != null)
                            presenter.onGetRentalByIdSuccess(response.body().getRentals().get(0));
                    }
                }
                else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else
                    presenter.onError(context.getResources()
                            .getString(R.string.invalid_response_get_rentals_api));
            }

            @Override
            public void onFailure(Call<GetRentalsResponse> call, Throwable t) {
                // Transport failure shows a toast via onNetworkError rather than an error dialog.
                presenter.onNetworkError();

            }
        });
    }

    /**
     * The request object comes from the caller and is sent as given; nothing from preferences is
     * added to it.
     */
    void getContractTypes(GetAgreementFormsRequest request){
        restfulAPIs = RetrofitService.getClientService(
                loginPreferenceUtil.getServerName() ,
                loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        Call<GetAgreementFormsResponse> call = restfulAPIs.getAgreementForms(request);
        call.enqueue(new Callback<GetAgreementFormsResponse>() {
            @Override
            public void onResponse(Call<GetAgreementFormsResponse> call, Response<GetAgreementFormsResponse> response) {
                if (response.isSuccessful()){
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")){
                        // Passes the result list to the presenter, which hides the contract-type
                        // progress bar and binds the list.
                        presenter.onGetContractTypesSuccess(response.body().getResult());
                    }
                    else
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_GetAgreementForms));
                }
                else if (response.code() == 401){
                    presenter.onActivationCodeNotValid();
                }
                else
                    presenter.onError(context.getString(R.string.invalid_response_GetAgreementForms));
            }

            @Override
            public void onFailure(Call<GetAgreementFormsResponse> call, Throwable t) {
                // Connection failures go through onError, which hides the loading dialog rather
                // than the contract-type progress bar that this request showed.
                presenter.onError(context.getString(R.string.server_connection_error));

            }
        });
    }
}
