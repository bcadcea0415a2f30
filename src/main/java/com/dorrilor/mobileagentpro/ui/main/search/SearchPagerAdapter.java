/*
 * Supplies a ViewPager with one or two search-result pages built from the two fragments handed to
 * the constructor. The flags searchReservations and searchRentals choose the mode. With exactly
 * one flag set, every position maps to that single fragment and its title. Otherwise there are two
 * pages, with reservations at position 0 and rentals at position 1. setTabsTitles must run before
 * the pager asks for titles, because getPageTitle reads the array it fills.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrilor.mobileagentpro.R;

public class SearchPagerAdapter extends FragmentStatePagerAdapter
{
    Context context;
    ReservationSearchResultFragment reservationSearchResultFragment;
    RentalSearchResultFragment rentalSearchResultFragment;
    /**
     * Holds two formatted titles, reservations first and rentals second, indexed directly by
     * getPageTitle.
     */
    String [] tabs;
    boolean searchReservations;
    boolean searchRentals;

    public SearchPagerAdapter(Context context, FragmentManager fm, ReservationSearchResultFragment reservationSearchResultFragment, RentalSearchResultFragment rentalSearchResultFragment, boolean searchReservations, boolean searchRentals)
    {
        super(fm);
        this.context = context;
        this.reservationSearchResultFragment = reservationSearchResultFragment;
        this.rentalSearchResultFragment = rentalSearchResultFragment;
        this.searchReservations = searchReservations;
        this.searchRentals = searchRentals;
    }

    /**
     * Formats each title with its count: 4 reservations and 0 rentals give the reservations string
     * filled with 4 and the rentals string filled with 0.
     */
    public void setTabsTitles(int reservationsNumber, int rentalsNumber)
    {
        if (context != null)
            tabs = new String[]{context.getString(R.string.reservations_number_search_title, reservationsNumber), context.getString(R.string.rentals_number_search_title, rentalsNumber)};
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // In single mode the pager has one page, so position is always 0 and the flags pick the
        // matching title instead.
        if (searchReservations && !searchRentals) // search reservation
            return tabs[0];
        else if (!searchReservations && searchRentals ) // search rentals
            return tabs[1];
        else // return both
            return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (searchReservations && !searchRentals) // search reservations
            return reservationSearchResultFragment;
        else if (!searchReservations && searchRentals ) // search rentals
            return rentalSearchResultFragment;
        else // return both
        {
            switch (position) {
                case 0: {
                    return reservationSearchResultFragment;
                }
                case 1: {
                    return rentalSearchResultFragment;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {

        // Both flags true, and any other combination outside the two single modes, gives two
        // pages.
        if (searchReservations && !searchRentals) // search reservations
            return 1;
        else if (!searchReservations && searchRentals ) // search rentals
            return 1;
        else // return both
            return 2;
    }

}
