/*
 * Bottom sheet listing the dashboard features whose stored state is -1, read from the same
 * preference array the dashboard writes. Tapping one hands it to OnAddNewItemListener and closes
 * the sheet.
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.utils.DashBoardUtils;

import java.util.ArrayList;

public class FeaturesListFragment extends BottomSheetDialogFragment{

    View rootView;
    ListView listView;
    LoginPreferenceUtil loginPreferenceUtil;
    ArrayList<String> itemNames;
    OnAddNewItemListener listener;

    public void setListener(OnAddNewItemListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_features_list, container, false);
        listView = rootView.findViewById(R.id.features_list);

        loginPreferenceUtil = new LoginPreferenceUtil(getActivity());

        // This call also fills itemNames in the same order, so one list position indexes both
        // lists.
        ArrayList<DashboardItem> remainingFeaturesList = getRemainingDashboardItems();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_add_feature, itemNames);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The new tile gets its remove icon at once to match the dashboard tiles, which
                // are in edit mode while the add icon is offered.
                remainingFeaturesList.get(position).setShowRemoveIcon(true);
                // The listener must be set through setListener before a tap arrives.
                listener.onItemAdded(remainingFeaturesList.get(position));
                FeaturesListFragment.this.dismiss();
            }
        });

        return rootView;
    }

    /**
     * Only a state of exactly -1 counts as remaining, so another negative value puts an item
     * neither in this list nor on the grid.
     */
    private ArrayList<DashboardItem> getRemainingDashboardItems() {
        itemNames  = new ArrayList<>();
        ArrayList<DashboardItem> remainingFeaturesList = new ArrayList<>();
        int[] statesArray = loginPreferenceUtil.getDashboardItemsStates();

        for(int i=0; i < statesArray.length; i++){
            if(statesArray[i] == -1){
                remainingFeaturesList.add((DashboardItem) DashBoardUtils.getAllDashboardItems().get(i));
                itemNames.add(((DashboardItem) DashBoardUtils.getAllDashboardItems().get(i)).getName());
            }
        }

        return remainingFeaturesList;
    }

    interface OnAddNewItemListener{
        void onItemAdded(DashboardItem item);
    }

}
