/*
 * Backs the add-ons and charges screen with three asynchronous Retrofit calls: one loads the
 * available add-ons, one updates a rental and one updates a reservation. Each call builds its
 * request, rebuilds the API client with the stored activation token, enqueues the call and later
 * reports exactly one outcome to the presenter. The outcomes are a success callback,
 * onActivationCodeNotValid for HTTP 401, or an error. No result is returned to the caller
 * directly. The presenter passed to the constructor receives every outcome.
 */
package com.dorrilor.mobileagentpro.ui.manageAddOns;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.GetAddOnsRequest;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.request.UpdateRentalRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateReservationRequest;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateReservationResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageAddOnsRepository {

    Context context;
    RestfulAPIs restfulAPIs;
    LoginPreferenceUtil loginPreferenceUtil;
    private ManageAddOnsPresenter presenter;

    ManageAddOnsRepository(Context context, ManageAddOnsPresenter presenter) {
        this.presenter = presenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        // The client built here passes an empty string where the methods pass the activation
        // token; each method replaces it before sending anything.
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                "").create(RestfulAPIs.class);
    }

    /**
     * Sends the stored location id with the given type and inventory values. The location id is
     * parsed with Integer.parseInt, so a non-numeric stored value throws NumberFormatException
     * before any request is made.
     */
    void getAddOns(int type, int inventory) {

        GetAddOnsRequest getAddOnsRequest = new GetAddOnsRequest(Integer.parseInt(loginPreferenceUtil.getLocationId()),
                type, inventory);

        loginPreferenceUtil = new LoginPreferenceUtil(context);

        // Rebuilt with the activation token as the third argument, replacing the client made in
        // the constructor with an empty one.
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        Call<GetAddOnsResponse> getAddOns = restfulAPIs.getAddOns(getAddOnsRequest);

        // enqueue returns at once; the callback runs later, so the presenter must still be able to
        // handle results after this method has returned.
        getAddOns.enqueue(new Callback<GetAddOnsResponse>() {
            @Override
            public void onResponse(Call<GetAddOnsResponse> call, Response<GetAddOnsResponse> response) {
                if (response.isSuccessful()) {

                    // Success needs three things: a body, a state equal to true, and a non-null
                    // result list.
                    if (response.body() != null && response.body().getState().equals(true) && response.body().getGetAddOnsResult() != null) {

                        // An empty list is not passed on as a success; it is reported through
                        // onError with the no_add_ons message.
                        if (response.body().getGetAddOnsResult().size() > 0) {
                            presenter.onGeAddOnsSuccess(response.body().getGetAddOnsResult());
                        } else {
                            presenter.onError(context.getResources().getString(R.string.no_add_ons));
                        }
                    } else {
                        // A null body also reaches this branch and gets the invalid-response
                        // message instead of the description.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_addons_charges));
                    }

                } else if (response.code() == 401) {
                    // HTTP 401 is treated as an invalid activation code, not as a general error.
                    presenter.onActivationCodeNotValid();
                } else {
                    presenter.onError(context.getResources().getString(R.string.invalid_response_get_addons_charges));
                }
            }

            @Override
            public void onFailure(Call<GetAddOnsResponse> call, Throwable t) {
                // Transport failures here go to onNetworkError, while the two update methods
                // report them through onError with server_connection_error.
                presenter.onNetworkError();
            }
        });
    }


    /**
     * Empty id lists are sent as a single -1 entry, for example an empty discount list becomes
     * [-1]. The caller's lists are changed in place, so they must be mutable; an immutable empty
     * list would throw on add. getQuoteWithoutUpdate is unboxed in the callback, so it must not be
     * null.
     */
    void updateRental(int rentalId, List<Integer> addOnIdList, List<Integer> miscChargeIdList, List<Integer> discountIdList,
                      String notes, Boolean getQuoteWithoutUpdate, RateValues selectedRateValues, Integer rentalCustomerId) {

        if (addOnIdList.size() == 0) {
            addOnIdList.add(-1);
        }
        if (miscChargeIdList.size() == 0) {
            miscChargeIdList.add(-1);
        }
        if (discountIdList.size() == 0) {
            discountIdList.add(-1);
        }

        // The constructor takes misc charge ids before add-on ids, while UpdateReservationRequest
        // takes add-on ids first, so the order matters when editing either call.
        UpdateRentalRequest updateRentalRequest = new UpdateRentalRequest(miscChargeIdList, addOnIdList, discountIdList, rentalId,
                getQuoteWithoutUpdate, notes, loginPreferenceUtil.getMail(), selectedRateValues, rentalCustomerId);

        loginPreferenceUtil = new LoginPreferenceUtil(context);

        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        Call<UpdateRentalResponse> getUpdateRentalMiscCharges = restfulAPIs.updateRental(updateRentalRequest);

        getUpdateRentalMiscCharges.enqueue(new Callback<UpdateRentalResponse>() {
            @Override
            public void onResponse(Call<UpdateRentalResponse> call, Response<UpdateRentalResponse> response) {

                if (response.isSuccessful()) {

                    // A successful HTTP reply counts as success only when the state is true and
                    // the description is exactly "Succeeded". Any other description is shown to
                    // the user as the error text.
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // In quote mode the calculated quote is passed to
                        // onGetChargesSummarySuccess; otherwise only a completion callback is
                        // made, with no data.
                        if (getQuoteWithoutUpdate) {

                            presenter.onGetChargesSummarySuccess(response.body().getUpdateRentalResult().getQuoteCalculateDTO());
                        } else {

                            presenter.onUpdateRentalMiscChargesSuccess();
                        }
                    } else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_rental));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else {
                    presenter.onError(context.getString(R.string.invalid_response_update_rental));
                }
            }

            @Override
            public void onFailure(Call<UpdateRentalResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Same flow as updateRental, but it takes separate notes for add-ons and for charges, and it
     * has no customer id. The same -1 placeholder rule and the same non-null requirement on
     * getQuoteWithoutUpdate apply.
     */
    void updateReservation(int reservationId, List<Integer> addOnIdList, List<Integer> miscChargeIdList, List<Integer> discountIdList,
                           String addOnsNotes, String chargesNotes, Boolean getQuoteWithoutUpdate, RateValues selectedRateValues) {

        if (addOnIdList.size() == 0) {
            addOnIdList.add(-1);
        }
        if (miscChargeIdList.size() == 0) {
            miscChargeIdList.add(-1);
        }
        if (discountIdList.size() == 0) {
            discountIdList.add(-1);
        }

        UpdateReservationRequest updateReservationRequest = new UpdateReservationRequest(addOnIdList, miscChargeIdList, discountIdList,
                reservationId, addOnsNotes, chargesNotes, getQuoteWithoutUpdate, loginPreferenceUtil.getMail(), selectedRateValues);

        loginPreferenceUtil = new LoginPreferenceUtil(context);

        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(),
                loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        Call<UpdateReservationResponse> getUpdateReservationMiscCharges = restfulAPIs.updateReservation(updateReservationRequest);

        getUpdateReservationMiscCharges.enqueue(new Callback<UpdateReservationResponse>() {
            @Override
            public void onResponse(Call<UpdateReservationResponse> call, Response<UpdateReservationResponse> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        if (getQuoteWithoutUpdate) {
                            presenter.onGetChargesSummarySuccess(response.body().getUpdateReservationResult().getQuoteCalculateDTO());
                        } else {
                            presenter.onUpdateReservationMiscChargesSuccess();
                        }
                    } else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_reservation));
                    }
                } else if (response.code() == 401) {
                    presenter.onActivationCodeNotValid();
                } else {
                    presenter.onError(context.getString(R.string.invalid_response_update_reservation));
                }
            }

            @Override
            public void onFailure(Call<UpdateReservationResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }
}
