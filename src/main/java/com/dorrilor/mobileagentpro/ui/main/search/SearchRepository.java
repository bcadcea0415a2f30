/*
 * Sends the search criteria to the server through Retrofit and turns each answer into one
 * SearchPresenter callback. Each call reads the location, mail, server and credentials from
 * LoginPreferenceUtil, builds a request object and enqueues it, so results come back
 * asynchronously. When both kinds are requested, the rental request is sent only from inside the
 * reservation response handler. Chaining the two calls this way makes results reach the presenter
 * in that order.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.GetRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchRepository
{
    private Context context;
    private SearchPresenter presenter;


    private RestfulAPIs restfulAPIs;
    private LoginPreferenceUtil loginPreferenceUtil;


    SearchRepository(Context context, SearchPresenter presenter)
    {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * With only reservations set, one request is sent; with only rentals set, control goes
     * straight to searchRentals; with both set, the rental request follows a readable reservation
     * answer. resid goes only to the reservation request and rentid only to the rental request.
     * With neither flag set, no request is sent.
     */
    void searchReservations(String fName, String lName, String tel, String email, String resid, String rentid, boolean searchReservations, boolean searchRentals, String licensePlate, String vin)
    {
        loginPreferenceUtil = new LoginPreferenceUtil(context);

        if (searchReservations) {
            // Integer.parseInt throws NumberFormatException if the stored location id is not a
            // whole number; the same location id and user mail travel with every request.
            GetReservationsRequest getReservationsRequest = new GetReservationsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId()), fName, lName, tel, email, resid, licensePlate, vin, loginPreferenceUtil.getMail());
            restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),loginPreferenceUtil.getClientID(),loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
            restfulAPIs.getReservations(getReservationsRequest).enqueue(new Callback<GetReservationsResponse>() {
                @Override
                public void onResponse(Call<GetReservationsResponse> call, Response<GetReservationsResponse> response) {

                    // A body with a non-null state counts as a readable answer. A missing body,
                    // which Retrofit gives for a non-2xx HTTP status, or a missing state is
                    // reported as an invalid response.
                    if (response.body() != null && response.body().getState() != null) {
                        // A true state with at least one reservation is a hit; a false state or an
                        // empty list both count as no records.
                        if (response.body().getState().equals(true) && response.body().getReservations().size() > 0) {
                            presenter.onSearchReservationsSuccess(response.body().getReservations());
                        } else {
                            presenter.onNoReservationsFound();
                        }
                        // Rentals are searched only after the reservations answer arrived
                        if (searchRentals) {
                            searchRentals(fName, lName, tel, email, rentid, licensePlate, vin);
                        }
                    } else {
                        presenter.onSearchReservationsError(context.getResources().getString(R.string.invalid_response_get_reservations_api));
                    }
                }

                @Override
                public void onFailure(Call<GetReservationsResponse> call, Throwable t) {
                    // Transport failures, such as no connection or a body that cannot be
                    // converted, end the search here without starting the rental request.
                    presenter.onNetworkError();
                }
            });

        } else if(searchRentals){
            searchRentals(fName, lName, tel, email, rentid, licensePlate, vin);
        }
    }

    void searchRentals(String fName, String lName, String tel, String email, String rentid, String licensePlate, String vin)
    {
        loginPreferenceUtil = new LoginPreferenceUtil(context);

        // Follows the same flow as the reservation request, but the request carries rentid instead
        // of resid and answers go to the rental callbacks.
        GetRentalsRequest getRentalsRequest = new GetRentalsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId()), fName, lName, tel, email, rentid, licensePlate, vin, loginPreferenceUtil.getMail());
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),loginPreferenceUtil.getClientID(),loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        restfulAPIs.getRentals(getRentalsRequest).enqueue(new Callback<GetRentalsResponse>() {
            @Override
            public void onResponse(Call<GetRentalsResponse> call, Response<GetRentalsResponse> response) {

                if (response.body() != null && response.body().getState() != null) {
                    if (response.body().getState().equals(true) && response.body().getRentals().size() > 0) {
                        presenter.onSearchRentalsSuccess(response.body().getRentals());
                    } else {
                        presenter.onNoRentalsFound();
                    }
                } else {
                    presenter.onSearchRentalsError(context.getResources().getString(R.string.invalid_response_get_rentals_api));
                }
            }

            @Override
            public void onFailure(Call<GetRentalsResponse> call, Throwable t) {
                presenter.onNetworkError();
            }
        });
    }

}
