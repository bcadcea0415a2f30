/*
 * Connects the location view to LocationRepository: getLocations shows progress and starts the
 * fetch, and the repository reports each outcome through one callback. Success hides progress and
 * binds the list, a rejected activation (HTTP 401) logs the user out through ActivationUtils, and
 * any other error only shows a toast.
 */
package com.dorrilor.mobileagentpro.ui.main.location;

import android.content.Context;

import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class LocationPresenter {
    Context context;
    View view;
    LocationRepository repository;

    LocationPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        repository = new LocationRepository(context, this);
    }

    void getLocations() {
        view.showProgressBar();
        repository.getLocations();
    }

    void onGetLocationsSuccess(List<Location> locations) {
        view.hideProgressBar();
        view.bindLocations(locations);
    }

    void onActivationCodeNotValid() {
        ActivationUtils.logOut(context, true);
    }

    void onError(String msg) {
        view.showToast(msg);
    }

    public interface View {
        void showProgressBar();

        void hideProgressBar();

        void bindLocations(List<Location> locationList);

        void showToast(String msg);
    }
}
