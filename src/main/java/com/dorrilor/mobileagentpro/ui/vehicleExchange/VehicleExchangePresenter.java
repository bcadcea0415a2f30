package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.models.request.VehicleExchangeRequest;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.ReturnStatus;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

/**
 * Connects the two vehicle-exchange fragments to VehicleExchangeRepository. Each fragment has its
 * own presenter; every request shows its progress indicator and every callback hides it again.
 */
public class VehicleExchangePresenter {

    /**
     * Kept for the context that logOut needs.
     */
    private final Fragment fragment;
    private final View view;
    private final VehicleExchangeRepository repository;

    /**
     * Each list has its own show/hide pair, so the lists load and fail independently.
     */
    public interface View {
        void showLoadingDialog();

        void hideLoadingDialog();

        void finishActivity();

        void showDialog(String message);

        void showToast(String message);

        void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypeList);

        void bindVehicles(List<VehicleInfo> vehicleList);

        void showVehicleTypesProgressbar();

        void hideVehicleTypesProgressbar();

        void showVehiclesProgressbar();

        void hideVehiclesProgressbar();

        void bindReturnStatus(List<ReturnStatus> returnStatusList);

        void showReturnStatusProgressbar();

        void hideReturnStatusProgressbar();

        void bindLocations(List<Location> locationList);

        void showLocationProgressbar();

        void hideLocationProgressbar();
    }

    /**
     * The repository is built from fragment.getActivity(), so the presenter has to be created
     * while the fragment is attached.
     */
    public VehicleExchangePresenter(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
        repository = new VehicleExchangeRepository(fragment.getActivity(), this);
    }

    /**
     * Each request below shows its indicator, its success callback hides it, and failures go
     * through onError.
     */
    void getLocations() {
        view.showLocationProgressbar();
        repository.getLocations();
    }

    void onGetLocationsSuccess(List<Location> locations) {
        view.hideLocationProgressbar();
        view.bindLocations(locations);
    }

    void getReturnStatus(Integer locationId) {
        view.showReturnStatusProgressbar();
        repository.getReturnStatus(locationId);
    }

    void onGetReturnStatusSuccess(List<ReturnStatus> returnStatusList) {
        view.hideReturnStatusProgressbar();
        view.bindReturnStatus(returnStatusList);
    }

    void getAvailableVehicleTypesAndRates(Integer pickupLocationId, Integer dropOffLocationId, String pickupDateTime, String dropOffDateTime, String mail) {
        view.showVehicleTypesProgressbar();
        repository.getAvailableVehicleTypesAndRates(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime, mail);
    }

    void onGetAvailableVehicleTypesAndRatesSuccess(List<VehicleTypeAndRate> vehicleTypes) {
        view.hideVehicleTypesProgressbar();
        view.bindVehicleTypes(vehicleTypes);
    }

    void getAvailableVehicles(Integer pickupLocationId, Integer dropOffLocationId, String pickupDateTime, String dropOffDateTime, Integer vehicleTypeId) {
        view.showVehiclesProgressbar();
        repository.getAvailableVehicles(pickupLocationId, dropOffLocationId, pickupDateTime, dropOffDateTime, vehicleTypeId);
    }

    void onGetAvailableVehiclesSuccess(List<VehicleInfo> vehicles) {
        view.hideVehiclesProgressbar();
        view.bindVehicles(vehicles);
    }

    /**
     * The exchange uses the loading dialog, not a list progress bar.
     */
    void makeVehicleExchange(VehicleExchangeRequest request) {
        view.showLoadingDialog();
        repository.makeVehicleExchange(request);
    }

    /**
     * The exchange is done: the message is shown and the flow returns to the main screen.
     */
    void onVehicleExchangeSuccess(String message) {
        view.hideLoadingDialog();
        view.showToast(message);
        view.finishActivity();
    }

    /**
     * One error path serves every request, so every indicator is reset before the message shows.
     */
    void onError(String errorMessage) {
        view.hideLoadingDialog();
        view.hideLocationProgressbar();
        view.hideReturnStatusProgressbar();
        view.hideVehicleTypesProgressbar();
        view.hideVehiclesProgressbar();
        view.showDialog(errorMessage);
    }

    /**
     * Reached on a 401 from any request. The session is ended with the fragment's context.
     */
    void onActivationCodeNotValid() {
        view.hideLoadingDialog();
        ActivationUtils.logOut(fragment.getContext(), true);
    }
}
