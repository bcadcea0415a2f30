package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetAvailableReturnStatusRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehicleTypesAndRatesRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehiclesRequest;
import com.dorrilor.mobileagentpro.models.request.GetLocationsRequest;
import com.dorrilor.mobileagentpro.models.request.VehicleExchangeRequest;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the vehicle-exchange requests and reports each outcome to VehicleExchangePresenter, with
 * the rules of the other repositories: state true and description "Succeeded" is a success,
 * another description is shown as the error, 401 logs out, other failures get a fixed message.
 */
public class VehicleExchangeRepository {

    private Context context;
    private VehicleExchangePresenter presenter;
    private LoginPreferenceUtil loginPreferenceUtil;

    VehicleExchangeRepository(Context context, VehicleExchangePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    /**
     * Builds a new client on every call, from the current server, client id and token. It also
     * replaces loginPreferenceUtil, so reads made after client() in the same expression use the
     * fresh preferences.
     */
    private RestfulAPIs client() {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        return RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
    }

    /**
     * State and description come in as functions, so each response type is checked the same way.
     * errorMessageId is the fallback text for that request.
     */
    private <T> void send(Call<T> call, final int errorMessageId, final Function<T, Boolean> state,
                          final Function<T, String> description, final Consumer<T> onSucceeded) {
        // enqueue runs the call off the main thread. On Android, Retrofit delivers these callbacks
        // on the main thread, so the presenter can touch views.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                if (response.isSuccessful()) {
                    // Both rules must hold: a true state with any other description is reported as
                    // an error.
                    if (body != null && Boolean.TRUE.equals(state.apply(body)) && "Succeeded".equals(description.apply(body))) {
                        onSucceeded.accept(body);
                    } else {
                        // The server's description is shown when there is one. Otherwise, as with
                        // an empty body, the fixed message for this request is shown.
                        presenter.onError(body != null && description.apply(body) != null ? description.apply(body) : context.getString(errorMessageId));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else {
                    presenter.onError(context.getString(errorMessageId));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Retrofit calls this for transport failures and bodies it cannot convert; all of
                // them get the connection message, not the per-request one.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    void getLocations() {
        // client() runs before the request is built, so the mail comes from the refreshed
        // preferences.
        send(client().getLocations(new GetLocationsRequest(loginPreferenceUtil.getMail())), R.string.invalid_response_get_locations,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetLocationsSuccess(body.getLocationsResult()));
    }

    void getReturnStatus(Integer locationId) {
        send(client().getAvailableReturnStatus(new GetAvailableReturnStatusRequest(locationId)), R.string.invalid_response_get_return_status,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetReturnStatusSuccess(body.getResult()));
    }

    void getAvailableVehicleTypesAndRates(Integer pickupLocationId, Integer dropOffLocationId, String pickupDateTime, String dropOffDateTime, String mail) {
        GetAvailableVehicleTypesAndRatesRequest request = new GetAvailableVehicleTypesAndRatesRequest(pickupLocationId, dropOffLocationId,
                pickupDateTime, dropOffDateTime, mail);
        send(client().getAvailableVehicleTypesAndRates(request), R.string.invalid_response_get_vehicle_types_and_rates,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetAvailableVehicleTypesAndRatesSuccess(body.getResult()));
    }

    void getAvailableVehicles(Integer pickupLocationId, Integer dropOffLocationId, String pickupDateTime, String dropOffDateTime, Integer vehicleTypeId) {
        // This request is built before client() runs, so the mail comes from the preferences read
        // in the constructor or the last client() call.
        GetAvailableVehiclesRequest request = new GetAvailableVehiclesRequest(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime,
                vehicleTypeId, loginPreferenceUtil.getMail());
        send(client().getAvailableVehicles(request), R.string.invalid_response_get_available_vehicles,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onGetAvailableVehiclesSuccess(body.getGetAvailableVehicleInfoResult()));
    }

    void makeVehicleExchange(VehicleExchangeRequest request) {
        // The toast shows a local string, not the server description, which on success is always
        // "Succeeded".
        send(client().makeVehicleExchange(request), R.string.invalid_response_vehicle_exchange,
                body -> body.getState(), body -> body.getDescription(),
                body -> presenter.onVehicleExchangeSuccess(context.getString(R.string.vehicle_exchanged_successfully)));
    }
}
