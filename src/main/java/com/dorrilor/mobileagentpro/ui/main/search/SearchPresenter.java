/*
 * Sits between the search screen and SearchRepository. A search shows the loading dialog and hands
 * the criteria to the repository, which reports back through the on... callbacks; these close the
 * dialog and pass results to the View. When both kinds are searched, reservations arrive first and
 * rentals follow. In that case the reservation callbacks leave the dialog open and skip the
 * empty-result toast, so the rental callbacks finish the screen.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.content.Context;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.models.response.Reservation;

import java.util.List;

public class SearchPresenter
{
    public interface View
    {
        void showLoadingDialog();
        void hideLoadingDialog();
        void showNetworkError();
        void showDialog(String message);
        void showToast(String message);
        void setReservationsResult(List<Reservation> reservations);
        void setRentalsResult(List<Rental> rentals);
    }

    private Context context;
    private View view;
    private SearchRepository searchRepository;
    /**
     * Copies of the last search's flags; searchRentals tells the reservation callbacks whether a
     * rental search still follows.
     */
    private boolean searchReservations, searchRentals;

    SearchPresenter(Context context, View view)
    {
        this.context = context;
        this.view = view;
        searchRepository = new SearchRepository(context, this);
    }

    void searchReservations(String fName, String lName, String tel, String email, String resid, String rentid, boolean searchReservations, boolean searchRentals, String licensePlate, String vin)
    {
        view.showLoadingDialog();
        searchRepository.searchReservations(fName, lName, tel, email, resid, rentid, searchReservations, searchRentals, licensePlate, vin);
        this.searchReservations = searchReservations; // For tracking if success to close progress
        this.searchRentals = searchRentals; // For tracking if success to close progress
    }

    void onSearchReservationsSuccess(List<Reservation> reservations)
    {
        if (! searchRentals) view.hideLoadingDialog(); // Close dialog if not used for rentals
        view.setReservationsResult(reservations);
    }

    void onNoReservationsFound()
    {
        if (! searchRentals) view.hideLoadingDialog(); // Close dialog if not used for rentals
        if (! searchRentals) view.showToast(context.getResources().getString(R.string.no_records_found)); // Show msg if not used for rentals
        // Null tells the View there is nothing new, so it keeps any earlier reservation list.
        view.setReservationsResult(null);
    }

    /**
     * An invalid reservation answer ends the whole search, because the repository starts no rental
     * request after it, so the dialog is closed whatever the flags say.
     */
    void onSearchReservationsError(String msg)
    {
        view.hideLoadingDialog();
        view.showDialog(msg);
    }

    void onSearchRentalsSuccess(List<Rental> rentals)
    {
        view.hideLoadingDialog();
        view.setRentalsResult(rentals);
    }

    void onNoRentalsFound()
    {
        view.hideLoadingDialog();
        view.showToast(context.getResources().getString(R.string.no_records_found));
        view.setRentalsResult(null);
    }

    void onSearchRentalsError(String msg)
    {
        view.hideLoadingDialog();
        view.showDialog(msg);
    }

    /**
     * A network failure in either request lands here and likewise ends the search.
     */
    void onNetworkError()
    {
        view.hideLoadingDialog();
        view.showNetworkError();
    }
}
