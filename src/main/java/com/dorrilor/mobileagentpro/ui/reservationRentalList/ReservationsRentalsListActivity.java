package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorrilor.mobileagentpro.R;

/**
 * Hosts the list chosen by the int extra "view_state": 1 reservations leaving today, 2 rentals
 * returning today, 3 all reservations, 4 all rentals. The flags below are shared with the hosted
 * fragment so an alert or an activation dialog is never stacked twice.
 */
public class ReservationsRentalsListActivity extends AppCompatActivity {

    int currentViewState;
    /**
     * These flags are plain fields, so a recreated activity starts with both false.
     */
    boolean isAlertVisible = false;
    boolean isActivationDialogVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_rentals_list);

        // Defaults to 0 when the extra is missing. The fragments read this value instead of the
        // intent.
        currentViewState = getIntent().getIntExtra("view_state", 0);

        TextView title = findViewById(R.id.toolbar_title);
        // The titles array is indexed directly by the state, so it needs an entry at every state
        // value used, 0 included.
        title.setText(getResources().getStringArray(R.array.reservations_rentals_list_titles)[currentViewState]);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // After recreation the fragment manager restores the fragment itself, and adding another
        // would stack two lists.
        if (savedInstanceState == null) {
            // Only 1 and 3 show reservations. Any other value, including the default 0, shows
            // rentals.
            Fragment fragment = (currentViewState == 1 || currentViewState == 3)
                    ? new ReservationsListFragment() : new RentalsListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.reservations_rentals_list_container, fragment).commit();
        }
    }
}
