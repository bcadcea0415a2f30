/*
 * Performs the payment screen's server calls with Retrofit and reports each outcome to
 * PaymentPresenter. Every request method reads the server name, client ID and activation token
 * from LoginPreferenceUtil, builds a client, creates the RestfulAPIs proxy and enqueues one
 * asynchronous call. Each response handler follows the same ladder: a body with state true and
 * description exactly "Succeeded" goes to the matching success callback, and other bodies go to
 * onError. HTTP 401 goes to onActivationCodeNotValid, while other HTTP codes and transport
 * failures go to onError with a local string. Adding a card is the one chained flow: getPayMethods
 * resolves the card type, then continueAddNewCreditCard posts the card.
 */
package com.dorrilor.mobileagentpro.ui.payment;

import android.content.Context;
import android.util.Log;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.AddCashPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.AddNewCreditCardRequest;
import com.dorrilor.mobileagentpro.models.request.ProcessRentalPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.ProcessReservationsPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.SavePendingTransactionRequest;
import com.dorrilor.mobileagentpro.models.response.AddCashPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.AddNewCreditCardResponse;
import com.dorrilor.mobileagentpro.models.response.CheckTransactionStatusResponse;
import com.dorrilor.mobileagentpro.models.response.CustomerCreditCard;
import com.dorrilor.mobileagentpro.models.response.GetCustomerInfoResponse;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.PayMethod;
import com.dorrilor.mobileagentpro.models.response.ProcessRentalPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.ProcessReservationsPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.SavePendingTransactionResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymentRepository {

    /**
     * Receives every outcome; set once in the constructor and used from inside the asynchronous
     * callbacks.
     */
    private PaymentPresenter paymentPresenter;
    private Context context;
    /**
     * Overwritten by each request method before use, so a call made after the stored server name
     * or token changes uses the new values.
     */
    private RestfulAPIs restfulAPIs;
    /**
     * Recreated per request; its values are copied into locals at once, so a later reassignment
     * does not affect a call already enqueued.
     */
    LoginPreferenceUtil loginPreferenceUtil;

    /**
     * No client is built here; connection details are read later, inside each request method.
     */
    public PaymentRepository(PaymentPresenter paymentPresenter, Context context) {
        this.paymentPresenter = paymentPresenter;
        this.context = context;
    }

    /**
     * Fetches the customer's information and passes its card list and company ID to the presenter.
     */
    void getCustomerCreditCards(int customerId) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        // The Retrofit client is rebuilt from the three stored values on every request, the same
        // way in each method below.
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        // The customer ID is sent as a string, e.g. 42 becomes "42".
        Call<GetCustomerInfoResponse> getCustomerInfo = restfulAPIs.getCustomerInformation(String.valueOf(customerId));
        getCustomerInfo.enqueue(new Callback<GetCustomerInfoResponse>() {
            @Override
            public void onResponse(Call<GetCustomerInfoResponse> call, Response<GetCustomerInfoResponse> response) {
                // When HTTP succeeds but state is false, onError receives the server's own
                // description, or the invalid-response message when the body is empty.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        // The match is exact and case-sensitive: a true state with any other text,
                        // e.g. "Customer not found", is shown as an error with that text.
                        if (description.equals("Succeeded")) {
                            List<CustomerCreditCard> customerCreditCards = response.body().getGetCustomerInfoResult().getCustomerCreditCards();
                            // Both branches report success; when the server sends no card list,
                            // the view receives null rather than an empty list, so
                            // bindCustomerCreditCards must accept null.
                            if (customerCreditCards != null) {
                                paymentPresenter.onGetCustomerCreditCardsSuccess(response.body().getGetCustomerInfoResult().getCustomerCreditCards(), response.body().getGetCustomerInfoResult().getCustomerInfo().getCompanyId());
                            } else {
                                paymentPresenter.onGetCustomerCreditCardsSuccess(null, response.body().getGetCustomerInfoResult().getCustomerInfo().getCompanyId());
                            }
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_customer_info));
                    }
                } else {
                    // A 401 is not shown as an error; the presenter logs out instead.
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        // Any other non-2xx code, e.g. 500, shows the endpoint's own
                        // invalid-response string, since Retrofit leaves the body null for such
                        // codes.
                        paymentPresenter.onError(context.getString(R.string.invalid_response_get_customer_info));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCustomerInfoResponse> call, Throwable t) {
                // Transport problems, such as no network or a body that cannot be converted, land
                // here and all share the connection error text.
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Adding a card takes two requests: getPayMethods resolves the card type string to a PayMethod
     * and then calls continueAddNewCreditCard itself.
     */
    void addNewCreditCard(String cardType, int customerId, String creditCardNumber, String cardHolder, int expiryMonth, int expiryYear) {
        getPayMethods(cardType, customerId, creditCardNumber, cardHolder, expiryMonth, expiryYear);
    }

    /**
     * Second step of adding a card; payMethod is whatever getPayMethods matched, placed into the
     * request unchanged, null included.
     */
    void continueAddNewCreditCard(PayMethod payMethod, int customerId, String creditCardNumber, String cardHolder, int expiryMonth, int expiryYear) {
        AddNewCreditCardRequest addNewCreditCardRequest = new AddNewCreditCardRequest(payMethod, customerId, creditCardNumber, cardHolder, expiryMonth, expiryYear);
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<AddNewCreditCardResponse> addNewCreditCard = restfulAPIs.addNewCustomerCreditCard(addNewCreditCardRequest);
        addNewCreditCard.enqueue(new Callback<AddNewCreditCardResponse>() {
            @Override
            public void onResponse(Call<AddNewCreditCardResponse> call, Response<AddNewCreditCardResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        if (description.equals("Succeeded")) {
                            // Success carries no data; the presenter shows a confirmation and
                            // switches back to the payment fragment.
                            paymentPresenter.onAddNewCreditCardSuccess();
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_add_customer_credit_card));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        paymentPresenter.onError(context.getString(R.string.invalid_response_add_customer_credit_card));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddNewCreditCardResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Only cardType is used in this step; the other arguments are carried through unchanged to
     * continueAddNewCreditCard.
     */
    void getPayMethods(String cardType, int customerId, String creditCardNumber, String cardHolder, int expiryMonth, int expiryYear) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<GetPayMethodsResponse> getPayMethods = restfulAPIs.getPayMethods();
        getPayMethods.enqueue(new Callback<GetPayMethodsResponse>() {
            @Override
            public void onResponse(Call<GetPayMethodsResponse> call, Response<GetPayMethodsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        if (description.equals("Succeeded")) {
                            // Pick the pay method whose name matches the card type; null if none matches
                            PayMethod paymethod = null;
                            List<PayMethod> payMethods = response.body().getGetPayMethodsResult();
                            // The first match wins; e.g. cardType "visa" against methods named
                            // "Cash" and "VISA" picks "VISA" and stops the loop.
                            for (PayMethod payMeth: payMethods) {
                                if (payMeth.getPayMethod().equalsIgnoreCase(cardType)) {
                                    paymethod = payMeth;
                                    break;
                                }
                            }
                            // Reached only on the success path; any error branch of this request
                            // ends the flow without posting the card, and the presenter hides the
                            // dialog there.
                            continueAddNewCreditCard(paymethod, customerId, creditCardNumber, cardHolder, expiryMonth, expiryYear);
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_get_pay_methods));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        // A failure of this first step uses the pay-methods string, so the user
                        // can tell which of the two requests failed.
                        paymentPresenter.onError(context.getString(R.string.invalid_response_get_pay_methods));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPayMethodsResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Builds the request from all six arguments and logs its toString at verbose level before
     * sending.
     */
    void processReservationPayment(String code, int payMethodId, Double amount, int customerId, String zipCode, Boolean total) {
        ProcessReservationsPaymentRequest processReservationsPaymentRequest = new ProcessReservationsPaymentRequest(code, payMethodId, amount, customerId, zipCode, total);
        Log.v("tagg", processReservationsPaymentRequest.toString());
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<ProcessReservationsPaymentResponse> processReservationPayment = restfulAPIs.processReservationPayment(processReservationsPaymentRequest);
        processReservationPayment.enqueue(new Callback<ProcessReservationsPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessReservationsPaymentResponse> call, Response<ProcessReservationsPaymentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        // For payments, "Succeeded" with state true is the only case that clears
                        // the amount; any other description leaves the entered amount in place
                        // behind the error dialog.
                        if (description.equals("Succeeded")) {
                            // Nothing from the response body beyond state and description is used
                            // on success.
                            paymentPresenter.onProcessReservationPaymentSuccess();
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_process_reservation_payment));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        // Reservation payments have their own invalid-response string, shared by
                        // the empty-body and non-2xx cases.
                        paymentPresenter.onError(context.getString(R.string.invalid_response_process_reservation_payment));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessReservationsPaymentResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Same flow as processReservationPayment, but through the rental endpoint with its own request
     * type and error string.
     */
    void processRentalPayment(String code, int payMethodId, Double amount, int customerId, String zipCode, Boolean total) {
        ProcessRentalPaymentRequest processRentalPaymentRequest = new ProcessRentalPaymentRequest(code, payMethodId, amount, customerId, zipCode, total);
        Log.v("tagg", processRentalPaymentRequest.toString());
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<ProcessRentalPaymentResponse> processReservationPayment = restfulAPIs.processRentalPayment(processRentalPaymentRequest);
        processReservationPayment.enqueue(new Callback<ProcessRentalPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessRentalPaymentResponse> call, Response<ProcessRentalPaymentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        if (description.equals("Succeeded")) {
                            // Shares the presenter's processed message and amount clearing with
                            // the reservation and cash payments.
                            paymentPresenter.onProcessRentalPaymentSuccess();
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_process_rental_payment));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        paymentPresenter.onError(context.getString(R.string.invalid_response_process_rental_payment));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProcessRentalPaymentResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Cash payments carry no pay method, zip code or total flag; customerId and locationId are
     * boxed Integers passed straight into the request.
     */
    void processCashPayment(String code, Integer customerId, Integer locationId, Double amount) {
        AddCashPaymentRequest addCashPaymentRequest = new AddCashPaymentRequest(code, customerId, locationId, amount);
        Log.v("tagg", addCashPaymentRequest.toString());
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<AddCashPaymentResponse> processReservationPayment = restfulAPIs.addCashPayment(addCashPaymentRequest);
        processReservationPayment.enqueue(new Callback<AddCashPaymentResponse>() {
            @Override
            public void onResponse(Call<AddCashPaymentResponse> call, Response<AddCashPaymentResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        if (description.equals("Succeeded")) {
                            // Like the card payments, success here shows the processed message and
                            // clears the amount.
                            paymentPresenter.onProcessCashPaymentSuccess();
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_add_cash_payment));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        paymentPresenter.onError(context.getString(R.string.invalid_response_add_cash_payment));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddCashPaymentResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Saves a transaction as pending; the presenter opens a web view for the returned ID, and
     * checkTransactionStatus can later ask how it ended.
     */
    void savePendingTransaction(SavePendingTransactionRequest savePendingTransactionRequest) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        Call<SavePendingTransactionResponse> savePendingTransactions = restfulAPIs.savePendingTransaction(savePendingTransactionRequest);
        savePendingTransactions.enqueue(new Callback<SavePendingTransactionResponse>() {
            @Override
            public void onResponse(Call<SavePendingTransactionResponse> call, Response<SavePendingTransactionResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        if (description.equals("Succeeded")) {
                            // Unlike the payment calls, this handler reads a nested result object,
                            // and its transaction ID is what the web view receives.
                            paymentPresenter.onSavePendingTransactionSuccess(response.body().getSavePendingTransactionResult().getTransactionId());
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_save_pending_transaction));
                    }
                } else {
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        paymentPresenter.onError(context.getString(R.string.invalid_response_save_pending_transaction));
                    }
                }
            }

            @Override
            public void onFailure(Call<SavePendingTransactionResponse> call, Throwable t) {
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Queries the outcome of a transaction by ID, such as one returned earlier by
     * savePendingTransaction.
     */
    void checkTransactionStatus(int transactionId) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        String serverName = loginPreferenceUtil.getServerName();
        String clientId = loginPreferenceUtil.getClientID();
        String activationCode = loginPreferenceUtil.getActivationToken();
        Retrofit client = RetrofitService.getClientService(serverName, clientId, activationCode);
        restfulAPIs = client.create(RestfulAPIs.class);

        // The ID is passed to the endpoint as an int, unlike the customer lookup, which sends a
        // string.
        Call<CheckTransactionStatusResponse> checkTransactionStatus = restfulAPIs.checkTransactionStatus(transactionId);
        checkTransactionStatus.enqueue(new Callback<CheckTransactionStatusResponse>() {
            @Override
            public void onResponse(Call<CheckTransactionStatusResponse> call, Response<CheckTransactionStatusResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState()) {
                        String description = response.body().getDescription();
                        // Here "Succeeded" only means the query worked; the boolean result says
                        // whether the transaction itself succeeded and goes to the view as is.
                        if (description.equals("Succeeded")) {
                            paymentPresenter.onCheckTransactionSuccess(response.body().getResult());
                        } else {
                            paymentPresenter.onError(response.body().getDescription());
                        }
                    } else {
                        paymentPresenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_check_transaction));
                    }
                } else {
                    // As in every handler, a 401 triggers logout rather than a dialog.
                    if (response.code() == 401) {
                        paymentPresenter.onActivationCodeNotValid();
                    } else {
                        paymentPresenter.onError(context.getString(R.string.invalid_response_check_transaction));
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckTransactionStatusResponse> call, Throwable t) {
                // Any transport failure shows the shared connection error; no transaction status
                // reaches the view in that case.
                paymentPresenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }
}
