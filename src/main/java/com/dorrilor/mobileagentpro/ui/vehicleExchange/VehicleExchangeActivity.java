package com.dorrilor.mobileagentpro.ui.vehicleExchange;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.VehicleExchangeRequest;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.ReturnStatus;

import java.util.List;

/**
 * Exchanges the vehicle of an open rental in two steps. Step 1 (CurrentVehicleFragment) takes the
 * returned vehicle's odometer, fuel, return location and status; step 2 (NewVehicleFragment) takes
 * the vehicle given out instead. Both fragments stay added, so step 2 can use the locations that
 * step 1 loaded, and each one writes its part into vehicleExchangeRequest when it validates.
 */
public class VehicleExchangeActivity extends AppCompatActivity {

    /**
     * These are null until a fragment stores them, and both steps read them.
     */
    public List<ReturnStatus> returnStatusList = null;
    public List<Location> locationList = null;
    /**
     * This is the single request both fragments write into, so it is sent with the parts from both
     * steps.
     */
    public VehicleExchangeRequest vehicleExchangeRequest = new VehicleExchangeRequest();

    private CurrentVehicleFragment currentVehicleFragment;
    private NewVehicleFragment newVehicleFragment;
    private View currentVehicleContainer, newVehicleContainer;
    private TextView toolbarTitle;
    private Button nextButton;
    /**
     * Holds only 1 or 2, and is saved across recreation.
     */
    private int currentStep = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_exchange);

        toolbarTitle = findViewById(R.id.toolbar_title);
        findViewById(R.id.back_iv).setOnClickListener(view -> onBackPressed());
        currentVehicleContainer = findViewById(R.id.vehicle_exchange_current_container);
        newVehicleContainer = findViewById(R.id.vehicle_exchange_new_container);
        nextButton = findViewById(R.id.btn_vehicle_exchange_next);
        nextButton.setOnClickListener(view -> onNext());

        // Fragments are added only on first creation. After recreation the FragmentManager
        // restores them, and they are found by container id; adding them again would stack
        // duplicates.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // Both fragments get the same arguments bundle holding the rental.
            arguments.putParcelable("rental", getIntent().getParcelableExtra("rental"));
            currentVehicleFragment = new CurrentVehicleFragment();
            currentVehicleFragment.setArguments(arguments);
            newVehicleFragment = new NewVehicleFragment();
            newVehicleFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vehicle_exchange_current_container, currentVehicleFragment)
                    .add(R.id.vehicle_exchange_new_container, newVehicleFragment)
                    .commit();
        } else {
            currentVehicleFragment = (CurrentVehicleFragment) getSupportFragmentManager().findFragmentById(R.id.vehicle_exchange_current_container);
            newVehicleFragment = (NewVehicleFragment) getSupportFragmentManager().findFragmentById(R.id.vehicle_exchange_new_container);
        }
        // Reapplying the saved step keeps visibility, title and button in line after recreation.
        showStep(savedInstanceState == null ? 1 : savedInstanceState.getInt("currentStep", 1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentStep", currentStep);
    }

    private void onNext() {
        if (currentStep == 1) {
            if (currentVehicleFragment.validate())
                showStep(2);
        } else if (currentVehicleFragment.validate() && newVehicleFragment.validate()) {
            newVehicleFragment.makeVehicleExchange();
        }
    }

    /**
     * The only place currentStep changes. Visibility, title and button text follow it together.
     */
    private void showStep(int step) {
        currentStep = step;
        currentVehicleContainer.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        newVehicleContainer.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        toolbarTitle.setText(step == 1 ? R.string.vehicle_exchange_current_vehicle : R.string.vehicle_exchange_new_vehicle);
        nextButton.setText(step == 1 ? R.string.vehicle_exchange_next : R.string.vehicle_exchange_exchange);
    }

    @Override
    public void onBackPressed() {
        // Going back to step 1 keeps the entered values, since both fragments stay added.
        if (currentStep == 2)
            showStep(1);
        else
            finish();
    }
}
