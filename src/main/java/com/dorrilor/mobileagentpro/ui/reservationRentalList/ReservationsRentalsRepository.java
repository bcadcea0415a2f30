/*
 * Fetches reservations or rentals for the agent's stored location and passes the outcome to
 * whichever presenter the repository was built with. Each fetch first starts an asynchronous
 * build-version check, then builds a Retrofit service from the stored server name, client ID and
 * activation token and enqueues the list request. Callbacks turn a missing or false-state body
 * into a "no items" message, HTTP 401 into an activation failure, other HTTP errors into a string
 * resource, and transport failures into retry and network-error calls. Each constructor sets only
 * one presenter, so the other field stays null.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.response.GetRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReservationsRentalsRepository {

    /**
     * Shared by the version check and the list fetch: each call reassigns it, and each enqueue
     * uses whichever service it holds at that moment.
     */
    private RestfulAPIs restfulAPIs;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private Calendar calendar;
    private String startDate;
    private String endDate;
    private RentalsListPresenter rentalsListPresenter;
    private ReservationsListPresenter reservationsListPresenter;
    private Context context;
    private LoginPreferenceUtil loginPreferenceUtil;

    /**
     * Rentals screen constructor: reservationsListPresenter stays null, so only getRentals, and
     * checkSystemBuildVersion with 2, may be called on this instance.
     */
    ReservationsRentalsRepository(RentalsListPresenter rentalsListPresenter, Context context) {
        this.rentalsListPresenter = rentalsListPresenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    /**
     * Reservations screen constructor: rentalsListPresenter stays null, so only getReservations,
     * and checkSystemBuildVersion with 1, may be called on this instance.
     */
    ReservationsRentalsRepository(ReservationsListPresenter reservationsListPresenter, Context context) {
        this.reservationsListPresenter = reservationsListPresenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    /**
     * The stored location ID must parse as an int, or Integer.parseInt throws after the version
     * check is sent but before the reservations request is.
     */
    void getReservations(boolean isLeavingToday) {
        // Not awaited, so its callback may arrive before or after the reservations result; it also
        // leaves restfulAPIs pointing at the build-version service, which is why the client
        // service is rebuilt right after.
        checkSystemBuildVersion(1);
        //Define services using Retrofit utility class
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);
        //Reset the date filters
        calendar = Calendar.getInstance();
        startDate = "";
        endDate = "";
        //Create an object of Get Reservations request with the influential parameters
        GetReservationsRequest getReservationsRequest = new GetReservationsRequest(
                Integer.parseInt(loginPreferenceUtil.getLocationId()),
                isLeavingToday,
                false,
                false,
                false,
                loginPreferenceUtil.getMail());
        // Retrofit on Android delivers these callbacks on the main thread, so the presenter calls
        // below can touch the UI.
        restfulAPIs.getReservations(getReservationsRequest).enqueue(new Callback<GetReservationsResponse>() {
            @Override
            public void onResponse(Call<GetReservationsResponse> call, Response<GetReservationsResponse> response) {
                if (response.isSuccessful()) {
                    // An HTTP success with a null body, a null state or a false state counts as
                    // "nothing to show", not as an error.
                    if (response.body() == null || response.body().getState() == null
                            || response.body().getState().equals(false))
                        reservationsListPresenter.showNoReservationsMessage(isLeavingToday);
                    else {
                        // The last argument tells the presenter which list it got: 1 when
                        // isLeavingToday is true, otherwise 2; for example, false passes 2.
                        if (response.body().getReservations().size() == 0)
                            reservationsListPresenter.showNoReservationsMessage(isLeavingToday);
                        else
                            reservationsListPresenter.getReservationsSuccess(
                                    response.body().getReservations(), context,
                                    (isLeavingToday) ? 1 : 2);
                    }
                } else if (response.code() == 401)
                    reservationsListPresenter.onActivationCodeNotValid();
                else
                    reservationsListPresenter.getReservationsError(context.getResources().getString(R.string.invalid_response_get_reservations_api));
            }

            @Override
            public void onFailure(Call<GetReservationsResponse> call, Throwable t) {
                // Reached on transport problems such as no connection, a timeout or a body that
                // cannot be converted; the user gets both a retry option and the network-error
                // notice.
                reservationsListPresenter.showRetry();
                reservationsListPresenter.onNetworkError();
            }
        });
    }

    /**
     * Same flow as getReservations, with the rentals request, which takes one fewer false flag,
     * and the rentals presenter.
     */
    void getRentals(boolean isReturningToday) {
        checkSystemBuildVersion(2);
        //Define services using Retrofit utility class
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);
        //Reset the date filters
        calendar = Calendar.getInstance();
        startDate = "";
        endDate = "";
        //Create an object of Get Rentals request with the influential parameters
        GetRentalsRequest getRentalsRequest = new GetRentalsRequest(
                Integer.parseInt(loginPreferenceUtil.getLocationId()),
                isReturningToday,
                false,
                false,
                loginPreferenceUtil.getMail());
        restfulAPIs.getRentals(getRentalsRequest).enqueue(new Callback<GetRentalsResponse>() {
            @Override
            public void onResponse(Call<GetRentalsResponse> call, Response<GetRentalsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null || response.body().getState() == null
                            || response.body().getState().equals(false))
                        rentalsListPresenter.showNoRentalsMessage(isReturningToday);
                    else {
                        // As with reservations, 1 is passed when isReturningToday is true and 2
                        // otherwise.
                        if (response.body().getRentals().size() == 0)
                            rentalsListPresenter.showNoRentalsMessage(isReturningToday);
                        else {
                            rentalsListPresenter.getRentalsSuccess(
                                    response.body().getRentals(), context, (isReturningToday) ? 1 : 2);
                        }
                    }
                } else if (response.code() == 401)
                    rentalsListPresenter.onActivationCodeNotValid();
                else
                    rentalsListPresenter.getRentalsError(context.getResources().getString(R.string.invalid_response_get_rentals_api));

            }

            @Override
            public void onFailure(Call<GetRentalsResponse> call, Throwable t) {
                // Unlike the version check's failure path, this shows a retry option before
                // reporting the network error.
                rentalsListPresenter.showRetry();
                rentalsListPresenter.onNetworkError();
            }
        });
    }


    // callingMethod: 1 = reservations, 2 = rentals
    void checkSystemBuildVersion(final int callingMethod) {
        //Access Verification Service with a different EndPoint
        restfulAPIs = RetrofitService.getBuildVersionService().create(RestfulAPIs.class);
        // The client ID must parse as an int; this request goes to the separate build-version
        // service, not to the configured server.
        restfulAPIs.checkBuildVersion(Integer.parseInt(loginPreferenceUtil.getClientID())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves body() null for non-2xx responses, so any HTTP error lands in
                // the else branch and shows the generic invalid-response message. A non-empty body
                // is passed verbatim to the presenter as the build error text, while an empty body
                // shows nothing.
                if (response.body() != null) {
                    if (!response.body().equals("")) {
                        // A callingMethod other than 1 or 2 makes every branch here do nothing.
                        if (callingMethod == 1)
                            reservationsListPresenter.getReservationsBuildError(response.body());
                        else if (callingMethod == 2)
                            rentalsListPresenter.getRentalsBuildError(response.body());
                    }
                } else {
                    if (callingMethod == 1)
                        reservationsListPresenter.getReservationsBuildError(context.getResources().getString(R.string.invalid_response_check_build_version));
                    else if (callingMethod == 2)
                        rentalsListPresenter.getRentalsBuildError(context.getResources().getString(R.string.invalid_response_check_build_version));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the network error is reported here, with no retry option, and any list
                // request already enqueued proceeds on its own.
                if (callingMethod == 1)
                    reservationsListPresenter.onNetworkError();
                else if (callingMethod == 2)
                    rentalsListPresenter.onNetworkError();
            }
        });
    }
}
