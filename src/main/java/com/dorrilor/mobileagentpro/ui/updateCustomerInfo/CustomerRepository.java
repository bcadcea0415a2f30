/*
 * Loads and submits customer data for the update-customer screen through REST calls, and reports
 * every outcome to the presenter as callbacks. Each request method rebuilds the API client from
 * the stored server name, client id and activation token, then enqueues an asynchronous call. Each
 * reply maps to a success callback, to onActivationCodeNotValid for HTTP 401, or to onError with
 * the server's description or a fixed resource string. Two cached fields link the calls: a
 * customer lookup or a barcode save stores its result and then starts getCountries and getStates,
 * whose callbacks read those fields to decide what to pass on. The two lookups run at the same
 * time, so their replies may arrive in either order.
 */
package com.dorrilor.mobileagentpro.ui.updateCustomerInfo;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AddNewCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateCustomerRequest;
import com.dorrilor.mobileagentpro.models.response.AddNewCustomerResponse;
import com.dorrilor.mobileagentpro.models.response.CreateSessionResponse;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.models.response.GetCountriesResponse;
import com.dorrilor.mobileagentpro.models.response.GetCustomerInfoResponse;
import com.dorrilor.mobileagentpro.models.response.GetMinimumAgeResponse;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.GetStatesResponse;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResponse;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResult;
import com.dorrilor.mobileagentpro.models.response.TextFromYotiREsponse;
import com.dorrilor.mobileagentpro.models.response.UpdateCustomerResponse;
import com.dorrilor.mobileagentpro.models.response.UploadCustomerScannedFileResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import okhttp3.MultipartBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances are built with package access and report only through the presenter. No method returns
 * data to its caller.
 */
public class CustomerRepository {

    /**
     * Used to resolve the fallback error strings, and in getPayMethods to build a fresh preference
     * helper.
     */
    Context context;
    /**
     * Receives every result and error. Retrofit's enqueue on Android delivers these callbacks on
     * the main thread by default.
     */
    UpdateCustomerInfoPresenter presenter;
    /**
     * Reassigned at the start of every request, so each call uses the server name, client id and
     * token stored at that moment, not the ones read at construction.
     */
    private RestfulAPIs restfulAPIs;
    /**
     * Supplies server name, client id, activation token and location id. The client id and
     * location id are read as strings and parsed where an int is needed.
     */
    private LoginPreferenceUtil loginPreferenceUtil;
    /**
     * Set only by a successful customer lookup, and null until then. The shown code never clears
     * it afterwards, so once set, every later countries or states reply takes the record branch.
     */
    CustomerInfo customerInfo;
    /**
     * Set only by a successful barcode save. Like customerInfo, it persists for the life of the
     * repository and steers later countries and states replies.
     */
    SaveUnparsedBarcodeResult barcodeResult;

    /**
     * Builds an initial client and starts both caches as null, which the lookup callbacks read as
     * the new-customer case.
     */
    CustomerRepository(Context context, UpdateCustomerInfoPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        customerInfo = null;
        barcodeResult = null;
    }

    /**
     * A customerId of -1 means a new customer: no lookup is made, and countries and states load
     * with no preselection. Any other id fetches the record first. Only when that succeeds and
     * contains a CustomerInfo do the two lookups start, so a failed or empty lookup leaves the
     * form without country and state lists.
     */
    void getCustomerInformation(int customerId) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        if(customerId != -1) {
            retrofit2.Call<GetCustomerInfoResponse> call = restfulAPIs.getCustomerInformation(String.valueOf(customerId));
            call.enqueue(new Callback<GetCustomerInfoResponse>() {
                @Override
                public void onResponse(retrofit2.Call<GetCustomerInfoResponse> call, Response<GetCustomerInfoResponse> response) {

                    if (response.isSuccessful()) {
                        // Success needs a non-null body, a true state flag and a description
                        // exactly equal to "Succeeded". The comparison is case-sensitive, so
                        // "succeeded" counts as an error and its text goes to onError.
                        if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                            // Cached rather than sent at once, because getStates' callback hands
                            // the record to the presenter only after the states list has been
                            // delivered.
                            customerInfo = response.body().getGetCustomerInfoResult().getCustomerInfo();

                            if (customerInfo != null) {
                                // The record's country code becomes the preselected country.
                                // getCountries and getStates are both enqueued here, without
                                // waiting for each other.
                                getCountries(customerInfo.getCountryCode());
                                getStates();
                            }

                        } else {
                            // With a null body there is no server description, so the fixed
                            // lookup-error string is shown instead.
                            presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_customer_info));
                        }
                    } else {
                        // A 401 reports the activation token as rejected. Every other non-2xx code
                        // shares one generic message.
                        if (response.code() == 401) {
                            presenter.onActivationCodeNotValid();
                        } else {
                            presenter.onError(context.getString(R.string.invalid_response_get_customer_info));
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<GetCustomerInfoResponse> call, Throwable t) {
                    // onFailure covers transport-level problems such as no connection, a timeout
                    // or an unreadable body. HTTP error codes arrive in onResponse instead.
                    presenter.onError(context.getString(R.string.server_connection_error));
                }
            });
        }else{
            // With both caches still null, getCountries reaches only its null-selection check, and
            // getStates takes its blank-form branch.
            getCountries(null);
            getStates();
        }
    }

    /**
     * Passes selectedCountryCode through unchanged. On success, onGetCountriesSuccess runs once
     * for each of the three independent checks that hold. Example: with customerInfo cached and a
     * selection "X", it runs once; if that record's code were null, the first and third checks
     * would both hold, so it runs twice.
     */
    void getCountries(final String selectedCountryCode) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<GetCountriesResponse> call = restfulAPIs.getCountries();
        call.enqueue(new Callback<GetCountriesResponse>() {
            @Override
            public void onResponse(retrofit2.Call<GetCountriesResponse> call, Response<GetCountriesResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // Fires whenever a customer record is cached, regardless of the selection
                        // passed in.
                        if(customerInfo != null)
                            presenter.onGetCountriesSuccess(response.body().getCountriesList(), selectedCountryCode);

                        // Fires whenever a barcode result is cached. When both caches are set,
                        // this runs in addition to the record check.
                        if(barcodeResult != null)
                            presenter.onGetCountriesSuccess(response.body().getCountriesList(), selectedCountryCode);

                        // The new-customer path. It passes null explicitly, which matches the
                        // parameter here anyway.
                        if(selectedCountryCode == null)
                            presenter.onGetCountriesSuccess(response.body().getCountriesList(), null);

                    } else {
                        // Same fallback rule as the lookup: the server's description if a body
                        // exists, otherwise the fixed countries error string.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_countries));
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_get_countries));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetCountriesResponse> call, Throwable t) {
                // Every method maps transport failures to the same connection-error string, so the
                // presenter cannot tell which request failed.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * The selected state comes from the cached fields, not from a parameter. With a cached
     * customerInfo, its state code is used and the record is handed on. Otherwise, without a
     * barcode, a null selection is used with an empty CustomerInfo. A cached barcodeResult then
     * causes a pass with the barcode's address state, so the form's record keeps its id and e-mail.
     */
    void getStates() {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<GetStatesResponse> call = restfulAPIs.getStates();
        call.enqueue(new Callback<GetStatesResponse>() {
            @Override
            public void onResponse(retrofit2.Call<GetStatesResponse> call, Response<GetStatesResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // A cached record takes precedence. The else-if ensures the blank
                        // CustomerInfo is sent only when neither cache is set.
                        if(customerInfo != null) {
                            presenter.onGetStatesSuccess(response.body().getStatesList(), customerInfo.getStateCode());
                            presenter.onGetUserInfoSuccess(customerInfo);
                        }else if (barcodeResult == null) {
                            presenter.onGetStatesSuccess(response.body().getStatesList(), null);
                            presenter.onGetUserInfoSuccess(new CustomerInfo());
                        }

                        // Independent of the branch above, so with both caches set the presenter
                        // gets two states deliveries: first with the record's state code, then
                        // with the barcode's address state.
                        if(barcodeResult != null) {
                            presenter.onGetStatesSuccess(response.body().getStatesList(), barcodeResult.getAddressState());
                            // The barcode result reaches the presenter only here, after states
                            // load, not directly from saveUnparsedBarcode.
                            presenter.onSaveUnparsedBarcodeSuccess(barcodeResult);
                        }

                    } else {
                        // Uses the server's description when a body exists, otherwise the fixed
                        // states error string.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_states));
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_get_states));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetStatesResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Sends the request as given. A success carries no payload to the presenter; it only signals
     * completion.
     */
    void updateCustomerInformation(UpdateCustomerRequest request) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        // Each call builds a fresh client first, so a token changed since the last request takes
        // effect here.
        retrofit2.Call<UpdateCustomerResponse> call = restfulAPIs.updateCustomerInfo(request);
        call.enqueue(new Callback<UpdateCustomerResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UpdateCustomerResponse> call, Response<UpdateCustomerResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        presenter.onUpdateCustomerInfoSuccess();

                    } else {
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_update_customer_info));
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_update_customer_info));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UpdateCustomerResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * isYoti is not sent to the server. It only travels through to onAddNewCustomerSuccess with
     * the new customer id, so the presenter can tell which flow created the customer.
     */
    void addNewCustomer(AddNewCustomerRequest request, final boolean isYoti) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        // The stored location id is a string. Integer.valueOf throws NumberFormatException if it
        // is not a decimal integer, and that happens before any request is enqueued.
        request.setLocationId(Integer.valueOf(loginPreferenceUtil.getLocationId()));

        retrofit2.Call<AddNewCustomerResponse> call = restfulAPIs.addNewCustomer(request);
        call.enqueue(new Callback<AddNewCustomerResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AddNewCustomerResponse> call, Response<AddNewCustomerResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // The server-assigned customer id is read from the nested result; the
                        // presenter gets it together with the isYoti flag.
                        presenter.onAddNewCustomerSuccess(response.body().getAddNewCustomerResult().getCustomerID(), isYoti);

                    } else {
                        if (response.body() != null) {
                            presenter.onError(response.body().getDescription());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        // As elsewhere, a 401 reports the activation token as rejected rather than
                        // as an ordinary error.
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_update_customer_info));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AddNewCustomerResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Sends the raw scanned text along with the customer id. The parsed result is cached, then the
     * countries and states lookups run with the barcode's issuing country preselected, and
     * getStates later applies its address state.
     */
    public void saveUnparsedBarcode(int customerID, String scannedBarcode) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<SaveUnparsedBarcodeResponse> call = restfulAPIs.saveUnparsedBarcode(scannedBarcode, customerID);
        call.enqueue(new Callback<SaveUnparsedBarcodeResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SaveUnparsedBarcodeResponse> call, Response<SaveUnparsedBarcodeResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // Stored before the lookups start, so their callbacks see it. A null
                        // result stops the flow with no callback to the presenter.
                        barcodeResult = response.body().getSaveUnparsedBarcodeResult();

                        if(barcodeResult != null) {
                            // The issuing country becomes the country selection.
                            getCountries(barcodeResult.getIssuingCountry());
                            getStates();
                        }

                    } else {
                        // Falls back to the barcode error string when the body is null.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_save_unparsed_barcode));
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_save_unparsed_barcode));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SaveUnparsedBarcodeResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Uploads one multipart part for the given customer id. The part is sent exactly as built by
     * the caller.
     */
    public void uploadCustomerScannedFile(MultipartBody.Part body, int nextCustomerId) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<UploadCustomerScannedFileResponse> call = restfulAPIs.uploadCustomerScannedFile(body, nextCustomerId);
        call.enqueue(new Callback<UploadCustomerScannedFileResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UploadCustomerScannedFileResponse> call, Response<UploadCustomerScannedFileResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // Success carries no data; the presenter is only told that the upload
                        // finished.
                        presenter.onUploadCustomerScannedFileSuccess();

                    } else {
                        // Falls back to the upload error string when the body is null.
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_save_uploadCustomerScannedFile));
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_save_uploadCustomerScannedFile));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UploadCustomerScannedFileResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });

    }

    /**
     * Asks for the minimum age at the stored location. Integer.parseInt throws
     * NumberFormatException if the stored location id is not numeric, before the call is enqueued.
     */
    void getMinimumAge() {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<GetMinimumAgeResponse> call = restfulAPIs.getMinimumAge(Integer.parseInt(loginPreferenceUtil.getLocationId()));
        call.enqueue(new Callback<GetMinimumAgeResponse>() {
            @Override
            public void onResponse(retrofit2.Call<GetMinimumAgeResponse> call, Response<GetMinimumAgeResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // The result value is passed to the presenter as returned, with no range
                        // check here.
                        presenter.onGetMinimumAgeSuccess(response.body().getResult());

                    } else {
                        if (response.body() != null) {
                            presenter.onError(response.body().getDescription());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_get_minimum_age));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetMinimumAgeResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Sends the stored client id, parsed to an int, together with the customer id. On success the
     * presenter receives the session id and token, and the session id is what getTextFromYoti
     * later expects.
     */
    void createYotiSession(int customerId) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        // Integer.parseInt throws NumberFormatException if the stored client id is not a decimal
        // integer.
        retrofit2.Call<CreateSessionResponse> call = restfulAPIs.createYotiSession(Integer.parseInt(loginPreferenceUtil.getClientID()), customerId);
        call.enqueue(new Callback<CreateSessionResponse>() {
            @Override
            public void onResponse(final retrofit2.Call<CreateSessionResponse> call, Response<CreateSessionResponse> response) {

                if (response.isSuccessful()) {
                    // This response type exposes its flag as isState rather than getState, but the
                    // success rule is the same three-part test.
                    if (response.body() != null && response.body().isState() && response.body().getDescription().equals("Succeeded")) {
                        presenter.onCreateYotiSessionSuccess(response.body().getResult().getSessionId(), response.body().getResult().getSessionToken());
                    } else {
                        if (response.body() != null) {
                            presenter.onError(response.body().getDescription());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        presenter.onError(context.getString(R.string.invalid_response_create_session));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CreateSessionResponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Requests the extracted document text for a session id. On success the whole response body
     * goes to the presenter, which reads the fields it needs.
     */
    void getTextFromYoti(String sessionId) {
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<TextFromYotiREsponse> call = restfulAPIs.getTextFromYoti(sessionId);
        call.enqueue(new Callback<TextFromYotiREsponse>() {
            @Override
            public void onResponse(retrofit2.Call<TextFromYotiREsponse> call, Response<TextFromYotiREsponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isState() && response.body().getDescription().equals("Succeeded")) {
                        // The full body is passed on rather than a single field.
                        presenter.onGetTextFromYotiSuccess(response.body());
                    } else {
                        if (response.body() != null) {
                            presenter.onError(response.body().getDescription());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        // Non-401 HTTP errors use the document-extraction message.
                        presenter.onError(context.getString(R.string.invalid_response_document_data_extraction));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TextFromYotiREsponse> call, Throwable t) {
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Unlike the other requests, this one rebuilds the preference helper from the context before
     * building the client, replacing the instance created by the constructor. On success the
     * presenter receives the whole response body.
     */
    void getPayMethods() {

        loginPreferenceUtil = new LoginPreferenceUtil(context);
        restfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(), loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        retrofit2.Call<GetPayMethodsResponse> call = restfulAPIs.getPayMethods();
        call.enqueue(new Callback<GetPayMethodsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<GetPayMethodsResponse> call, Response<GetPayMethodsResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // The presenter gets the entire response, not just a list.
                        presenter.onGetPayMethodsSuccess(response.body());
                    } else {
                        if (response.body() != null) {
                            presenter.onError(response.body().getDescription());
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        presenter.onActivationCodeNotValid();
                    } else {
                        // Non-401 HTTP errors use the pay-methods message.
                        presenter.onError(context.getString(R.string.invalid_response_get_pay_methods));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetPayMethodsResponse> call, Throwable t) {
                // Transport failures report the shared connection-error string.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }
}
