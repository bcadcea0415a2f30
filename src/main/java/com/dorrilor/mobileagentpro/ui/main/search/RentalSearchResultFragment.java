/*
 * Shows the rentals passed in the arguments under "rentals_list_search" in a RecyclerView.
 * onCreate reads the list, onCreateView sets up the recycler, and onResume attaches a fresh
 * RentalAdapter each time the fragment resumes. The fragment expects arguments to be set before it
 * is created.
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
import com.dorrilor.mobileagentpro.models.response.Rental;

import java.util.ArrayList;
import java.util.List;

public class RentalSearchResultFragment extends Fragment {

    RentalAdapter rentalAdapter;
    RecyclerView rentalsListRecycler;
    List<Rental> rentalList;
    TextView noRentalsTV;

    public RentalSearchResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read from the arguments twice; rentalList stays null when the key is absent.
        ArrayList<Rental> rentalArrayList = getArguments().getParcelableArrayList("rentals_list_search");
        if (rentalArrayList != null)
            rentalList = getArguments().getParcelableArrayList("rentals_list_search");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rental_search_result, container, false);

        noRentalsTV = view.findViewById(R.id.no_rentals_tv);
        rentalsListRecycler = view.findViewById(R.id.rentals_list_recyclerView);
        // Lays rows out vertically, one card per rental.
        rentalsListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the recycler that its size does not depend on adapter content, so changes in item
        // count need no relayout of the recycler itself.
        rentalsListRecycler.setHasFixedSize(true);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rentalList != null) {
            // The empty-state text is hidden for any non-null list, an empty one included.
            noRentalsTV.setVisibility(View.GONE);
            // A new adapter is made on each resume, rebinding every row; the activity is passed
            // because RentalAdapter's click handler casts it to SearchResultActivity.
            rentalAdapter = new RentalAdapter(rentalList, getActivity());
            rentalsListRecycler.setAdapter(rentalAdapter);
        } else {
            // With no list the recycler is hidden and the empty-state text keeps its layout
            // visibility.
            rentalsListRecycler.setVisibility(View.GONE);
        }
    }
}
