/*
 * Makes the dashboard's network calls with Retrofit and reports each outcome to MainPresenter.
 * Most methods first rebuild the RestfulAPIs client from the server name, client ID and activation
 * token in LoginPreferenceUtil. checkActivationCode instead reuses the last client built, so one
 * of the other methods must run before it. Counters come from two chained calls, with the partial
 * results held in fields between the callbacks. A body counts as good when its state flag is true;
 * for counters and settings the description must also equal "Succeeded".
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.request.MobileAgentTokenRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.response.GetApiVersionResponse;
import com.dorrilor.mobileagentpro.models.response.GetCurrencySymbolResponse;
import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.models.response.GetNumOfRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetNumOfResResponse;
import com.dorrilor.mobileagentpro.models.response.MobileAgentTokenResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRepository {

    /**
     * Reservation totals from the first counters call, kept until the rentals call returns so both
     * can be reported together.
     */
    private int numOfReservation = 0, numOfLeavingToday = 0;
    /**
     * Request templates; each run enqueues a clone because a Retrofit Call can be executed only
     * once.
     */
    private Call<GetNumOfRentalsResponse> renCall;
    private Call<GetNumOfResResponse> resCall;

    private LoginPreferenceUtil loginPreferenceUtil;
    RestfulAPIs restfulAPIs;
    Context context;
    private MainPresenter mainPresenter;

    MainRepository(Context context, MainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);

    }

    void getCounters() {
        // The client is built from the server, client ID and token stored at the time of the call.
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        resCall = restfulAPIs.getNumOfReservations(loginPreferenceUtil.getLocationId());
        renCall = restfulAPIs.getNumOfRentals(loginPreferenceUtil.getLocationId());

        // Rentals are requested only after reservations succeed, so any reservations failure skips
        // the rentals call.
        resCall.clone().enqueue(new Callback<GetNumOfResResponse>() {
            @Override
            public void onResponse(Call<GetNumOfResResponse> call, Response<GetNumOfResResponse> response) {
                // A 2xx with a good body stores the two reservation counts. A 401 goes to
                // onActivationCodeNotValid instead of hiding the counters, and any other status or
                // a body failing the check hides them.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        numOfReservation = response.body().getGetNumOfResResult().getNumberOfReservations();
                        numOfLeavingToday = response.body().getGetNumOfResResult().getNumberOfReservationsLeavingToday();

                        renCall.clone().enqueue(new Callback<GetNumOfRentalsResponse>() {
                            @Override
                            public void onResponse(Call<GetNumOfRentalsResponse> call, Response<GetNumOfRentalsResponse> response) {
                                // Only the body is tested here; when it fails the test, neither
                                // presenter method runs and the counters keep their earlier text
                                // and visibility.
                                if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                                    // Arguments follow the presenter's order: reservations,
                                    // rentals, leaving today, returning today. E.g. 5 reservations
                                    // with 2 leaving and 3 rentals with 1 returning give
                                    // onCountersSuccess(5, 3, 2, 1).
                                    mainPresenter.onCountersSuccess(numOfReservation,
                                            response.body().getGetNumOfRentalsResult().getNumberOfRentals(),
                                            numOfLeavingToday,
                                            response.body().getGetNumOfRentalsResult().getNumberOfRentalsReturningToday());
                                }
                            }

                            @Override
                            public void onFailure(Call<GetNumOfRentalsResponse> call, Throwable t) {
                                mainPresenter.onCountersError();
                            }
                        });
                    } else {
                        mainPresenter.onCountersError();
                    }
                } else if (response.code() == 401) {
                    mainPresenter.onActivationCodeNotValid();
                } else {
                    mainPresenter.onCountersError();
                }
            }

            @Override
            public void onFailure(Call<GetNumOfResResponse> call, Throwable t) {
                mainPresenter.onCountersError();
            }
        });
    }

    void getCurrencySymbol() {

        // Each call gets a fresh preference helper and client.
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        // The stored location id must be a decimal integer string, or parseInt throws before any
        // request is sent.
        restfulAPIs.getCurrencySymbol(Integer.parseInt(loginPreferenceUtil.getLocationId()))
                .enqueue(new Callback<GetCurrencySymbolResponse>() {
                    @Override
                    public void onResponse(Call<GetCurrencySymbolResponse> call, Response<GetCurrencySymbolResponse> response) {
                        if (response.isSuccessful()) {
                            // The symbol is saved only when the state is true and a symbol is
                            // present; every other outcome, including a network failure, leaves
                            // the stored symbol as it was.
                            if (response.body() != null && response.body().getState().equals(true) && response.body().getSymbol() != null) {
                                loginPreferenceUtil.setCurrencySymbol(response.body().getSymbol());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCurrencySymbolResponse> call, Throwable t) {
                    }
                });
    }

    void checkActivationCode(String oldActivationCode) {
        // Sends the stored mail and password with the given activation code, over the restfulAPIs
        // client set by getCounters or another request method, as onResume arranges.
        MobileAgentTokenRequest mobileAgentTokenRequest = new MobileAgentTokenRequest(loginPreferenceUtil.getMail(),
                loginPreferenceUtil.getPassword(), oldActivationCode);

        restfulAPIs.getMobileAgentToken(mobileAgentTokenRequest).enqueue(new Callback<MobileAgentTokenResponse>() {
            @Override
            public void onResponse(Call<MobileAgentTokenResponse> call, Response<MobileAgentTokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() != null && response.body().getState().equals(true)) {
                        // Overbooking is stored as true only when the result's value equals "Yes";
                        // null or any other text stores false.
                        loginPreferenceUtil.setOverBooking((response.body().getResult().getOverBooking() != null) && response.body().getResult().getOverBooking().equals("Yes") ? true : false);
                    } else {
                        // A rejected body shows its own description and a missing body a fixed
                        // message; either way, confirming the view's dialog logs out.
                        mainPresenter.showDialog(response.body() != null ? response.body().getDescription() : context.getString(R.string.activation_code_not_valid));
                    }
                } else {
                    mainPresenter.showDialog(context.getString(R.string.activation_code_not_valid));
                }
            }

            @Override
            public void onFailure(Call<MobileAgentTokenResponse> call, Throwable t) {
            }
        });
    }

    void getRemoteSettings() {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        // Settings are looked up by the stored mail.
        restfulAPIs.getMobileAgentDashboardSetting(new GetMobileAgentDashboardSettingRequest(loginPreferenceUtil.getMail()))
                .enqueue(new Callback<GetMobileAgentDashboardSettingResponse>() {
                    @Override
                    public void onResponse(Call<GetMobileAgentDashboardSettingResponse> call, Response<GetMobileAgentDashboardSettingResponse> response) {
                        if (response.isSuccessful()) {
                            // Any failed check is reported as success with null, which makes the
                            // presenter store the default settings.
                            if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                                mainPresenter.onGetRemoteSettingsSuccess(response.body());
                            } else {
                                mainPresenter.onGetRemoteSettingsSuccess(null);
                            }
                        } else {
                            mainPresenter.onGetRemoteSettingsSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMobileAgentDashboardSettingResponse> call, Throwable t) {
                        // On a network failure the defaults are stored and bound first; then the
                        // loading indicator is hidden again and the error message shown.
                        mainPresenter.onGetRemoteSettingsSuccess(null);
                        mainPresenter.onGetRemoteSettingsFailure(context.getString(R.string.invalid_response_get_settings));
                    }
                });
    }


    void saveUserSettings(UpdateMobileAgentDashboardSettingRequest request) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        restfulAPIs.updateMobileAgentDashboardSetting(request)
                .enqueue(new Callback<UpdateMobileAgentDashboardSettingResponse>() {
                    @Override
                    public void onResponse(Call<UpdateMobileAgentDashboardSettingResponse> call, Response<UpdateMobileAgentDashboardSettingResponse> response) {
                        if (response.isSuccessful()) {
                            // When the state is false, the server's description is reported if a
                            // body exists, otherwise a generic update message.
                            if (response.body() != null && response.body().getState().equals(true)) {
                                mainPresenter.onSaveUserSettingsSuccess();
                            } else {
                                mainPresenter.onSaveUserSettingsFailure(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_settings));
                            }
                        } else {
                            mainPresenter.onSaveUserSettingsFailure(context.getString(R.string.invalid_response_update_settings));
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateMobileAgentDashboardSettingResponse> call, Throwable t) {
                        mainPresenter.onSaveUserSettingsFailure(context.getString(R.string.invalid_response_update_settings));
                    }
                });
    }

    void getApiVersion() {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken())
                .create(RestfulAPIs.class);

        restfulAPIs.getApiVersion()
                .enqueue(new Callback<GetApiVersionResponse>() {
                    @Override
                    public void onResponse(Call<GetApiVersionResponse> call, Response<GetApiVersionResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getState().equals(true)) {
                                // Only the version string inside the result object is passed on.
                                mainPresenter.onGetApiVersionSuccess(response.body().getMobileAgentAPIVersionResult().getMobileAgentAPIVersion());
                            } else {
                                mainPresenter.onGetApiVersionFailure(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_api_version));
                            }
                        } else {
                            mainPresenter.onGetApiVersionFailure(context.getString(R.string.invalid_response_get_api_version));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetApiVersionResponse> call, Throwable t) {
                        mainPresenter.onGetApiVersionFailure(context.getString(R.string.invalid_response_get_api_version));

                    }
                });
    }
}
