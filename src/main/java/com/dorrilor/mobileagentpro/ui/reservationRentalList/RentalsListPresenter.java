/*
 * Sits between RentalsListFragment and ReservationsRentalsRepository. getRentals puts the view
 * into a loading state and starts the repository request, and the repository reports back through
 * the package-private callbacks. The three state callbacks hide the other states before showing
 * their own, so the screen shows one of list, no-rentals or retry.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.content.Context;

import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

public class RentalsListPresenter {

    private Context context;
    private RentalsListPresenter.View view;
    private ReservationsRentalsRepository reservationsRentalsRepository;

    RentalsListPresenter(Context context, RentalsListPresenter.View view){
        this.context = context;
        this.view = view;
        // Passes itself to the repository, which calls the methods below with the outcome.
        reservationsRentalsRepository = new ReservationsRentalsRepository(this, context);
    }

    void getRentals(boolean isForToday){
        view.hideRetry();
        view.hideNoRentalsMessage();
        view.hideRentalsList();
        view.showLoading();
        reservationsRentalsRepository.getRentals(isForToday);
    }

    void showNoRentalsMessage(boolean isForToday){
        view.hideLoading();
        view.hideRentalsList();
        view.hideRetry();
        view.showNoRentalsMessage(isForToday);
    }

    void showRetry(){
        view.hideLoading();
        view.hideRentalsList();
        view.hideNoRentalsMessage();
        view.showRetry();
    }

    void getRentalsSuccess(List<Rental> rentalList, Context context, int viewState){
        view.hideNoRentalsMessage();
        view.hideLoading();
        view.hideRetry();
        view.showRentalList(rentalList, context, viewState);
    }

    void getRentalsError(String message){
        view.hideLoading();
        // The list was hidden when getRentals started the request, so the retry text shows alone
        // under the alert.
        view.showRetry();
        view.showAlert(message);
    }

    void getRentalsBuildError(String error){
        // Only shows the alert; loading and the other states are left as they are.
        view.showAlert(error);
    }

    void onNetworkError(){
        view.showNetworkError();
    }

    void onActivationCodeNotValid(){
        // An invalid activation code ends the session through ActivationUtils instead of updating
        // the view.
        ActivationUtils.logOut(context, true);
    }

    public interface View {
        void showNoRentalsMessage(boolean isForToday);
        void hideNoRentalsMessage();
        void showLoading();
        void hideLoading();
        void showRetry();
        void hideRetry();
        void showRentalList(List<Rental> rentalsList, Context context, int viewState);
        void hideRentalsList();
        void showAlert(String messages);
        void showNetworkError();
        void showActivationDialog();
    }
}
