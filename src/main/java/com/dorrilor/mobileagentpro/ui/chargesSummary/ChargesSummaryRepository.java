/*
 * Wraps the server calls behind the charges summary screen and hands every outcome to a
 * ChargesSummaryPresenter. Each method builds a request from its arguments and from values held by
 * LoginPreferenceUtil, creates a RestfulAPIs client from the stored server name, client ID and
 * activation token, and enqueues the call asynchronously. Most callbacks follow one pattern: an
 * HTTP success with a body and a true state goes to a success callback, 401 goes to
 * onActivationCodeNotValid, and other failures become error messages. The driving authorization,
 * cancellation and OTP calls end, on most outcomes, by asking the presenter to save the customer
 * validation image. Contract generation and rental start wait five seconds before reporting
 * success.
 */
package com.dorrilor.mobileagentpro.ui.chargesSummary;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.CancellationRequest;
import com.dorrilor.mobileagentpro.models.request.DriverInfo;
import com.dorrilor.mobileagentpro.models.request.DrivingAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.EndRentalRequest;
import com.dorrilor.mobileagentpro.models.request.GenerateContractRequest;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.GetSignatureSetupsRequest;
import com.dorrilor.mobileagentpro.models.request.SaveCustomerValidationImagesRequest;
import com.dorrilor.mobileagentpro.models.request.SaveRentalAgreementRequest;
import com.dorrilor.mobileagentpro.models.request.SaveSignatureRequest;
import com.dorrilor.mobileagentpro.models.request.SendOTPSMSRequest;
import com.dorrilor.mobileagentpro.models.request.Signature;
import com.dorrilor.mobileagentpro.models.request.StartRentalRequest;
import com.dorrilor.mobileagentpro.models.response.CancellationResponse;
import com.dorrilor.mobileagentpro.models.response.DrivingAuthorizationResponse;
import com.dorrilor.mobileagentpro.models.response.EndRentalResponse;
import com.dorrilor.mobileagentpro.models.response.GenerateContractResponse;
import com.dorrilor.mobileagentpro.models.response.GetRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.models.response.GetSignatureSetupsResponse;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.SaveCustomerValidationImagesResponse;
import com.dorrilor.mobileagentpro.models.response.SaveRentalAgreementResponse;
import com.dorrilor.mobileagentpro.models.response.SaveSignatureResponse;
import com.dorrilor.mobileagentpro.models.response.SendOTPSMSResponse;
import com.dorrilor.mobileagentpro.models.response.StartRentalResponse;
import com.dorrilor.mobileagentpro.network.RestfulAPIs;
import com.dorrilor.mobileagentpro.network.RetrofitService;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.utils.DateTime;
import com.dorrilor.mobileagentpro.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

/**
 * Holds no result state of its own; each method reports through the presenter, so callers must
 * react to presenter callbacks rather than to return values, since every method is void and
 * returns before the server answers.
 */
public class ChargesSummaryRepository {


    /**
     * Used for resource strings in error messages and for rebuilding the preferences helper.
     */
    private Context context;
    private ChargesSummaryPresenter presenter;
    /**
     * Overwritten at the start of each network method, so it always refers to a client built from
     * the preferences at the time of the most recent call.
     */
    private RestfulAPIs newRestfulAPIs;
    private RestfulAPIs oldRestfulAPIs;
    /**
     * Package-private and replaced by several methods, so values such as server name and token are
     * reread from preferences each time those methods run.
     */
    LoginPreferenceUtil loginPreferenceUtil;

    /**
     * Builds the preferences helper here so that methods which do not rebuild it, such as
     * saveSignatureSetups and getSignaturesSetup, still have one to read.
     */
    public ChargesSummaryRepository(ChargesSummaryPresenter chargesSummaryPresenter, Context context) {
        this.presenter = chargesSummaryPresenter;
        this.context = context;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }


    /**
     * The request's mail address is read from the current helper before the helper is rebuilt; the
     * rebuilt helper then supplies server name, client ID and token for the new client.
     */
    void getReservationChargesSummary(int reservationId) {
        GetReservationsRequest request = new GetReservationsRequest(reservationId, loginPreferenceUtil.getMail());
        // Logs the full request at verbose level.
        Log.v("tagg", request.toString());
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.getReservations(request).enqueue(new Callback<GetReservationsResponse>() {
            @Override
            public void onResponse(Call<GetReservationsResponse> call, retrofit2.Response<GetReservationsResponse> response) {
                // A success callback needs three things: an HTTP success with a body, a state of
                // true, and a non-null charge summary on the first returned reservation; if the
                // state is false or the summary is null, no presenter method is called at all.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getState().equals(true)) {
                        if (response.body().getState() != null)
                            if (response.body().getReservations().get(0).getQuoteCalculateDTO().getChargeSummary() != null)
                                presenter.onGetReservationChargesSummarySuccess(response.body().getReservations()
                                        .get(0).getQuoteCalculateDTO().getChargeSummary());
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Covers every non-401 HTTP failure, or a success without a body, with a fixed
                    // resource message rather than the server's text.
                    presenter.onError(context
                            .getResources()
                            .getString(R.string.invalid_response_get_reservations_api));
                }
            }


            @Override
            public void onFailure(Call<GetReservationsResponse> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, is reported as
                // onNetworkError here, while the contract and rental methods below report it
                // through onError with the server connection string.
                presenter.onNetworkError();
            }
        });
    }


    /**
     * Mirrors getReservationChargesSummary for an existing rental: same request shape with a
     * rental ID, same checks on the first returned rental, and onGetRentalChargesSummarySuccess on
     * success.
     */
    void getRentalChargesSummary(int rentalId) {
        GetRentalsRequest request = new GetRentalsRequest(rentalId, loginPreferenceUtil.getMail());
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.getRentals(request).enqueue(new Callback<GetRentalsResponse>() {
            @Override
            public void onResponse(Call<GetRentalsResponse> call, retrofit2.Response<GetRentalsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getState().equals(true)) {
                        if (response.body().getState() != null)
                            if (response.body().getRentals().get(0).getQuoteCalculateDTO().getChargeSummary() != null)
                                presenter.onGetRentalChargesSummarySuccess(response.body().getRentals()
                                        .get(0).getQuoteCalculateDTO().getChargeSummary());
                    }
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Uses the same string resource as the reservation path, so both flows show
                    // the same text on a bad response.
                    presenter.onError(context
                            .getResources()
                            .getString(R.string.invalid_response_get_reservations_api));
                }
            }

            @Override
            public void onFailure(Call<GetRentalsResponse> call, Throwable t) {
                // Transport failures go to onNetworkError, matching the reservation path.
                presenter.onNetworkError();
            }
        });
    }


    /**
     * The rental number is not sent to the server; it is only carried through to
     * onContractGenerated. agreementSignId is a boxed Integer and is passed to the request as
     * given, including null.
     */
    void generateContract(int rentalId, int agreementFormId, String rentalNumber, Integer agreementSignId) {
        GenerateContractRequest generateContractRequest = new GenerateContractRequest(rentalId, agreementFormId, agreementSignId);
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.generateContract(generateContractRequest).enqueue(new Callback<GenerateContractResponse>() {
            @Override
            public void onResponse(Call<GenerateContractResponse> call, retrofit2.Response<GenerateContractResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Success requires state true and a description exactly equal to "Succeeded";
                    // the comparison is case sensitive, so any other text, even with a true state,
                    // is shown to the user as an error.
                    if (response.body().getState() && response.body().getDescription().equals("Succeeded")) {

                        // A 5000 ms timer with a 1000 ms tick and an empty onTick only serves to
                        // delay onFinish by about five seconds. Retrofit on Android delivers
                        // enqueue callbacks on the main thread, so the timer is created on a
                        // thread with a Looper.
                        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // The response body is read when the timer fires, not when the
                                // response arrived. The rental ID comes from the original request,
                                // while the agreement sign ID comes from the server result.
                                presenter.onContractGenerated(response.body().getGenerateContractResult().getContractUrlByte(),
                                        response.body().getGenerateContractResult().getContractType(),
                                        response.body().getGenerateContractResult().getContractUrl(),
                                        generateContractRequest.getRentalId(),
                                        response.body().getGenerateContractResult().getAgreementSignId(), rentalNumber);
                            }
                        }.start();
                    } else
                        presenter.onError(response.body().getDescription());
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // A non-2xx, non-401 response, or a success with no body, gets a fixed
                    // message.
                    presenter.onError(context.getString(R.string.invalid_response_generate_contract));
                }
            }

            @Override
            public void onFailure(Call<GenerateContractResponse> call, Throwable t) {
                // Transport failures become a generic connection error message.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Builds the end rental request from the rental's ID and scheduled drop-off time, the reading
     * and fuel values passed in, a constant true flag, the stored mail address and the licence
     * check value, all taken before the preferences helper is rebuilt.
     */
    void endRental(Rental rental, int currentDistance, int currentFuelLevel, int driverLicenseCheckValue) {
        EndRentalRequest endRentalRequest = new EndRentalRequest(
                rental.getRentalID(),
                currentDistance,
                rental.getDropOffDateTime(),
                currentFuelLevel,
                true,
                loginPreferenceUtil.getMail(),
                driverLicenseCheckValue);
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.endRental(endRentalRequest).enqueue(new Callback<EndRentalResponse>() {
            @Override
            public void onResponse(Call<EndRentalResponse> call, retrofit2.Response<EndRentalResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Uses the same "Succeeded" rule as generateContract, but reports success at
                    // once with no timer delay.
                    if (response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // Forwards contract type, URL, rental ID, agreement sign ID and RA number
                        // from the end rental result; unlike the start and contract paths, no
                        // contract bytes are passed.
                        presenter.onRentalEnded(response.body().getEndRentalResult().getContarctType(),
                                response.body().getEndRentalResult().getContractUrl(),
                                response.body().getEndRentalResult().getRentalId(),
                                response.body().getEndRentalResult().getAgreementSignID(),
                                response.body().getEndRentalResult().getRaNumber());
                    } else
                        presenter.onError("End Rental API Error: " + response.body().getDescription());
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Covers non-2xx, non-401 codes and empty bodies.
                    presenter.onError(context.getString(R.string.invalid_response_end_rental));
                }
            }

            @Override
            public void onFailure(Call<EndRentalResponse> call, Throwable t) {
                // Transport failures use the shared connection error message.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Uploads whatever PDF contract bytes the preferences hold at call time together with the
     * rental ID. The presenter is never notified, so the screen gets no feedback from this call in
     * either direction.
     */
    void savePdfContract(int rentalId) {
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.saveRentalAgreement(new SaveRentalAgreementRequest(loginPreferenceUtil.getPdfContractBytes(), rentalId)).enqueue(new Callback<SaveRentalAgreementResponse>() {
            @Override
            public void onResponse(Call<SaveRentalAgreementResponse> call, retrofit2.Response<SaveRentalAgreementResponse> response) {
                // Only logs; a response that is not a success, or has no body, produces no log
                // line at all.
                if (response.isSuccessful() && response.body() != null)
                    Log.v("SaveRentalAgreement", "Success");
            }

            @Override
            public void onFailure(Call<SaveRentalAgreementResponse> call, Throwable t) {
                // A transport failure is only logged.
                Log.v("SaveRentalAgreement", "Failure");
            }
        });
    }

    /**
     * Starts a rental from a reservation. The OTP code, signature image and agreement form ID are
     * sent as given, and the second-to-last string field is always an empty string.
     */
    void startRental(Reservation reservation, int driverLicenseCheckValue, int totalCleanliness,
                     String otpCode, String signatureImage,
                     int agreementFormId) {
        // The authorization number is included only when TAMM is enabled in preferences, otherwise
        // null. That number is the one stored by drivingAuthorization and cleared by sendOTPSMS,
        // so the order of those calls decides what is sent here.
        StartRentalRequest startRentalRequest = new StartRentalRequest(reservation.getReservationId(),
                reservation.getPickUpDateTime(),
                reservation.getDropOffDateTime(),
                driverLicenseCheckValue,
                totalCleanliness,
                loginPreferenceUtil.getMail(),
                "",
                loginPreferenceUtil.isTAMMEnabled() ? loginPreferenceUtil.getAuthorizationNumber() : null,
                otpCode,
                signatureImage,
                agreementFormId);

        // The helper is rebuilt after the request has used the earlier instance for mail and
        // authorization number.
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.startRental(startRentalRequest).enqueue(new Callback<StartRentalResponse>() {
            @Override
            public void onResponse(Call<StartRentalResponse> call, retrofit2.Response<StartRentalResponse> response) {
                // The unbraced outer if contains a complete inner if/else, so the following
                // else-if attaches to the outer test: state and description failures go to the
                // server's description, while HTTP failures go to the 401 and generic branches.
                if (response.isSuccessful() && response.body() != null)
                    if (response.body().getState() && response.body().getDescription().equals("Succeeded")) {
                        // Delays onRentalStarted by about five seconds in the same way as
                        // generateContract, reading the result fields when the timer finishes.
                        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                presenter.onRentalStarted(response.body().getStartRentalResult().getContractUrlByte(),
                                        response.body().getStartRentalResult().getContarctType(),
                                        response.body().getStartRentalResult().getContractUrl(),
                                        response.body().getStartRentalResult().getRentalId(),
                                        response.body().getStartRentalResult().getAgreementSignID(),
                                        response.body().getStartRentalResult().getRaNumber());
                            }
                        }.start();
                    } else {
                        // Any other description, or a false state, is shown verbatim.
                        presenter.onError(response.body().getDescription());
                    }
                else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Non-2xx responses other than 401, and successes with no body, get a fixed
                    // message.
                    presenter.onError(context.getString(R.string.invalid_response_start_rental));
                }

            }

            @Override
            public void onFailure(Call<StartRentalResponse> call, Throwable t) {
                // Transport failures become the connection error string.
                presenter.onError(context.getString(R.string.server_connection_error));
            }
        });

    }

    /**
     * Saves the signature layout for an agreement form. It reuses the existing preferences helper
     * rather than rebuilding it, so it reads the instance last assigned by this class.
     */
    void saveSignatureSetups(int agreementFormId, List<Signature> signaturesList) {
        SaveSignatureRequest saveSignatureRequest = new SaveSignatureRequest(agreementFormId, signaturesList);
        // Logs the full request at verbose level.
        Log.v("requestSS", saveSignatureRequest.toString());
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.saveSignatureSetups(saveSignatureRequest).enqueue(new Callback<SaveSignatureResponse>() {
            @Override
            public void onResponse(Call<SaveSignatureResponse> call, retrofit2.Response<SaveSignatureResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A true state reports success with no payload; a false state reports the
                    // server's description.
                    if (response.body() != null && response.body().getState().equals(true))
                        presenter.onSaveSignaturesSetupSuccess();
                    else
                        presenter.onError(response.body().getDescription());
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Non-2xx, non-401 responses and empty bodies get a fixed message.
                    presenter.onError(context.getResources()
                            .getString(R.string.invalid_response_save_signatures_setup));
                }
            }

            @Override
            public void onFailure(Call<SaveSignatureResponse> call, Throwable t) {
                // Transport failures become the connection error string.
                presenter.onError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * The request is built with the driver ID first and the agreement form ID second, the reverse
     * of this method's parameter order.
     */
    void getSignaturesSetup(int agreementFormId, int driverId) {
        GetSignatureSetupsRequest request = new GetSignatureSetupsRequest(driverId, agreementFormId);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.getSignatureSetups(request).enqueue(new Callback<GetSignatureSetupsResponse>() {
            @Override
            public void onResponse(Call<GetSignatureSetupsResponse> call, retrofit2.Response<GetSignatureSetupsResponse> response) {
                // Branches first on the HTTP result, then on the body: a true state with a
                // non-empty list reports the setups, and a true state with an empty list calls
                // onNoSignaturesReceived so the caller can handle the case of no setups.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState().equals(true)) {
                        if (response.body().getSignatureSetup().size() > 0)
                            presenter.onGetSignatureSetupSuccess(response.body().getSignatureSetup());
                        else
                            presenter.onNoSignaturesReceived();
                    } else if (response.code() == HTTP_UNAUTHORIZED)
                        presenter.onActivationCodeNotValid();
                    else if (response.body() != null && response.body() != null) {
                        // A successful response with a false state and a body shows the server's
                        // description.
                        presenter.onError(response.body().getDescription());
                    }
                } else {
                    // Every non-2xx response, including 401, reaches this generic message, because
                    // the 401 test above sits inside the success branch.
                    presenter.onError(context.getResources()
                            .getString(R.string.invalid_response_get_signatures_setup));
                }
            }

            @Override
            public void onFailure(Call<GetSignatureSetupsResponse> call, Throwable t) {
                // Transport failures become the connection error string.
                presenter.onError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Uploads a base64 image for either a reservation or a rental. The reservation wins when both
     * are given; if both are null the request stays null and is passed on as it is.
     */
    void saveCustomerValidationImage(String imageByte64, Reservation reservation, Rental rental) {
        oldRestfulAPIs = RetrofitService.getOldClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID()).create(RestfulAPIs.class);
        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);

        SaveCustomerValidationImagesRequest saveCustomerValidationImagesRequest = null;

        // For a reservation, the rental ID slot is null and the reservation ID is set; the rental
        // branch does the reverse. Both take the customer ID from the given object and the admin
        // ID from preferences.
        if (reservation != null) {
            saveCustomerValidationImagesRequest = new SaveCustomerValidationImagesRequest(
                    loginPreferenceUtil.getAdminID(),
                    null,
                    "",
                    reservation.getCustomerId(),
                    "",
                    Integer.parseInt(loginPreferenceUtil.getLocationId()),
                    reservation.getReservationId(),
                    imageByte64);

        } else if (rental != null) {
            saveCustomerValidationImagesRequest = new SaveCustomerValidationImagesRequest(
                    loginPreferenceUtil.getAdminID(),
                    rental.getRentalID(),
                    "",
                    rental.getCustomerId(),
                    "",
                    Integer.parseInt(loginPreferenceUtil.getLocationId()),
                    null,
                    imageByte64);
        }

        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.SaveCustomerValidationImages(saveCustomerValidationImagesRequest).enqueue(new Callback<SaveCustomerValidationImagesResponse>() {
            @Override
            public void onResponse(Call<SaveCustomerValidationImagesResponse> call, retrofit2.Response<SaveCustomerValidationImagesResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getState().equals(true)) {
                        // The success message is the fixed signature upload string, not text from
                        // the server.
                        presenter.onSaveCustomerValidationImageSuccess(context.getResources().getString(R.string.signature_uploaded_successfully));
                    } else
                        presenter.onError(response.body() != null ? response.body().getDescription() : context.getString(R.string.invalid_response_save_customer_validation_images));
                } else if (response.code() == HTTP_UNAUTHORIZED)
                    presenter.onActivationCodeNotValid();
                else {
                    // Non-2xx responses other than 401 get the fixed message.
                    presenter.onError(context.getResources().getString(R.string.invalid_response_save_customer_validation_images));
                }
            }

            @Override
            public void onFailure(Call<SaveCustomerValidationImagesResponse> call, Throwable t) {
                // Transport failures become the connection error string.
                presenter.onError(context.getResources().getString(R.string.server_connection_error));
            }
        });
    }

    /**
     * Cancels an authorization for a rental, using the stored TAMM credentials and the driver
     * details, then moves on to the image upload.
     */
    void cancelDrivingAuthorization(Rental rental, String driverTypeId, String driverName, String imageByte64, List<Signature> signaturesList, String driverContact) {
        DriverInfo driverInfo = new DriverInfo(
                loginPreferenceUtil.getTAMMPassword(),
                loginPreferenceUtil.getTAMMUserName(),
                driverTypeId,
                driverName,
                driverContact);

        // The plate is formatted by Utils.formatLicense from the vehicle's licence number and
        // plate type; the authorization number comes from the rental itself, not from preferences.
        CancellationRequest cancellationRequest = new CancellationRequest(
                Utils.formatLicense(rental.getVehicle().getLicenserNumber(), rental.getVehicle().getPlateType()),
                rental.getTAMMAuthorizationNumber(),
                driverInfo);

        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.cancelDrivingAuthorization(cancellationRequest).enqueue(new Callback<CancellationResponse>() {
            @Override
            public void onResponse(Call<CancellationResponse> call, retrofit2.Response<CancellationResponse> response) {
                // The upload runs on success, and also on any failure without a usable
                // description, including HTTP errors and transport failures. Only a non-empty
                // server description stops the chain, through onSendOTPSMSFail.
                if (response.isSuccessful() && response.body() != null && response.body().getState()) {
                    presenter.saveCustomerValidationImage(imageByte64, null, rental, signaturesList);
                } else if (response.body() != null && response.body().getDescription() != null && !response.body().getDescription().isEmpty())
                    presenter.onSendOTPSMSFail(response.body().getDescription());
                else
                    presenter.saveCustomerValidationImage(imageByte64, null, rental, signaturesList);
            }

            @Override
            public void onFailure(Call<CancellationResponse> call, Throwable t) {
                presenter.saveCustomerValidationImage(imageByte64, null, rental, signaturesList);
            }
        });
    }

    /**
     * Requests a driving authorization for a reservation. The pick-up and drop-off times are
     * passed through DateTime.toHijri before sending, and the authorized driver's name and contact
     * are sent next to the DriverInfo block.
     */
    void drivingAuthorization(Reservation reservation, String driverTypeId, String driverName, String authorizedDriverName, String authorizedDriverContact, String imageByte64, List<Signature> signaturesList, String driverContact) {
        DriverInfo driverInfo = new DriverInfo(
                loginPreferenceUtil.getTAMMPassword(),
                loginPreferenceUtil.getTAMMUserName(),
                driverTypeId,
                driverName,
                driverContact);

        DrivingAuthorizationRequest drivingAuthorizationRequest = new DrivingAuthorizationRequest(
                Utils.formatLicense(reservation.getVehicle().getLicenserNumber(), reservation.getVehicle().getPlateType()),
                DateTime.toHijri(reservation.getPickUpDateTime()),
                DateTime.toHijri(reservation.getDropOffDateTime()),
                authorizedDriverName,
                authorizedDriverContact,
                driverInfo);

        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.drivingAuthorization(drivingAuthorizationRequest).enqueue(new Callback<DrivingAuthorizationResponse>() {
            @Override
            public void onResponse(Call<DrivingAuthorizationResponse> call, retrofit2.Response<DrivingAuthorizationResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getState()) {
                    // Stores the returned result as the authorization number, which startRental
                    // later sends when TAMM is enabled. The image upload is then triggered for the
                    // reservation.
                    loginPreferenceUtil.setAuthorizationNumber(response.body().getResult());
                    presenter.saveCustomerValidationImage(imageByte64, reservation, null, signaturesList);
                } else if (response.body() != null && response.body().getDescription() != null && !response.body().getDescription().isEmpty())
                    presenter.onSendOTPSMSFail(response.body().getDescription());
                else
                    presenter.saveCustomerValidationImage(imageByte64, reservation, null, signaturesList);
            }

            @Override
            public void onFailure(Call<DrivingAuthorizationResponse> call, Throwable t) {
                presenter.saveCustomerValidationImage(imageByte64, reservation, null, signaturesList);
            }
        });
    }

    /**
     * Sends an OTP SMS to the driver using the stored TAMM credentials and the driver details
     * given.
     */
    void sendOTPSMS(String driverTypeId, String driverName, String imageByte64, Reservation reservation, List<Signature> signaturesList, String driverContact) {
        SendOTPSMSRequest sendOTPSMSRequest = new SendOTPSMSRequest(
                loginPreferenceUtil.getTAMMPassword(),
                loginPreferenceUtil.getTAMMUserName(),
                driverTypeId,
                driverName,
                driverContact);
        // Clears the stored authorization number before the request, so a value left from an
        // earlier authorization is not reused by startRental unless drivingAuthorization stores a
        // new one.
        loginPreferenceUtil.setAuthorizationNumber("");

        newRestfulAPIs = RetrofitService.getClientService(loginPreferenceUtil.getServerName(),
                loginPreferenceUtil.getClientID(), loginPreferenceUtil.getActivationToken()).create(RestfulAPIs.class);
        newRestfulAPIs.sendOTPSMS(sendOTPSMSRequest).enqueue(new Callback<SendOTPSMSResponse>() {
            @Override
            public void onResponse(Call<SendOTPSMSResponse> call, retrofit2.Response<SendOTPSMSResponse> response) {
                // On success the server's result is handed to onSendOTPSMSSuccess. A non-empty
                // description goes to onSendOTPSMSFail, and any other outcome falls through to the
                // image upload for the reservation.
                if (response.isSuccessful() && response.body() != null && response.body().getState())
                    presenter.onSendOTPSMSSuccess(response.body().getResult());
                else if (response.body() != null && response.body().getDescription() != null && !response.body().getDescription().isEmpty())
                    presenter.onSendOTPSMSFail(response.body().getDescription());
                else
                    presenter.saveCustomerValidationImage(imageByte64, reservation, null, signaturesList);
            }

            @Override
            public void onFailure(Call<SendOTPSMSResponse> call, Throwable t) {
                // A transport failure does not block the flow; it continues straight to the image
                // upload.
                presenter.saveCustomerValidationImage(imageByte64, reservation, null, signaturesList);
            }
        });
    }
}
