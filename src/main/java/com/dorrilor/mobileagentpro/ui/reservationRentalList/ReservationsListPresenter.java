package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.content.Context;

import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;

import java.util.List;

/**
 * Reservations counterpart of RentalsListPresenter: drives the fragment through mutually exclusive
 * states (loading, empty, retry, list), each method hiding the others before showing its own.
 */
public class ReservationsListPresenter {

    private Context context;
    private ReservationsListPresenter.View view;
    private ReservationsRentalsRepository reservationsRentalsRepository;

    ReservationsListPresenter(Context context, ReservationsListPresenter.View view){
        this.context = context;
        this.view = view;
        reservationsRentalsRepository = new ReservationsRentalsRepository(this, context);
    }

    /**
     * Every other state is hidden before loading shows. The repository answers later through the
     * methods below, each of which settles one state.
     */
    void getReservations(boolean isLeavingToday){
        view.hideRetry();
        view.hideNoReservationsMessage();
        view.hideReservationsList();
        view.showLoading();
        reservationsRentalsRepository.getReservations(isLeavingToday);
    }

    void showNoReservationsMessage(boolean isLeavingToday){
        view.hideLoading();
        view.hideReservationsList();
        view.hideRetry();
        view.showNoReservationsMessage(isLeavingToday);
    }

    void showRetry(){
        view.hideLoading();
        view.hideReservationsList();
        view.hideNoReservationsMessage();
        view.showRetry();
    }

    void getReservationsSuccess(List<Reservation> reservationList, Context context, int viewState){
        view.hideNoReservationsMessage();
        view.hideLoading();
        view.hideRetry();
        view.showReservationList(reservationList, context, viewState);
    }

    /**
     * The list and empty message stay hidden from getReservations. The alert appears on top of the
     * retry state.
     */
    void getReservationsError(String message){
        view.hideLoading();
        view.showRetry();
        view.showAlert(message);
    }

    /**
     * Only raises an alert and leaves the visible state as it is.
     */
    void getReservationsBuildError(String error){
        view.showAlert(error);
    }

    /**
     * Only a toast. The loading, retry and list state is left unchanged.
     */
    void onNetworkError(){
        view.showNetworkError();
    }

    /**
     * A rejected activation ends the session instead of showing an error.
     */
    void onActivationCodeNotValid(){
        ActivationUtils.logOut(context, true);
    }

    public interface View {
        void showNoReservationsMessage(boolean isLeavingToday);
        void hideNoReservationsMessage();
        void showLoading();
        void hideLoading();
        void showRetry();
        void hideRetry();
        void showReservationList(List<Reservation> reservationList, Context context, int viewState);
        void hideReservationsList();
        void showAlert(String messages);
        void showNetworkError();
        void showActivationDialog();
    }
}
