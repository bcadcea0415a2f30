/*
 * Declares the Retrofit service contract that the app's networking code turns into HTTP requests.
 * Each method maps to one endpoint path, resolved against the base URL of the Retrofit instance
 * that creates it. Each parameter annotation decides where a value travels: the URL path, the
 * query string, a converter-serialized body, or a multipart part. Nothing is sent until the
 * returned Call is executed synchronously or enqueued. The interface keeps no state of its own, so
 * each Call is independent of the others.
 */
package com.dorrilor.mobileagentpro.network;

import com.dorrilor.mobileagentpro.models.request.AddCashPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.AddNewCreditCardRequest;
import com.dorrilor.mobileagentpro.models.request.AddNewCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.AdminLoginRequest;
import com.dorrilor.mobileagentpro.models.request.AssignVehicleToReservationRequest;
import com.dorrilor.mobileagentpro.models.request.CancelReservationRequest;
import com.dorrilor.mobileagentpro.models.request.CancellationRequest;
import com.dorrilor.mobileagentpro.models.request.ChipAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.ChipTransActionRequest;
import com.dorrilor.mobileagentpro.models.request.CreateReservationRequest;
import com.dorrilor.mobileagentpro.models.request.DrivingAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.EndRentalRequest;
import com.dorrilor.mobileagentpro.models.request.GenerateContractRequest;
import com.dorrilor.mobileagentpro.models.request.GetAddOnsRequest;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableReturnStatusRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehicleTypesAndRatesRequest;
import com.dorrilor.mobileagentpro.models.request.GetAvailableVehiclesRequest;
import com.dorrilor.mobileagentpro.models.request.GetCustomersRequest;
import com.dorrilor.mobileagentpro.models.request.GetLocationsRequest;
import com.dorrilor.mobileagentpro.models.request.GetMiscChargesRequest;
import com.dorrilor.mobileagentpro.models.request.GetMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.request.GetQuoteCalculateRequest;
import com.dorrilor.mobileagentpro.models.request.GetRentalsRequest;
import com.dorrilor.mobileagentpro.models.request.GetReservationsRequest;
import com.dorrilor.mobileagentpro.models.request.GetSignatureSetupsRequest;
import com.dorrilor.mobileagentpro.models.request.GetVehicleDamageRequest;
import com.dorrilor.mobileagentpro.models.request.MobileAgentQuickScanRequest;
import com.dorrilor.mobileagentpro.models.request.MobileAgentTokenRequest;
import com.dorrilor.mobileagentpro.models.request.MobileUserLoginRequest;
import com.dorrilor.mobileagentpro.models.request.ProcessRentalPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.ProcessReservationsPaymentRequest;
import com.dorrilor.mobileagentpro.models.request.SaveCustomerValidationImagesRequest;
import com.dorrilor.mobileagentpro.models.request.SaveDamageSignatureRequest;
import com.dorrilor.mobileagentpro.models.request.SaveMobileChipTransactionRequest;
import com.dorrilor.mobileagentpro.models.request.SavePendingTransactionRequest;
import com.dorrilor.mobileagentpro.models.request.SaveRentalAgreementRequest;
import com.dorrilor.mobileagentpro.models.request.SaveReportedDamagesVideoRequest;
import com.dorrilor.mobileagentpro.models.request.SaveSignatureRequest;
import com.dorrilor.mobileagentpro.models.request.SendOTPSMSRequest;
import com.dorrilor.mobileagentpro.models.request.SendSignedContractEmailRequest;
import com.dorrilor.mobileagentpro.models.request.StartRentalRequest;
import com.dorrilor.mobileagentpro.models.request.SwipeAuthorizationRequest;
import com.dorrilor.mobileagentpro.models.request.SwipeTransActionRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateCustomerRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateMobileAgentDashboardSettingRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateRentalRequest;
import com.dorrilor.mobileagentpro.models.request.UpdateReservationRequest;
import com.dorrilor.mobileagentpro.models.request.VehicleExchangeRequest;
import com.dorrilor.mobileagentpro.models.response.AddCashPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.AddNewCreditCardResponse;
import com.dorrilor.mobileagentpro.models.response.AddNewCustomerResponse;
import com.dorrilor.mobileagentpro.models.response.AdminLoginResponse;
import com.dorrilor.mobileagentpro.models.response.AssignVehicleToReservationResponse;
import com.dorrilor.mobileagentpro.models.response.CancelReservationResponse;
import com.dorrilor.mobileagentpro.models.response.CancellationResponse;
import com.dorrilor.mobileagentpro.models.response.CheckIfRentalCanStartResponse;
import com.dorrilor.mobileagentpro.models.response.CheckMobileAgentActivationCodeResponse;
import com.dorrilor.mobileagentpro.models.response.CheckTransactionStatusResponse;
import com.dorrilor.mobileagentpro.models.response.CheckYotiRequiredResponse;
import com.dorrilor.mobileagentpro.models.response.ChipAuthorizationResponse;
import com.dorrilor.mobileagentpro.models.response.ChipTransActionResponse;
import com.dorrilor.mobileagentpro.models.response.CreateReservationResponse;
import com.dorrilor.mobileagentpro.models.response.CreateSessionResponse;
import com.dorrilor.mobileagentpro.models.response.CustomerApprovedResponse;
import com.dorrilor.mobileagentpro.models.response.DocumentImagesResponse;
import com.dorrilor.mobileagentpro.models.response.DrivingAuthorizationResponse;
import com.dorrilor.mobileagentpro.models.response.EndRentalResponse;
import com.dorrilor.mobileagentpro.models.response.GenerateContractResponse;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResponse;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResponse;
import com.dorrilor.mobileagentpro.models.response.GetAllVehiclesResponse;
import com.dorrilor.mobileagentpro.models.response.GetApiVersionResponse;
import com.dorrilor.mobileagentpro.models.response.GetAvailableReturnStatusResponse;
import com.dorrilor.mobileagentpro.models.response.GetAvailableVehicleTypesAndRatesResponse;
import com.dorrilor.mobileagentpro.models.response.GetAvailableVehiclesResponse;
import com.dorrilor.mobileagentpro.models.response.GetCompaniesResponse;
import com.dorrilor.mobileagentpro.models.response.GetCountriesResponse;
import com.dorrilor.mobileagentpro.models.response.GetCurrencySymbolResponse;
import com.dorrilor.mobileagentpro.models.response.GetCustomerInfoResponse;
import com.dorrilor.mobileagentpro.models.response.GetCustomersResponse;
import com.dorrilor.mobileagentpro.models.response.GetLocationCurrentDateTimeResponse;
import com.dorrilor.mobileagentpro.models.response.GetLocationsResponse;
import com.dorrilor.mobileagentpro.models.response.GetMinimumAgeResponse;
import com.dorrilor.mobileagentpro.models.response.GetMiscChargesResponse;
import com.dorrilor.mobileagentpro.models.response.GetMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.models.response.GetNumOfRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetNumOfResResponse;
import com.dorrilor.mobileagentpro.models.response.GetOneWayLocationsResponse;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.GetQuoteCalculateResponse;
import com.dorrilor.mobileagentpro.models.response.GetRentalsResponse;
import com.dorrilor.mobileagentpro.models.response.GetReservationsResponse;
import com.dorrilor.mobileagentpro.models.response.GetSignatureSetupsResponse;
import com.dorrilor.mobileagentpro.models.response.GetStatesResponse;
import com.dorrilor.mobileagentpro.models.response.GetVehicleDamageResponse;
import com.dorrilor.mobileagentpro.models.response.MobileAgentQuickScanResponse;
import com.dorrilor.mobileagentpro.models.response.MobileAgentTokenResponse;
import com.dorrilor.mobileagentpro.models.response.MobileUserLoginResponse;
import com.dorrilor.mobileagentpro.models.response.ProcessRentalPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.ProcessReservationsPaymentResponse;
import com.dorrilor.mobileagentpro.models.response.SaveCustomerValidationImagesResponse;
import com.dorrilor.mobileagentpro.models.response.SaveDamageSignatureResponse;
import com.dorrilor.mobileagentpro.models.response.SaveMobileChipTransactionResponse;
import com.dorrilor.mobileagentpro.models.response.SavePendingTransactionResponse;
import com.dorrilor.mobileagentpro.models.response.SaveRentalAgreementResponse;
import com.dorrilor.mobileagentpro.models.response.SaveReportedDamagesVideoResponse;
import com.dorrilor.mobileagentpro.models.response.SaveSignatureResponse;
import com.dorrilor.mobileagentpro.models.response.SaveUnparsedBarcodeResponse;
import com.dorrilor.mobileagentpro.models.response.SendOTPSMSResponse;
import com.dorrilor.mobileagentpro.models.response.SendSignedContractEmailResponse;
import com.dorrilor.mobileagentpro.models.response.StartRentalResponse;
import com.dorrilor.mobileagentpro.models.response.SwipeAuthorizationResponse;
import com.dorrilor.mobileagentpro.models.response.SwipeTransActionResponse;
import com.dorrilor.mobileagentpro.models.response.TextFromYotiREsponse;
import com.dorrilor.mobileagentpro.models.response.UpdateCustomerResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateMobileAgentDashboardSettingResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateRentalResponse;
import com.dorrilor.mobileagentpro.models.response.UpdateReservationResponse;
import com.dorrilor.mobileagentpro.models.response.UploadCustomerScannedFileResponse;
import com.dorrilor.mobileagentpro.models.response.ValidateActivationCodeResponse;
import com.dorrilor.mobileagentpro.models.response.VehicleExchangeResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create. Each method checked here
 * returns a Call and carries exactly one HTTP method annotation, which Retrofit requires. A Call
 * object runs only once: calling execute or enqueue a second time throws IllegalStateException, so
 * retries must go through clone().
 */
public interface RestfulAPIs {

    /**
     * The int replaces the {clientId} segment as its decimal text, so clientId 42 requests
     * api/check/42. Reading the reply as Call<String> needs a converter registered on the Retrofit
     * instance that can produce String bodies.
     */
    @GET("api/check/{clientId}")
    Call<String> checkBuildVersion(@Path("clientId") int clientId);

    /**
     * The newest app version the build-version service offers, as plain text (e.g. "2.1.13").
     */
    @GET("api/check/appVersion")
    Call<String> getLatestAppVersion();

    /**
     * Takes no parameters, so the request is a bare GET. The body is parsed into
     * GetApiVersionResponse by whichever converter the Retrofit instance uses.
     */
    @GET("api/MobileAgentDashboard/GetMobileAgentAPIVersion")
    Call<GetApiVersionResponse> getApiVersion();

    /**
     * The request object is serialized into the POST body by the configured converter. A non-2xx
     * HTTP status does not throw; it comes back as an unsuccessful Response whose body() is null.
     */
    @POST("api/Token/MobileAgentLogin")
    Call<MobileAgentTokenResponse> getMobileAgentToken(@Body MobileAgentTokenRequest req);

    /**
     * Reservation and rental lists are both fetched by POST, carrying their filter objects in the
     * body rather than in the query string.
     */
    @POST("api/Reservation/MobileAgentGetReservations")
    Call<GetReservationsResponse> getReservations(@Body GetReservationsRequest req);

    @POST("api/Rental/MobileAgentGetRentals")
    Call<GetRentalsResponse> getRentals(@Body GetRentalsRequest req);

    @POST("api/Location/MobileAgentGetLocations")
    Call<GetLocationsResponse> getLocations(@Body GetLocationsRequest req);

    /**
     * A parameterless GET, so it returns the same list regardless of the caller's current
     * location.
     */
    @GET("api/Location/MobileAgentGetOneWayLocations")
    Call<GetOneWayLocationsResponse> getOneWayLocations();

    @POST("api/Customer/GetCustomers")
    Call<GetCustomersResponse> getCustomers(@Body GetCustomersRequest req);

    /**
     * The id goes out as a String query value. If customerId is null, Retrofit leaves the
     * parameter out entirely instead of sending an empty value.
     */
    @GET("api/Customer/GetCustomer")
    Call<GetCustomerInfoResponse> getCustomerInformation(@Query("customerId") String customerId);

    @POST("api/Quote/MobileAgentGetQuoteCalculate")
    Call<GetQuoteCalculateResponse> getQuoteCalculate(@Body GetQuoteCalculateRequest req);

    @POST("api/Rate/MobileAgentGetMiscCharges")
    Call<GetMiscChargesResponse> getMiscCharges(@Body GetMiscChargesRequest req);

    @POST("api/Rate/MobileAgentGetAddOnsOneList")
    Call<GetAddOnsResponse> getAddOns(@Body GetAddOnsRequest req);

    /**
     * Because locationId is a boxed Integer, a null value drops the parameter. For example, null
     * requests plain api/Setting/GetCurrencySymbol, while 5 requests ?locationId=5.
     */
    @GET("api/Setting/GetCurrencySymbol")
    Call<GetCurrencySymbolResponse> getCurrencySymbol(@Query("locationId") Integer locationId);

    @POST("api/VehicleType/MobileAgentGetAvailableVehicleTypesAndRates")
    Call<GetAvailableVehicleTypesAndRatesResponse> getAvailableVehicleTypesAndRates(@Body GetAvailableVehicleTypesAndRatesRequest req);

    @POST("api/Vehicle/MobileAgentGetAvailableVehicles")
    Call<GetAvailableVehiclesResponse> getAvailableVehicles(@Body GetAvailableVehiclesRequest req);

    /**
     * This is a POST with no body; both filters ride in the query string. Pickup location 3 and
     * vehicle type 7 give ?pickupLocationId=3&vehicleTypeId=7. Primitive ints can never be null,
     * so both parameters are always present.
     */
    @POST("api/Vehicle/GetVehicles")
    Call<GetAllVehiclesResponse> getAllVehicles(@Query("pickupLocationId") int pickupLocationId, @Query(value = "vehicleTypeId") int vehicleTypeId);

    @POST("api/Rental/MobileAgentGetAvailableReturnStatus")
    Call<GetAvailableReturnStatusResponse> getAvailableReturnStatus(@Body GetAvailableReturnStatusRequest req);

    /**
     * reservationId is a primitive int, so the parameter is always sent, and 0 goes out literally
     * as reservationId=0.
     */
    @GET("api/Rental/CheckIfRentalCanStart")
    Call<CheckIfRentalCanStartResponse> checkIfRentalCanStart(@Query("reservationId") int reservationId);

    @POST("api/Reservation/MobileAgentCreateReservation")
    Call<CreateReservationResponse> createReservation(@Body CreateReservationRequest req);

    @POST("api/Reservation/MobileAgentUpdateReservation")
    Call<UpdateReservationResponse> updateReservation(@Body UpdateReservationRequest req);

    /**
     * Reservation payments and rental payments use separate endpoints and separate request types.
     * Callers must pick the one that matches the record being paid.
     */
    @POST("api/Reservation/ProcessReservationsPayment")
    Call<ProcessReservationsPaymentResponse> processReservationPayment(@Body ProcessReservationsPaymentRequest req);

    @POST("api/Reservation/AssignVehicleToReservation")
    Call<AssignVehicleToReservationResponse> assignVehicleToReservation(@Body AssignVehicleToReservationRequest req);

    @POST("api/Reservation/CancelReservation")
    Call<CancelReservationResponse> cancelReservation(@Body CancelReservationRequest req);

    /**
     * Starting, updating and ending a rental each have their own endpoint and request type. None
     * of the three shares a body class with the others.
     */
    @POST("api/Rental/MobileAgentStartRental")
    Call<StartRentalResponse> startRental(@Body StartRentalRequest req);

    @POST("api/Rental/MobileAgentUpdateRental")
    Call<UpdateRentalResponse> updateRental(@Body UpdateRentalRequest req);

    @POST("api/Rental/MobileAgentEndRental")
    Call<EndRentalResponse> endRental(@Body EndRentalRequest req);

    @POST("api/Rental/ProcessRentalPayment")
    Call<ProcessRentalPaymentResponse> processRentalPayment(@Body ProcessRentalPaymentRequest req);

    /**
     * The vehicle exchange request goes out as a body, in the same style as the other rental
     * operations.
     */
    @POST("api/Rental/MobileAgentVehicleExchange")
    Call<VehicleExchangeResponse> makeVehicleExchange(@Body VehicleExchangeRequest req);

    @GET("api/Setting/GetPayMethods")
    Call<GetPayMethodsResponse> getPayMethods();

    @Multipart
    @POST("api/Uploader/UploadCustomerScannedFile")
    Call<UploadCustomerScannedFileResponse> uploadCustomerScannedFile(@Part MultipartBody.Part file, @Query("customerId") int customerId);

    /**
     * The barcode text is sent as a query value, percent-encoded by Retrofit because encoded
     * defaults to false. The query keys are capitalized exactly as written, "Barcode" and
     * "CustomerId", and that is the spelling sent on the wire.
     */
    @POST("api/Customer/SaveUnParsedBarcode")
    Call<SaveUnparsedBarcodeResponse> saveUnparsedBarcode(@Query(value = "Barcode") String base64Barcode, @Query(value = "CustomerId") int customerId);

    /**
     * The cash payment request goes out as a body under the rental path, separate from the card
     * payment endpoints further down.
     */
    @POST("api/Rental/MobileAgentAddCashPayment")
    Call<AddCashPaymentResponse> addCashPayment(@Body AddCashPaymentRequest req);

    /**
     * Creating a customer sends the whole request object as the body. Later edits to a customer go
     * through the UpdateCustomer endpoint instead.
     */
    @POST("api/Customer/MobileAgentAddNewCustomer")
    Call<AddNewCustomerResponse> addNewCustomer(@Body AddNewCustomerRequest req);

    /**
     * Companies, countries and states are parameterless GETs, so each returns one full list for
     * the caller to filter.
     */
    @GET("api/Company/GetCompanies")
    Call<GetCompaniesResponse> getCompanies();

    @GET("api/Setting/GetCountries")
    Call<GetCountriesResponse> getCountries();

    @GET("api/Setting/GetStates")
    Call<GetStatesResponse> getStates();

    /**
     * A null locationId omits the query parameter, just as in the currency symbol call.
     */
    @GET("api/Setting/GetLocationCurrentDateTime")
    Call<GetLocationCurrentDateTimeResponse> getLocationCurrentDateTime(@Query("locationId") Integer locationId);

    /**
     * Saving an agreement and generating a contract are two separate POSTs, each with its own
     * request type.
     */
    @POST("api/Rental/MobileAgentSaveRentalAgreement")
    Call<SaveRentalAgreementResponse> saveRentalAgreement(@Body SaveRentalAgreementRequest req);

    @POST("api/Rental/MobileAgentGenerateContract")
    Call<GenerateContractResponse> generateContract(@Body GenerateContractRequest req);

    /**
     * The int locationId is always present in the query, unlike the Integer-typed location
     * parameters elsewhere, which can be omitted.
     */
    @GET("api/Setting/GetMinimumAge")
    Call<GetMinimumAgeResponse> getMinimumAge(@Query("locationId") int locationId);

    /**
     * Here locationId is a String. Whatever text the caller passes is sent as written, and a null
     * drops the parameter.
     */
    @GET("api/Rental/GetNumberOfRentals")
    Call<GetNumOfRentalsResponse> getNumOfRentals(@Query("locationId") String locationId);

    @GET("api/Reservation/GetNumberOfReservations")
    Call<GetNumOfResResponse> getNumOfReservations(@Query("locationId") String locationId);

    /**
     * The admin login request is serialized as the POST body. It is a separate endpoint from the
     * token login and the mobile user login.
     */
    @POST("api/Admin/adminLogin")
    Call<AdminLoginResponse> adminLogin(@Body AdminLoginRequest req);

    /**
     * Two activation-code checks exist on different endpoint paths, both sending the code under
     * the same query key "activationCode".
     */
    @GET("api/Setting/ValidateActivationCode")
    Call<ValidateActivationCodeResponse> validateActivationCode(@Query("activationCode") String activationCode);

    /**
     * The driving-authorization request, its cancellation and the one-time-code SMS share a single
     * controller path. Each takes its own request body type.
     */
    @POST("api/Tamm/DrivingAuthorization")
    Call<DrivingAuthorizationResponse> drivingAuthorization(@Body DrivingAuthorizationRequest req);

    @POST("api/Tamm/Cancellation")
    Call<CancellationResponse> cancelDrivingAuthorization(@Body CancellationRequest req);

    @POST("api/Tamm/SendOTPSMS")
    Call<SendOTPSMSResponse> sendOTPSMS(@Body SendOTPSMSRequest req);

    /**
     * The session id is sent under the capitalized key "SessionId". The three session-based
     * lookups that follow use the same key.
     */
    @GET("api/Yoti/DocumentDataExtraction")
    Call<TextFromYotiREsponse> getTextFromYoti(@Query("SessionId") String SessionId);

    @GET("api/Yoti/DocumentImages")
    Call<DocumentImagesResponse> getDocumentImages(@Query("SessionId") String SessionId);

    @GET("api/Yoti/CustomerApproved")
    Call<CustomerApprovedResponse> CustomerApproved(@Query("SessionId") String SessionId);

    /**
     * Both ids are boxed Integers with capitalized keys. If either is null, that parameter is left
     * out of the query.
     */
    @GET("api/Yoti/CreateSession")
    Call<CreateSessionResponse> createYotiSession(@Query("ClientId") Integer ClientId, @Query("CustomerId") Integer CustomerId);

    /**
     * The Java parameter is named LocationId, but the query key sent is lowercase "locationId".
     * Only the annotation value reaches the server.
     */
    @GET("api/Setting/IsYotiRequired")
    Call<CheckYotiRequiredResponse> checkYotiRequired(@Query("locationId") Integer LocationId);

    @GET("api/Setting/CheckMobileAgentActivationCode")
    Call<CheckMobileAgentActivationCodeResponse> checkMobileAgentActivationCode(@Query("activationCode") String activationCode);

    /**
     * The updated customer fields go in the body; the customer's id is not sent as a separate
     * query parameter.
     */
    @POST("api/Customer/UpdateCustomer")
    Call<UpdateCustomerResponse> updateCustomerInfo(@Body UpdateCustomerRequest req);

    /**
     * Reading and updating the dashboard setting are both POSTs with body objects, each with its
     * own request type.
     */
    @POST("api/MobileAgentDashboard/GetMobileAgentDashboardSetting")
    Call<GetMobileAgentDashboardSettingResponse> getMobileAgentDashboardSetting(@Body GetMobileAgentDashboardSettingRequest req);

    @POST("api/MobileAgentDashboard/UpdateMobileAgentDashboardSetting")
    Call<UpdateMobileAgentDashboardSettingResponse> updateMobileAgentDashboardSetting(@Body UpdateMobileAgentDashboardSettingRequest req);

    /**
     * Unlike most paths here, the card payment endpoints have no "api/" prefix, so they resolve
     * directly under the base URL's path. Chip and swipe each have a payment call and an
     * authorization call.
     */
    @POST("Payment/MagensaEMVSREDPayment")
    Call<ChipTransActionResponse> chipTransaction(@Body ChipTransActionRequest req);

    @POST("Payment/MagensaCardSwipePayment")
    Call<SwipeTransActionResponse> swipeTransaction(@Body SwipeTransActionRequest req);

    @POST("Payment/MagensaCardSwipeAuth")
    Call<SwipeAuthorizationResponse> swipeAuthorization(@Body SwipeAuthorizationRequest req);

    /**
     * Adding a card sends the card data as a JSON-style body under the customer controller, rather
     * than to the payment paths without the "api/" prefix.
     */
    @POST("api/Customer/AddCustomerCreditCard")
    Call<AddNewCreditCardResponse> addNewCustomerCreditCard(@Body AddNewCreditCardRequest req);

    /**
     * Agreement forms are requested by POST with a body, under the location controller.
     */
    @POST("api/Location/GetAgreementForms")
    Call<GetAgreementFormsResponse> getAgreementForms(@Body GetAgreementFormsRequest req);

    /**
     * This path has no "api/" prefix and no folder, so it resolves as a single segment directly
     * under the base URL.
     */
    @POST("MobileUserLogin")
    Call<MobileUserLoginResponse> login(@Body MobileUserLoginRequest req);

    /**
     * This is the authorization counterpart of the chip payment call above, under the same path
     * prefix without "api/".
     */
    @POST("Payment/MagensaEMVSREDAuth")
    Call<ChipAuthorizationResponse> chipAuthorization(@Body ChipAuthorizationRequest req);

    /**
     * This is a POST with no body. A null transactionId drops the query parameter, so the request
     * then carries no id at all.
     */
    @POST("api/Quote/CheckTransactionStatus")
    Call<CheckTransactionStatusResponse> checkTransactionStatus(@Query(value = "transactionId") Integer transactionId);

    @POST("api/Quote/SaveMobileChipTransaction")
    Call<SaveMobileChipTransactionResponse> saveMobileChipTransaction(@Body SaveMobileChipTransactionRequest req);

    /**
     * The quick scan request goes out as a body, and its reply is parsed into
     * MobileAgentQuickScanResponse.
     */
    @POST("api/MobileAgentQuickScan/MobileAgentQuickScan")
    Call<MobileAgentQuickScanResponse> mobileAgentQuickScan(@Body MobileAgentQuickScanRequest req);

    /**
     * Reading vehicle damage is a POST carrying a request body, not a GET.
     */
    @POST("api/Damage/GetVehicleDamage")
    Call<GetVehicleDamageResponse> getVehicleDamage(@Body GetVehicleDamageRequest req);

    /**
     * The validation images and the damage signature each post their own request type to the
     * damage controller.
     */
    @POST("api/Damage/SaveCustomerValidationImages")
    Call<SaveCustomerValidationImagesResponse> SaveCustomerValidationImages(@Body SaveCustomerValidationImagesRequest req);

    @POST("api/Damage/SaveDamageSignature")
    Call<SaveDamageSignatureResponse> SaveDamageSignature(@Body SaveDamageSignatureRequest req);

    /**
     * Fetching and saving signature setups use separate request types, but both live under the
     * damage controller.
     */
    @POST("api/Damage/GetSignatureSetups")
    Call<GetSignatureSetupsResponse> getSignatureSetups(@Body GetSignatureSetupsRequest req);

    @POST("api/Damage/SaveSignature")
    Call<SaveSignatureResponse> saveSignatureSetups(@Body SaveSignatureRequest req);

    /**
     * This method and saveReportedDamagesOneByOne share the same request and response types but
     * hit different endpoints. Callers choose by endpoint, not by payload type.
     */
    @POST("api/Damage/MobileAgentSaveReportedDamages")
    Call<SaveReportedDamagesVideoResponse> SaveReportedDamagesVideo(@Body SaveReportedDamagesVideoRequest req);

    @POST("api/Damage/MobileAgentSaveReportedDamagesOneByOne")
    Call<SaveReportedDamagesVideoResponse> saveReportedDamagesOneByOne(@Body SaveReportedDamagesVideoRequest req);

    /**
     * The email request is posted as a body under the rental controller.
     */
    @POST("api/Rental/SendSignedContractEmail")
    Call<SendSignedContractEmailResponse> SendSignedContractEmail(@Body SendSignedContractEmailRequest req);

    /**
     * The pending transaction request is saved under the quote controller, alongside the status
     * check and the chip transaction save above.
     */
    @POST("api/Quote/SavePendingTransaction")
    Call<SavePendingTransactionResponse> savePendingTransaction(@Body SavePendingTransactionRequest req);
}
