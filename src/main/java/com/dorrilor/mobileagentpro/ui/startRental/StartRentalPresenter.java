/*
 * Handles data requests for the rental flow fragments, passing each one to a StartRentalRepository
 * and updating the fragment's view when the result comes back. Each request method shows a
 * progress indicator and calls the repository, and the repository later calls the matching
 * on…Success method, onError or onActivationCodeNotValid on this presenter. A single View
 * interface covers every fragment, and the concrete type of the fragment field decides which
 * indicators are toggled and whether some requests are sent at all. Request and result methods
 * come in pairs, and the result handler is expected to hide what its request showed.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.models.request.CustomerCreditCardDto;
import com.dorrilor.mobileagentpro.models.request.GetAgreementFormsRequest;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Company;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class StartRentalPresenter {
    StartRentalRepository repository;
    Fragment fragment;
    /**
     * The fragment's view callbacks. Only the methods that fit the current request and fragment
     * type are called.
     */
    View view;

    /**
     * Callback surface shared by every fragment in the flow: paired show and hide calls for
     * loading indicators, bind calls for results, and navigation calls after a customer or
     * reservation is created.
     */
    public interface View {
        void showPickupProgressbar();

        void hidePickupProgressbar();

        void bindLocations(List<Location> locations);

        void showDropOffProgressbar();

        void hideDropOffProgressbar();

        void showVehicleTypesProgressbar();

        void hideVehicleTypesProgressbar();

        void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypes);

        void showToast(String message);

        void showNoVehicleTypes();

        void showVehicleTypesListProgressbar();

        void showVehicleTypesListRetry();

        void hideVehicleTypesListRetry();

        void hideVehicleTypesListProgressbar();

        void showAddOnsProgressBar();

        void bindAddons(List<GetAddOnsResult> addons);

        void hideAddonsProgressBar();

        void showChargesSummaryProgressBar();

        void hideChargesSummary();

        void bindChargesSummary(List<ChargeSummaryDTO> chargeSummary);

        void hideChargesSummaryProgressBar();

        void showContractTypesPb();

        void hideContractTypePb();

        void bindContractTypes(List<GetAgreementFormsResult> contracts);

        void hideVehicleProgressBar();

        void showVehicleProgressBar();

        void bindVehicles(List<VehicleInfo> vehicles);

        void showLocationProgressBar();

        void hideLocationProgressBar();

        void bindLocationsList(List<Location> locations);

        void showLicenseStateProgressBar();

        void hideLicenseStateProgressBar();

        void bindLicenseStateList(List<State> states);

        void showLicenseCountryProgressBar();

        void hideLicenseCountryProgressBar();

        void bindLicenseCountryList(List<Country> countries);

        void showLoadingDialog();

        void hideLoadingDialog();

        void navigateBackToSummary(int id, String name);

        void bindCustomerNames();

        void showDateTimeProgressBar();

        void hideDateTimeProgressBar();

        void bindLocationDateTime(String newDate);

        void showCustomerNameProgressBar();

        void hideCustomerNameProgressBar();

        void bindPayMethods(GetPayMethodsResponse agentPayments);

        void navigateToPaymentScreen(Reservation result);

        void navigateToConfirmationScreen(Reservation result);

        void showActivationDialog();

        void hideCustomersLoadingProgressBar();

        void showCustomersLoadingProgressBar();

        void bindCustomersList(List<Customer> customers);

        void bindCompanies(List<Company> result);

        void showCompaniesProgressBar();

        void hideCompaniesProgressBar();
    }

    public StartRentalPresenter(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
        // The repository receives fragment.getActivity(), which is null unless the fragment is
        // attached, and this presenter as the target of its result callbacks.
        repository = new StartRentalRepository(fragment.getActivity(), this);
    }

    void getLocations() {
        // The new customer form has a single location indicator, while the other fragments show
        // separate pickup and drop-off indicators. onGetLocationsSuccess follows the same split.
        if(fragment instanceof AddNewCustomerFragment)
            view.showLocationProgressBar();
        else{
            view.showPickupProgressbar();
            view.showDropOffProgressbar();
        }
        repository.getLocations();
    }

    void getLocationCurrentDateTime(int locationId) {
        view.showDateTimeProgressBar();
        repository.getLocationCurrentDateTime(locationId);
    }

    void onGetLocationCurrentDateTime(String newDate) {
        view.hideDateTimeProgressBar();
        view.bindLocationDateTime(newDate);
    }

    void onGetLocationsSuccess(List<Location> locations) {
        if(fragment instanceof AddNewCustomerFragment) {
            view.hideLocationProgressBar();
            view.bindLocationsList(locations);
        }else{
            view.hidePickupProgressbar();
            view.hideDropOffProgressbar();

            view.bindLocations(locations);
        }
    }


    void getAvailableRates(int pickupLocationId, int dropOffLocationId, String pickupDate, String dropOffDate, String customerId, int reservationId) {
        repository.getAvailableRates(
                pickupLocationId, dropOffLocationId, pickupDate, dropOffDate, customerId, reservationId);

        // Only the summary gets an indicator here. Other fragments send the request without any
        // loading feedback.
        if(fragment instanceof SummaryFragment)
            view.showVehicleTypesListProgressbar();
    }

    void getAvailableVehicleTypesAndRates(int pickupLocationId, int dropOffLocationId, String pickupDate, String dropOffDate, String customerId) {
        repository.getAvailableVehicleTypesAndRates(
                pickupLocationId, dropOffLocationId, pickupDate, dropOffDate, customerId);

        // The search screen has its own indicator, while the vehicle type and summary screens
        // share the list indicator. Any other fragment type sends the request with no indicator.
        if(fragment instanceof SearchFragment)
            view.showVehicleTypesProgressbar();
        else if(fragment instanceof SelectVehicleTypeFragment)
            view.showVehicleTypesListProgressbar();
        else if(fragment instanceof SummaryFragment)
            view.showVehicleTypesListProgressbar();
    }

    void onGetAvailableVehicleTypesAndRatesSuccess(List<VehicleTypeAndRate> vehicleTypes) {
        // The result is bound only for the three fragment types that made the request with an
        // indicator. For any other fragment, the result is dropped.
        if (fragment instanceof SearchFragment) {
            view.hideVehicleTypesProgressbar();
            view.bindVehicleTypes(vehicleTypes);
        }else if(fragment instanceof SelectVehicleTypeFragment) {
            view.hideVehicleTypesListProgressbar();
            view.bindVehicleTypes(vehicleTypes);
        }else if(fragment instanceof SummaryFragment) {
            view.hideVehicleTypesListProgressbar();
            view.bindVehicleTypes(vehicleTypes);
        }
    }

    void getAddOns(int pickupLocationId, int dropOffLocationId) {
        view.showAddOnsProgressBar();
        repository.getAddOns(pickupLocationId, dropOffLocationId);
    }

    void onGetAddOnsSuccess(List<GetAddOnsResult> addons) {
        view.hideAddonsProgressBar();
        view.bindAddons(addons);
    }

    void getQuoteCalculate(List<Integer> vehicleTypeIds, List<Integer> selectedAddons, List<Integer> selectedOptions, Integer pickupLocationId, Integer dropOffLocationId, String pickupDate, String dropOffDate, Integer vehicleId, RateValues rateValues) {
        view.showChargesSummaryProgressBar();
        // Hides the old charge summary while loading, so outdated totals are not shown beside the
        // progress bar.
        view.hideChargesSummary();
        repository.getQuoteCalculate(vehicleTypeIds, selectedAddons, selectedOptions, pickupLocationId, dropOffLocationId, pickupDate, dropOffDate, vehicleId, rateValues);
    }

    void onGetQuoteCalculateSuccess(List<ChargeSummaryDTO> chargeSummaries) {
        view.hideChargesSummaryProgressBar();
        view.bindChargesSummary(chargeSummaries);
    }

    void getContractTypes(GetAgreementFormsRequest getAgreementFormsRequest) {
        view.showContractTypesPb();

        repository.getContractTypes(getAgreementFormsRequest);
    }

    void onGetContractTypesSuccess(List<GetAgreementFormsResult> contractTypes) {
        view.hideContractTypePb();

        view.bindContractTypes(contractTypes);
    }

    /**
     * The same handler covers every failed request, so it hides every list and location indicator
     * and shows the empty and retry states, whichever request failed. The hide calls on views that
     * were never shown are expected to have no visible effect.
     */
    void onError(String errorMessage) {
        view.hidePickupProgressbar();
        view.hideDropOffProgressbar();
        view.hideVehicleTypesProgressbar();
        view.showNoVehicleTypes();
        view.showToast(errorMessage);
        view.hideVehicleTypesListProgressbar();
        view.hideCustomersLoadingProgressBar();
        view.showVehicleTypesListRetry();

        if(fragment instanceof SummaryFragment){
            // Binding null clears the vehicle types the summary showed before the failure.
            view.bindVehicleTypes(null);
        }
        if(fragment instanceof AddNewCustomerFragment){
            // Only these two fragments open the loading dialog (when adding a customer or creating
            // a reservation), so only they close it here.
            view.hideLoadingDialog();
        }
        if(fragment instanceof RentalOptionsFragment){
            view.hideLoadingDialog();
        }
    }

    void onActivationCodeNotValid() {
        view.hidePickupProgressbar();
        // An activation code the repository rejects logs the agent out with ActivationUtils, so
        // the flow ends instead of showing an error.
        ActivationUtils.logOut(fragment.getContext(), true);
    }

    void getAvailableVehicles(int pickupLocationId, int dropOffLocationId, String pickupDate, String dropOffDate, int vehicleTypeId) {
        view.showVehicleProgressBar();
        repository.getAvailableVehicles(pickupLocationId, dropOffLocationId, pickupDate, dropOffDate, vehicleTypeId);
    }

    void onGetVehiclesSuccess(List<VehicleInfo> vehicles) {
        view.hideVehicleProgressBar();
        view.bindVehicles(vehicles);
    }

    void getCompanies() {
        view.showCompaniesProgressBar();
        repository.getCompanies();
    }

    void onGetCompaniesSuccess(List<Company> result) {
        view.hideCompaniesProgressBar();
        view.bindCompanies(result);
    }

    void getCustomers(String lastName, String firstName, String phone, String email, int operatorID, String operatorName,Integer agentLocationId) {
        // Outside the customer list dialog this does nothing: no request is sent and no indicator
        // is shown.
        if(fragment instanceof CustomersListDialog) {
            view.showCustomersLoadingProgressBar();
            repository.getCustomers(lastName, firstName, phone, email, operatorID, operatorName, agentLocationId);
        }
    }

    void onGetCustomersSuccess(List<Customer> result) {
        // The same type check guards the result, so a result can only be bound by the dialog.
        if(fragment instanceof CustomersListDialog) {
            view.hideCustomersLoadingProgressBar();
            view.bindCustomersList(result);
        }
    }

    void getCountries() {
        view.showLicenseCountryProgressBar();
        repository.getCountries();
    }

    void onGetCountriesSuccess(List<Country> countries) {
        view.hideLicenseCountryProgressBar();
        view.bindLicenseCountryList(countries);
    }

    void getStates() {
        view.showLicenseStateProgressBar();
        repository.getStates();
    }

    void onGetStatesSuccess(List<State> states) {
        view.hideLicenseStateProgressBar();
        view.bindLicenseStateList(states);
    }

    void addNewCustomer(CustomerCreditCardDto creditCard,Integer agentId, String firstName, String lastName, String address1, String city, String state, String phone1, String phone2, String phone3, String email, int countryId, String licenseNo, String licenseState, String preferredLanguage) {
        view.showLoadingDialog();
        repository.addNewCustomer(creditCard,agentId, firstName, lastName, address1, city, state, phone1, phone2, phone3, email, countryId, licenseNo, licenseState, preferredLanguage);
    }

    void onAddNewCustomerSuccess(int newCustomerId, String newCustomerName) {
        view.hideLoadingDialog();
        // The new id and name go back to the summary so that it can select the customer who was
        // just created.
        view.navigateBackToSummary(newCustomerId, newCustomerName);
    }

    void loadPayMethods() {
        // Pay methods load with no progress indicator, and a failure reaches onError like any
        // other request.
        repository.getPayMethods();
    }

    void onGetPayMethodsSuccess(GetPayMethodsResponse agentPayments) {
        view.bindPayMethods(agentPayments);
    }

    /**
     * isRentalRG is passed to the repository and returned unchanged in onCreateReservationSuccess,
     * where it picks the next screen.
     */
    void createReservation(Boolean isRentalRG, List<Integer> vehicleTypeIds, List<Integer> addons, List<Integer> options, Integer pickupLocationId, Integer dropOffLocationId, Integer vehicledSummary_ID,
                           Integer customerId, Integer vehicleId, String pickupDate, String dropOffDate, Integer agentId, Integer dropOffAgentId, int locationPmId, String rentalNotes, RateValues rateValues, int paymentMethodId) {

        view.showLoadingDialog();
        repository.createReservation(isRentalRG, vehicleTypeIds, addons, options, pickupLocationId, dropOffLocationId, vehicledSummary_ID, customerId, vehicleId, pickupDate, dropOffDate, agentId, dropOffAgentId, locationPmId, rentalNotes, rateValues, paymentMethodId);
    }

    void onCreateReservationSuccess(Boolean isRentalRG, Reservation result) {
        view.hideLoadingDialog();

        // isRentalRG is unboxed here, so a null value throws NullPointerException. When it is
        // true, the flow moves to payment, and when false, straight to confirmation.
        if (isRentalRG)
            view.navigateToPaymentScreen(result);
        else
            view.navigateToConfirmationScreen(result);
    }
}
