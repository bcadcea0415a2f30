/*
 * Runs a step-by-step rental flow in a single activity, swapping fragments into one container and
 * keeping a step number from 1 to 6 in step with the fragment back stack. onCreate picks the first
 * step from the launch intent: a quick scan or an additional driver opens straight on step 6, and
 * any other launch opens on step 1. changeCurrentFragment moves forward, onBackPressed moves back,
 * and both set the toolbar title through changeTitle. The shared bundle carries intent values and
 * card scan results to the fragments, and it survives recreation through onSaveInstanceState.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Location;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

public class StartRentalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Step shown in the container: 1 search, 2 vehicle type, 3 rental options, 4 summary, 5 new
     * customer, 6 summary opened directly. onBackPressed uses it to pick the previous step, so it
     * must change together with every back stack push or pop.
     */
    private int currentFragmentNumber = 0;

    ImageView backBtn;
    TextView toolbarTitle;

    SearchFragment searchFragment;
    SelectVehicleTypeFragment selectVehicleTypeFragment;
    RentalOptionsFragment rentalOptionsFragment;
    SummaryFragment summaryFragment;
    AddNewCustomerFragment addNewCustomerFragment;

    /**
     * Collects values from the launch intent and from card scan results under fixed keys. onCreate
     * starts it as a new Bundle, or takes it back from the saved state when the activity is recreated.
     */
    Bundle bundle = null;

    /**
     * Launch mode flags, public for other classes to read. isQuickScan and isAdditionalDriver
     * choose where back goes from step 5, and isAdditionalDriver also chooses the step 6 title.
     */
    public boolean makeNewReservation = false;
    public boolean isQuickScan =false;
    public boolean isAdditionalDriver =false; // if agent is adding additional driver to rental

    public List<Location> locationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which re-attaches restored fragments that read and write bundle.
        bundle = savedInstanceState != null && savedInstanceState.getBundle("rentalBundle") != null ? savedInstanceState.getBundle("rentalBundle") : new Bundle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_rental);

        backBtn = findViewById(R.id.iv_toolbar_back);
        backBtn.setOnClickListener(this);

        toolbarTitle = findViewById(R.id.tv_toolbar_title);

        // These are new instances on every onCreate. After recreation, the fragments restored by
        // the fragment manager are other objects, so these fields only refer to a shown fragment
        // once changeCurrentFragment has added them.
        searchFragment =new SearchFragment();
        selectVehicleTypeFragment =new SelectVehicleTypeFragment();
        rentalOptionsFragment =new RentalOptionsFragment();
        summaryFragment =new SummaryFragment();
        addNewCustomerFragment =new AddNewCustomerFragment();

        if(savedInstanceState != null) {
            // Recreated: the fragment manager restores the back stack, so only restore our state.
            isQuickScan = getIntent().getBooleanExtra("isQuickScan", false);
            // A quick scan excludes the additional driver mode here, which matches the order of
            // the first-launch branches below, where quick scan is tested first.
            isAdditionalDriver = !isQuickScan && getIntent().getBooleanExtra("isAdditionalDriver", false);
            // Reads the value that the first launch stored in the bundle, which the saved state
            // brings back.
            makeNewReservation = bundle.getBoolean("createReservationOnly");
            currentFragmentNumber = savedInstanceState.getInt("currentFragmentNumber", 0);
            changeTitle(currentFragmentNumber);
        } else if(getIntent().getBooleanExtra("isQuickScan", false)) {
            isQuickScan = true;
            // A quick scan always starts a rental, never a reservation only, and the vehicle from
            // the intent is passed on under "vehicleObject".
            bundle.putBoolean("createReservationOnly", false);
            bundle.putParcelable("vehicleObject", getIntent().getParcelableExtra("vehicleObject"));
            changeCurrentFragment(6);

        } else if(getIntent().getBooleanExtra("isAdditionalDriver", false)) {
            isAdditionalDriver =true;
            // The flag is copied into the bundle as well as the field, so fragments that read the
            // bundle can see it.
            bundle.putBoolean("isAdditionalDriver", true);
            bundle.putParcelable("rental", getIntent().getParcelableExtra("rental"));
            changeCurrentFragment(6);
        } else {
            changeCurrentFragment(1);
            // Defaults to false when the intent has no such extra.
            bundle.putBoolean("createReservationOnly", getIntent().getBooleanExtra("createReservationOnly", false));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragmentNumber", currentFragmentNumber);
        // Without this, the card scan values and intent values stored in the bundle would be lost
        // when the activity is recreated.
        outState.putBundle("rentalBundle", bundle);
    }

    /**
     * Each case replaces the container, adds the transaction to the back stack so that
     * super.onBackPressed can undo it, then records the step and sets the title. A number outside
     * 1 to 6 commits nothing and leaves the step unchanged.
     */
    void changeCurrentFragment(int fragmentNumber){
        switch (fragmentNumber){
            case 1:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, searchFragment)
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =1;
                changeTitle(1);
                break;
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, selectVehicleTypeFragment)
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =2;
                changeTitle(2);
                break;
            case 3:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, rentalOptionsFragment)
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =3;
                changeTitle(3);
                break;
            case 4:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, summaryFragment)
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =4;
                changeTitle(4);
                break;
            case 5:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, new AddNewCustomerFragment())
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =5;
                changeTitle(5);
                break;
            // Shows the same summaryFragment as step 4. Only the step number differs, and that
            // number changes the title and makes back finish the activity instead of returning to
            // step 3.
            case 6:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                        .replace(R.id.container, summaryFragment)
                        .addToBackStack(null)
                        .commit();
                currentFragmentNumber =6;
                changeTitle(6);
                break;
            default:
                break;
        }
    }

    void changeTitle(int fragmentNumber){
        switch (fragmentNumber){
            case 1:
                toolbarTitle.setText(getString(R.string.search));
                break;
            case 2:
                toolbarTitle.setText(getString(R.string.select_vehicle));
                break;
            case 3:
                toolbarTitle.setText(getString(R.string.rental_options));
                break;
            case 4:
                toolbarTitle.setText(getString(R.string.summary));
                break;
            case 5:
                toolbarTitle.setText(getString(R.string.add_new_customer));
                break;
            case 6:
                // The step 6 title depends on isAdditionalDriver, so on recreation that flag is
                // restored before changeTitle runs.
                if(isAdditionalDriver)
                    toolbarTitle.setText(getString(R.string.add_additional_driver));
                else{
                    toolbarTitle.setText(getString(R.string.new_rental));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the previous step and its title first, then pops one back stack entry. For example,
        // from step 3 it sets step 2 and its title, and super.onBackPressed shows
        // selectVehicleTypeFragment again.
        switch (currentFragmentNumber){
            case 1:
                changeTitle(currentFragmentNumber);
                finish();
                break;
            case 2:
                currentFragmentNumber = 1;
                changeTitle(currentFragmentNumber);
                super.onBackPressed();
                break;
            case 3:
                currentFragmentNumber = 2;
                changeTitle(currentFragmentNumber);
                super.onBackPressed();
                break;
            case 4:
                currentFragmentNumber = 3;
                changeTitle(currentFragmentNumber);
                super.onBackPressed();
                break;
            case 5:
                // Step 5 can be reached from the summary at either step 4 or step 6, and the
                // launch flags decide which one to record.
                if(isQuickScan || isAdditionalDriver ) {
                    currentFragmentNumber = 6;
                }else{
                    currentFragmentNumber = 4;
                }
                changeTitle(currentFragmentNumber);
                super.onBackPressed();
                break;
            case 6:
                // Step 6 is the first screen of a quick scan or additional driver launch, so back
                // leaves the activity.
                finish();
                break;
        }
    }

    /**
     * onActivityResult only handles results that carry this request code.
     */
    final int CC_SCAN_REQUEST_CODE = 11;
    /**
     * Keys under which the card scan values are stored in the shared bundle.
     */
    static final String INTENT_CARD_HOLDER_NAME = "card_holder_name";
    static final String INTENT_CARD_EXPIRY_MONTH = "card_expiry_month";
    static final String INTENT_CARD_EXPIRY_YEAR = "card_expiry_year";
    static final String INTENT_CARD_NUMBER = "card_number";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == CC_SCAN_REQUEST_CODE) {
            // A null intent or one without the card.io result extra counts as a cancelled scan.
            if ((intent != null) && intent.hasExtra("io.card.payment.scanResult")) {
                CreditCard card = intent.getParcelableExtra("io.card.payment.scanResult");
                // Each value is stored only when present, so earlier bundle values stay in place
                // when the scan returns blanks.
                if(card.cardholderName != null && !card.cardholderName.isEmpty()) {
                    bundle.putString(INTENT_CARD_HOLDER_NAME, card.cardholderName);
                }

                if(card.isExpiryValid()) {
                    bundle.putString(INTENT_CARD_EXPIRY_MONTH, String.valueOf(card.expiryMonth));
                    // Keeps the last two digits of the year, so an expiryYear of 2027 is stored as
                    // "27" and expiryMonth 3 as "3".
                    bundle.putString(INTENT_CARD_EXPIRY_YEAR, String.valueOf(card.expiryYear).substring(2,4));
                }

                if(card.cardNumber != null && !card.cardNumber.isEmpty())
                    bundle.putString(INTENT_CARD_NUMBER, card.cardNumber);

            }
            else {
                Toast.makeText(StartRentalActivity.this, "Scan was canceled.", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
