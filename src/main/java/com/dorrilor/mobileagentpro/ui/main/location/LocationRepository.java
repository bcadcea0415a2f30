/*
 * Fetches the location list with Retrofit and routes each outcome to LocationPresenter. The
 * request carries the stored mail, and the client is built from the server name, client ID and
 * activation token kept in LoginPreferenceUtil. A result counts as success only when the HTTP call
 * succeeded, the body's state is true and its description is exactly "Succeeded".
 */
package com.dorrilor.mobileagentpro.ui.main.location;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetLocationsRequest;
import com.dorrilor.mobileagentpro.models.response.GetLocationsResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationRepository {
    Context context;
    LocationPresenter presenter;
    LoginPreferenceUtil loginPreferenceUtil;
    RestfulAPIs restfulAPIs;

    public LocationRepository(Context context, LocationPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    void getLocations() {
        // The client is built on each call, so current stored server and token values are used.
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        Call<GetLocationsResponse> call = restfulAPIs.getLocations(new GetLocationsRequest(loginPreferenceUtil.getMail()));

        // Enqueued asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, so the presenter can update views directly.
        call.enqueue(new Callback<GetLocationsResponse>() {
            @Override
            public void onResponse(Call<GetLocationsResponse> call, Response<GetLocationsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        presenter.onGetLocationsSuccess(response.body().getLocationsResult());
                    } else if (response.body() == null) {
                        // A successful HTTP response with no body is shown as an invalid response.
                        presenter.onError(context.getString(R.string.invalid_response_get_locations));
                    } else {
                        // Example: a body with state true but description "Failed" lands here and
                        // the toast shows "Failed".
                        presenter.onError(Objects.requireNonNull(response.body()).getDescription());
                    }
                } else if (response.code() == 401) {
                    // HTTP 401 is treated as a rejected activation and ends the session.
                    presenter.onActivationCodeNotValid();
                } else {
                    // Any other HTTP error shows the generic invalid-response message.
                    presenter.onError(context.getString(R.string.invalid_response_get_locations));
                }
            }

            @Override
            public void onFailure(Call<GetLocationsResponse> call, Throwable t) {
                // Network or conversion failures show the connection error message.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });


    }
}
