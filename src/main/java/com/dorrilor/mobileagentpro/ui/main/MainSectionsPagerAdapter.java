/*
 * Adapter for a five-page fragment pager; it receives the five section fragments in its
 * constructor and keeps them in fields.
 */
package com.dorrilor.mobileagentpro.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorrilor.mobileagentpro.ui.main.dashboard.MainFragment;
import com.dorrilor.mobileagentpro.ui.main.location.LocationFragment;
import com.dorrilor.mobileagentpro.ui.main.search.SearchFragment;

public class MainSectionsPagerAdapter extends FragmentPagerAdapter {

    private MainFragment mainFragment;
    private AddFragment addFragment;
    private SearchFragment searchFragment;
    private LocationFragment locationFragment;
    private ProfileFragment profileFragment;

    /**
     * The fragments are stored exactly as passed; neither the constructor nor getCount checks them
     * for null.
     */
    public MainSectionsPagerAdapter(FragmentManager fm, MainFragment mainFragment, AddFragment addFragment, SearchFragment searchFragment, LocationFragment locationFragment, ProfileFragment profileFragment) {
        super(fm);
        this.mainFragment = mainFragment;
        this.addFragment = addFragment;
        this.searchFragment = searchFragment;
        this.locationFragment = locationFragment;
        this.profileFragment = profileFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        // Show 5 total pages.
        return 5;
    }
}
