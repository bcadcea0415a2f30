package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AddNewCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.CreateReservationRequest;
import com.dorrilor.mobileagentpro.models.request.CustomerCreditCardDto;
import com.dorrilor.mobileagentpro.models.request.GetAddOnsRequest;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehicleTypesAndRatesRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehiclesRequest;
import com.dorrilor.mobileagentpro.models.request.GetCustomersRequest;
import com.dorrilor.mobileagentpro.models.request.GetLocationsRequest;
import com.dorrilor.mobileagentpro.models.request.GetQuoteCalculateRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.response.GetAvailableVehicleTypesAndRatesResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the start-rental requests and reports each outcome to StartRentalPresenter. Every call
 * follows the pattern of the other repositories: HTTP success with state true and description
 * "Succeeded" is a success; another description goes to onError as it is; 401 logs out through
 * onActivationCodeNotValid; any other HTTP error or a network failure gets a fixed message.
 * The client is rebuilt per call from the stored server name, client id and activation token.
 */
public class StartRentalRepository {

    private Context context;
    private StartRentalPresenter presenter;
    private LoginPreferenceUtil loginPreferenceUtil;

    StartRentalRepository(Context context, StartRentalPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    /**
     * Preferences are read again on every call, so a new server or activation token applies
     * without recreating the repository. The refreshed object is also what later getMail calls
     * read.
     */
    private RestfulAPIs client() {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        return RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
    }

    /**
     * Enqueues the call and routes the reply: onSucceeded gets the body of a successful reply,
     * every other outcome reaches the presenter's onError or onActivationCodeNotValid. A reply
     * type without a description passes null for it and is judged by its state alone.
     */
    private <T> void send(Call<T> call, final int errorMessageId, final Function<T, Boolean> state,
                          final Function<T, String> description, final Consumer<T> onSucceeded) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (response.isSuccessful()) {
                    // Success needs a body, a state of exactly TRUE (null fails), and a
                    // description equal to "Succeeded", matched case-sensitively. The description
                    // test is skipped when no description function is given.
                    if (body != null && Boolean.TRUE.equals(state.apply(body)) && (description == null || "Succeeded".equals(description.apply(body)))) {
                        onSucceeded.accept(body);
                    } else {
                        // The server's own description is shown as is when there is one. With no
                        // body, no description function or a null description, the per-call
                        // message is used.
                        presenter.onError(body != null && description != null && description.apply(body) != null ? description.apply(body) : context.getString(errorMessageId));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else {
                    presenter.onError(context.getString(errorMessageId));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Retrofit also reports here failures to build the request or read the reply, so
                // those show the connection message too, not the per-call one.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    void getLocations() {
        // client() runs first, so the request is built with the freshly read mail.
        send(client().getLocations(new GetLocationsRequest(loginPreferenceUtil.getMail())), R.string.invalid_response_get_locations,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetLocationsSuccess(body.getLocationsResult()));
    }

    /**
     * Reports the location's own clock as "MM/dd/yyyy hh:mm AM".
     */
    void getLocationCurrentDateTime(int locationId) {
        send(client().getLocationCurrentDateTime(locationId), R.string.invalid_response_get_location_date_time,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetLocationCurrentDateTime(body.getResult()));
    }

    void getAvailableVehicleTypesAndRates(int pickupLocationId, int dropOffLocationId, String pickupDateTime, String dropOffDateTime, String adminMail) {
        sendVehicleTypesRequest(new GetAvailableVehicleTypesAndRatesRequest(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime, adminMail));
    }

    /**
     * The rates of one vehicle type: the same request narrowed by the type id.
     */
    void getAvailableRates(int pickupLocationId, int dropOffLocationId, String pickupDateTime, String dropOffDateTime, String adminMail, int vehicleTypeId) {
        sendVehicleTypesRequest(new GetAvailableVehicleTypesAndRatesRequest(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime, adminMail, vehicleTypeId));
    }

    /**
     * An empty list is reported as an error with the no-vehicle-types message, which is what the
     * views show for it.
     */
    private void sendVehicleTypesRequest(GetAvailableVehicleTypesAndRatesRequest request) {
        send(client().getAvailableVehicleTypesAndRates(request), R.string.invalid_response_get_vehicle_types_and_rates,
                GetAvailableVehicleTypesAndRatesResponse::getState, GetAvailableVehicleTypesAndRatesResponse::getDescription,
                body -> {
                    // A null result is treated like an empty one.
                    if (body.getResult() != null && body.getResult().size() > 0) {
                        presenter.onGetAvailableVehicleTypesAndRatesSuccess(body.getResult());
                    } else {
                        presenter.onError(context.getString(R.string.no_vehicle_types));
                    }
                });
    }

    /**
     * The start-rental flow has no customer yet when add-ons are listed, so the customer id is 0.
     */
    void getAddOns(int vehicleTypeId, int pickupLocationId) {
        send(client().getAddOns(new GetAddOnsRequest(pickupLocationId, vehicleTypeId, 0)), R.string.invalid_response_get_addons_charges,
                body -> body.getState(), body -> body.getDescription(),
                body -> {
                    // A null or empty add-on list becomes an error, so onGetAddOnsSuccess always
                    // gets at least one item.
                    if (body.getGetAddOnsResult() != null && body.getGetAddOnsResult().size() > 0) {
                        presenter.onGetAddOnsSuccess(body.getGetAddOnsResult());
                    } else {
                        presenter.onError(context.getString(R.string.no_add_ons));
                    }
                });
    }

    void getQuoteCalculate(List<Integer> insuranceIds, List<Integer> miscChargeIds, List<Integer> taxIds, Integer locationId, Integer vehicleTypeId,
                           String pickupDateTime, String dropOffDateTime, Integer rateId, RateValues rateValues) {
        GetQuoteCalculateRequest request = new GetQuoteCalculateRequest(insuranceIds, miscChargeIds, taxIds, locationId, vehicleTypeId,
                pickupDateTime, dropOffDateTime, rateId, rateValues);
        send(client().getQuoteCalculate(request), R.string.invalid_response_get_quote_calculate,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetQuoteCalculateSuccess(body.getGetQuoteCalculateResult().getChargeSummaryDTO()));
    }

    void getContractTypes(GetAgreementFormsRequest request) {
        send(client().getAgreementForms(request), R.string.invalid_response_GetAgreementForms,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetContractTypesSuccess(body.getResult()));
    }

    void getAvailableVehicles(int pickupLocationId, int dropOffLocationId, String pickupDateTime, String dropOffDateTime, int vehicleTypeId) {
        GetAvailableVehiclesRequest request = new GetAvailableVehiclesRequest(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime,
                vehicleTypeId, loginPreferenceUtil.getMail());
        send(client().getAvailableVehicles(request), R.string.invalid_response_get_available_vehicles,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetVehiclesSuccess(body.getGetAvailableVehicleInfoResult()));
    }

    void getCompanies() {
        send(client().getCompanies(), R.string.invalid_response_get_companies,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetCompaniesSuccess(body.getResult()));
    }

    /**
     * No match is reported as a null list, which the customers dialog shows as "no customers".
     */
    void getCustomers(String firstName, String lastName, String phone, String licenseNumber, int customerId, String email, Integer locationId) {
        GetCustomersRequest request = new GetCustomersRequest(firstName, lastName, phone, licenseNumber, customerId, email, locationId);
        send(client().getCustomers(request), R.string.invalid_response_get_customers,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetCustomersSuccess(body.getResult() != null && body.getResult().size() > 0 ? body.getResult() : null));
    }

    void getCountries() {
        send(client().getCountries(), R.string.invalid_response_get_countries,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetCountriesSuccess(body.getCountriesList()));
    }

    void getStates() {
        send(client().getStates(), R.string.invalid_response_get_states,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetStatesSuccess(body.getStatesList()));
    }

    /**
     * The card is null for an additional driver. The new customer's id and full name go back so
     * the summary step can show them.
     */
    void addNewCustomer(CustomerCreditCardDto creditCard, Integer locationId, final String email, final String firstName, final String lastName,
                        String phone, String licenseNumber, String stateCode, String countryCode, String licenseExpiry, String birthday,
                        int companyId, String idNumber, String idType, String idVersion) {
        AddNewCustomerRequest request = new AddNewCustomerRequest(firstName, lastName, email, null, null, stateCode, countryCode, null, phone,
                birthday, licenseNumber, licenseExpiry, locationId, idNumber, idType, idVersion, loginPreferenceUtil.getMail(), creditCard);
        request.setCompanyId(companyId);
        send(client().addNewCustomer(request), R.string.invalid_response_add_new_customer,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onAddNewCustomerSuccess(body.getAddNewCustomerResult().getCustomerID(), firstName + " " + lastName));
    }

    void getPayMethods() {
        send(client().getPayMethods(), R.string.invalid_response_get_pay_methods,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetPayMethodsSuccess(body));
    }

    /**
     * The create call answers with the new id and totals only, so the whole reservation (vehicle,
     * locations, customer, quote) is read back before the flow goes on to payment or confirmation.
     */
    void createReservation(final Boolean isRental, List<Integer> insuranceIds, List<Integer> miscChargeIds, List<Integer> taxIds, Integer locationId,
                           Integer vehicleId, Integer vehicleTypeId, Integer customerId, Integer rateId, String pickupDateTime, String dropOffDateTime,
                           Integer pickupLocationId, Integer dropOffLocationId, int companyId, String memo, RateValues rateValues, int additionalDriverId) {
        CreateReservationRequest request = new CreateReservationRequest(insuranceIds, miscChargeIds, taxIds, locationId, vehicleId, vehicleTypeId,
                customerId, rateId, pickupDateTime, dropOffDateTime, pickupLocationId, dropOffLocationId, companyId, memo,
                loginPreferenceUtil.getMail(), rateValues, additionalDriverId);
        send(client().createReservation(request), R.string.invalid_response_create_reservation,
                body -> body.getState(), body -> body.getDescription(),
                body -> getCreatedReservation(isRental, body.getCreateReservationResult().getReservationId()));
    }

    private void getCreatedReservation(final Boolean isRental, int reservationId) {
        send(client().getReservations(new GetReservationsRequest(reservationId, loginPreferenceUtil.getMail())), R.string.invalid_response_get_reservations_api,
                GetReservationsResponse::getState, null,
                body -> {
                    // The request asks for a single id, so the first entry is taken. An empty list
                    // counts as an error.
                    if (body.getReservations() != null && body.getReservations().size() > 0) {
                        presenter.onCreateReservationSuccess(isRental, body.getReservations().get(0));
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_get_reservations_api));
                    }
                });
    }
}
