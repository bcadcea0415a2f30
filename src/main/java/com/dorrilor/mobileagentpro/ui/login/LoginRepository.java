/*
 * Runs a chained asynchronous sign-in. A first call to the user-login service returns a server
 * name and client ID. These build a client-specific service for a second admin login with the same
 * credentials. On admin success the presenter receives login data, optional TAMM credentials and
 * the 3DS flag. Two calls then run in parallel: the identity-check requirement for the location
 * and the dashboard settings for the email. A shared counter starting at two calls loginSuccess
 * only after both finish, whether they succeed or fail, while every earlier failure ends in
 * loginError instead.
 */
package com.dorrilor.mobileagentpro.ui.login;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AdminLoginRequest;
import com.dorrilor.mobileagentpro.models.request.GetMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.request.MobileUserLoginRequest;
import com.dorrilor.mobileagentpro.models.response.AdminLoginResponse;
import com.dorrilor.mobileagentpro.models.response.CheckYotiRequiredResponse;
import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.models.response.MobileUserLoginResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports every outcome through LoginPresenter callbacks rather than return values, since all work
 * happens in Retrofit callbacks.
 */
public class LoginRepository {
    /**
     * Used only to look up error strings from resources.
     */
    private Context context;
    private LoginPresenter loginPresenter;
    /**
     * Reassigned during a login: first to the user-login service, then to the client-specific
     * service used by the later calls.
     */
    private RestfulAPIs restfulAPIs;
    /**
     * Set from the first login response and read later inside the nested admin callback, which is
     * why it is a field.
     */
    private String serverName;
    private String clientId;
    private String adminId;

    /**
     * Only stores collaborators; no network work starts until userLogin is called.
     */
    public LoginRepository(Context context, LoginPresenter loginPresenter) {
        this.context = context;
        this.loginPresenter = loginPresenter;
    }

    public void userLogin(final String email, final String password) {
        // A fresh service is created on each call, so repeated logins do not reuse the
        // client-specific service from an earlier attempt.
        restfulAPIs = RetrofitService.getUserLoginService().create(RestfulAPIs.class);
        MobileUserLoginRequest mobileUserLoginRequest = new MobileUserLoginRequest(email, password);
        restfulAPIs.login(mobileUserLoginRequest).enqueue(new Callback<MobileUserLoginResponse>() {
            @Override
            public void onResponse(Call<MobileUserLoginResponse> call, Response<MobileUserLoginResponse> response) {
                if(response.body() != null) {
                    if(response.body().getStatus() != null) {
                        // Both the status code "0" and the exact description "Success" must match;
                        // any other status shows the server's own description at the else branch
                        // below.
                        if(response.body().getStatus().getStatusCode().equals("0") && response.body().getStatus().getDescription().equals("Success")) {
                            // A successful login is still rejected with a fixed message when the
                            // account has the mobile agent disabled.
                            if(response.body().getMobileAgentEnabled()) {
                                serverName = response.body().getServerName();
                                // Stored as a String because it is passed to the service factory
                                // and later saved with the login data.
                                clientId = response.body().getClientID().toString();
                                restfulAPIs = RetrofitService.getClientService(serverName, clientId, "").create(RestfulAPIs.class);
                                // The same email and password entered by the user are sent again,
                                // now to the client-specific server.
                                AdminLoginRequest adminLoginRequest = new AdminLoginRequest(email, password);
                                restfulAPIs.adminLogin(adminLoginRequest).enqueue(new Callback<AdminLoginResponse>() {
                                    @Override
                                    public void onResponse(Call<AdminLoginResponse> call, Response<AdminLoginResponse> response) {
                                        if(response.body() != null) {
                                            if(response.body().getAdminLoginResult() != null) {
                                                // Admin success requires state true and the exact
                                                // description "Succeeded"; otherwise that
                                                // description is shown as the error.
                                                if(response.body().getState().equals(true) && response.body().getDescription().equals("Succeeded")) {
                                                    // The location ID is converted to a String for
                                                    // saving, and the leading true marks the user as
                                                    // logged in for the presenter.
                                                    loginPresenter.saveLoginData(true, email, password, clientId, serverName, String.valueOf(response.body().getAdminLoginResult().getLocationId()),
                                                            response.body().getAdminLoginResult().getLocationName(), response.body().getAdminLoginResult().getFullName(), response.body().getAdminLoginResult().getProfileImage());
                                                    // The null check guards the Boolean unboxing; when
                                                    // the flag is false or absent nothing TAMM-related
                                                    // is saved.
                                                    if(response.body().getAdminLoginResult().getEnableTAMM() != null && response.body().getAdminLoginResult().getEnableTAMM())
                                                        loginPresenter.saveTAAMData(true, response.body().getAdminLoginResult().getTAMMUserName(), response.body().getAdminLoginResult().getTAMMPassword());
                                                    // The 3DS flag arrives as text and is compared
                                                    // case-insensitively, so "TRUE" saves true while
                                                    // "yes", "false" or null all save false.
                                                    if(response.body().getAdminLoginResult().getEnable3DS() != null && response.body().getAdminLoginResult().getEnable3DS().equalsIgnoreCase("true"))
                                                        loginPresenter.save3DSData(true);
                                                    else
                                                        loginPresenter.save3DSData(false);
                                                    // The identity check is offered where the location requires it.
                                                    final AtomicInteger pending = new AtomicInteger(2);
                                                    // The counter above starts at 2, one per parallel
                                                    // call; each success and failure path of both calls
                                                    // decrements it exactly once.
                                                    restfulAPIs.checkYotiRequired(response.body().getAdminLoginResult().getLocationId()).enqueue(new Callback<CheckYotiRequiredResponse>() {
                                                        @Override
                                                        public void onResponse(Call<CheckYotiRequiredResponse> call, Response<CheckYotiRequiredResponse> response) {
                                                            // Saves true only when a body exists and its result
                                                            // is exactly TRUE; a missing body or null result
                                                            // saves false.
                                                            loginPresenter.saveYotiData(response.body() != null && Boolean.TRUE.equals(response.body().getResult()));
                                                            finishStep(pending);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<CheckYotiRequiredResponse> call, Throwable t) {
                                                            // A network failure saves the check as not required,
                                                            // so the login can still complete.
                                                            loginPresenter.saveYotiData(false);
                                                            finishStep(pending);
                                                        }
                                                    });
                                                    // Settings are requested by email through the same
                                                    // client-specific service.
                                                    restfulAPIs.getMobileAgentDashboardSetting(new GetMobileAgentDashboardSettingRequest(email)).enqueue(new Callback<GetMobileAgentDashboardSettingResponse>() {
                                                        @Override
                                                        public void onResponse(Call<GetMobileAgentDashboardSettingResponse> call, Response<GetMobileAgentDashboardSettingResponse> response) {
                                                            // An HTTP error, an empty body or a
                                                            // state/description mismatch each save null
                                                            // settings, so the presenter always gets one call.
                                                            if (response.isSuccessful()) {
                                                                if (response.body() != null) {
                                                                    if (response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                                                                        loginPresenter.saveUserSettings(response.body());
                                                                    } else {
                                                                        loginPresenter.saveUserSettings(null);
                                                                    }
                                                                } else {
                                                                    loginPresenter.saveUserSettings(null);
                                                                }
                                                            } else {
                                                                loginPresenter.saveUserSettings(null);
                                                            }
                                                            // Runs after whichever branch above ran, so a
                                                            // rejected settings response still counts toward
                                                            // completion.
                                                            finishStep(pending);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<GetMobileAgentDashboardSettingResponse> call, Throwable t) {
                                                            // A network failure also saves null settings and
                                                            // counts as finished.
                                                            loginPresenter.saveUserSettings(null);
                                                            finishStep(pending);
                                                        }
                                                    });
                                                } else {
                                                    // Shows the admin server's own description for a
                                                    // rejected login.
                                                    loginPresenter.loginError(response.body().getDescription());
                                                }
                                            } else {
                                                // A body without an admin result is treated the same
                                                // as a missing body.
                                                loginPresenter.loginError(context.getResources().getString(R.string.invalid_response_admin_login_api));
                                            }
                                        } else {
                                            loginPresenter.loginError(context.getResources().getString(R.string.invalid_response_admin_login_api));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AdminLoginResponse> call, Throwable t) {
                                        // A network failure on the admin login ends the flow, so
                                        // neither parallel call is started.
                                        loginPresenter.loginError(context.getResources().getString(R.string.server_connection_error));
                                    }
                                });
                            } else {
                                // Hard-coded text rather than a string resource, shown when the
                                // mobile agent is disabled.
                                loginPresenter.loginError("Your Acme Fleet account is not subscribed to this service. Please contact Acme Fleet Sales (sales@acmefleet.example) for additional information and to enable.");
                            }
                        } else {
                            // Shows the server's status description when the code or description
                            // did not match.
                            loginPresenter.loginError(response.body().getStatus().getDescription());
                        }
                    } else {
                        // A body without a status gets the same resource message as a missing
                        // body.
                        loginPresenter.loginError(context.getResources().getString(R.string.invalid_response_mobile_user_login_api));
                    }
                } else {
                    loginPresenter.loginError(context.getResources().getString(R.string.invalid_response_mobile_user_login_api));
                }
            }

            @Override
            public void onFailure(Call<MobileUserLoginResponse> call, Throwable t) {
                // A network failure on the first call ends the flow before any data is saved.
                loginPresenter.loginError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * decrementAndGet is atomic, so only the call that takes the count from 1 to 0 calls
     * loginSuccess, e.g. the first finished call goes 2 to 1 and the second goes 1 to 0, in either
     * order.
     */
    private void finishStep(AtomicInteger pending) {
        if (pending.decrementAndGet() == 0) {
            loginPresenter.loginSuccess();
        }
    }
}
