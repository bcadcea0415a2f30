/*
 * Shows reservation search results, passed in through fragment arguments, as a vertical list.
 * onCreate reads the list, onCreateView finds the views and sets a linear layout manager, and
 * onResume either attaches a new ReservationAdapter or hides the list.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;

import java.util.List;

public class ReservationSearchResultFragment extends Fragment {

    RecyclerView reservationsListRecycler;
    List<Reservation> reservationList;
    ReservationAdapter reservationAdapter;
    TextView noReservationsTV;

    public ReservationSearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle is used without a null check, so this fragment must be created with
        // arguments. When the key is missing, reservationList stays null.
        if(getArguments().<Reservation>getParcelableArrayList("reservations_list_search") != null )
            reservationList = getArguments().getParcelableArrayList("reservations_list_search");
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_search_result, container, false);

        noReservationsTV = view.findViewById(R.id.no_reservations_tv);
        reservationsListRecycler = view.findViewById(R.id.reservations_list_recyclerView);

        reservationsListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        reservationsListRecycler.setHasFixedSize(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a null list takes the hiding branch; an empty list still gets an adapter, with zero
        // rows and the empty label hidden.
        if (reservationList != null) {
            noReservationsTV.setVisibility(View.GONE);
            // A new adapter is built on each resume. The activity is passed as context, and the
            // adapter's click handler casts it to SearchResultActivity, so this fragment has to be
            // hosted there.
            reservationAdapter = new ReservationAdapter(reservationList, getActivity());
            reservationsListRecycler.setAdapter(reservationAdapter);
        } else {
            reservationsListRecycler.setVisibility(View.GONE);
        }
    }

}
