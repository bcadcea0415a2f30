/*
 * Displays the customer search result layout without binding any data; onCreateView only inflates
 * it, passing false because the fragment manager attaches the returned view to the container.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;

public class CustomersSearchResultFragment extends Fragment {

    public CustomersSearchResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_customers_search_result, container, false);
    }
}
