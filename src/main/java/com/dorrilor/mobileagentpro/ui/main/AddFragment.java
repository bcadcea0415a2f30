/*
 * Fragment that only inflates the fragment_add layout, without binding views or handling events.
 */
package com.dorrilor.mobileagentpro.ui.main;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrilor.mobileagentpro.R;

/**
 * Extends the platform android.app.Fragment, not a support-library Fragment.
 */
public class AddFragment extends Fragment {

    /**
     * attachToRoot is false because the framework adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add, container, false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
