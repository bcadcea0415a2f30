/*
 * Runs a customer search through StartRentalPresenter with the criteria passed in the fragment
 * arguments, and shows the results as a list in a dialog. The dialog acts as the presenter's view,
 * but only the customer-loading callbacks and showToast do any work; it ignores the rest. Picking
 * a row passes that customer to the listener registered with setOnCustomerClickListener and closes
 * the dialog. The add-new-customer button instead closes the dialog and asks the hosting
 * StartRentalActivity to switch fragments, so that path needs the dialog to be attached to that
 * activity.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;
import com.dorrilor.mobileagentpro.models.response.Company;
import com.dorrilor.mobileagentpro.models.response.Country;
import com.dorrilor.mobileagentpro.models.response.Customer;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.models.response.GetAgreementFormsResult;
import com.dorrilor.mobileagentpro.models.response.GetPayMethodsResponse;
import com.dorrilor.mobileagentpro.models.response.Location;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.models.response.State;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeAndRate;

import java.util.List;

public class CustomersListDialog extends DialogFragment implements View.OnClickListener, StartRentalPresenter.View, CustomersListAdapter.OnCustomerClickListener {

    ProgressBar loadingProgressBar;
    RecyclerView customersListRecycler;
    TextView noCustomersTextView;
    Button addNewCustomerButton;
    Button cancelButton;


    StartRentalPresenter presenter;

    /**
     * Holds null until setOnCustomerClickListener is called, and onCustomerClick reads it without
     * a check, so the host must set it before any row can be tapped.
     */
    OnCustomerClickListener onCustomerClickListener;
    /**
     * Set in onAttach and used for the layout manager, the adapter, toasts, and the casts to
     * StartRentalActivity in onClick.
     */
    Context context;
    Bundle bundle;

    @Override
    public void onAttach(@NonNull Context context) {
        // Stored before the super call so the field is ready before any later lifecycle step uses
        // it.
        this.context = context;
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the no-title style and DialogStyle theme are in place when the dialog
        // itself is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers_list_dialog, container, false);

       
        // getDialog() is null when the fragment is shown as a plain fragment rather than as a
        // dialog, so the window tweaks only run when a dialog window exists. The transparent
        // background lets the layout's own background and shape show.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        loadingProgressBar = view.findViewById(R.id.pb_loading);
        customersListRecycler = view.findViewById(R.id.rv_customers_list);
        customersListRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The list's size does not depend on its content, so RecyclerView can skip re-measuring
        // when the adapter changes.
        customersListRecycler.setHasFixedSize(true);
        noCustomersTextView = view.findViewById(R.id.tv_no_customers);
        addNewCustomerButton = view.findViewById(R.id.btn_add_new_customer);
        addNewCustomerButton.setOnClickListener(this);
        // The flag defaults to false, so the add button stays visible unless the caller sets
        // hideAddNewCustomer to true.
        if (getArguments() !=null && getArguments().getBoolean("hideAddNewCustomer", false)) {
            addNewCustomerButton.setVisibility(View.GONE);
        }

        cancelButton = view.findViewById(R.id.btn_cancel1);
        cancelButton.setOnClickListener(this);

        // The presenter gets this dialog as both constructor arguments and reports the search
        // progress and results back through the View callbacks below.
        presenter = new StartRentalPresenter(this, this);

        // The search runs only when arguments exist. Missing keys reach the presenter as null
        // strings or 0 ints from Bundle, so a search without CustomerSearchCustomerId sends 0 as
        // the id.
        if (getArguments() !=null) {
            presenter.getCustomers(getArguments().getString("CustomerSearchFirstName"),
                    getArguments().getString("CustomerSearchLastName"),
                    getArguments().getString("CustomerSearchPhone"),
                    getArguments().getString("CustomerSearchLicenseNumber"),
                    getArguments().getInt("CustomerSearchCustomerId"),
                    getArguments().getString("CustomerSearchCustomerEmail"),
                    getArguments().getInt("LocationId"));
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel1:
                dismiss();
                break;
            // The dialog closes first. Then the credit-card option on the activity's add-customer
            // fragment is set to the opposite of the activity's isAdditionalDriver flag, and the
            // activity switches to fragment code 5.
            case R.id.btn_add_new_customer:
                dismiss();
                // isAdditionalDriver defaults to false when absent. A missing flag therefore
                // leaves isCCEnabled true, and a true flag makes it false.
                if (((StartRentalActivity)context).bundle.getBoolean("isAdditionalDriver", false)) {
                    ((StartRentalActivity) context).addNewCustomerFragment.isCCEnabled = false;
                }else {
                    ((StartRentalActivity) context).addNewCustomerFragment.isCCEnabled = true;
                }
                ((StartRentalActivity) context).changeCurrentFragment(5);
        }
    }

    /**
     * This and the other empty callbacks belong to other StartRental screens that share the
     * presenter's View interface, so this dialog ignores them.
     */
    @Override
    public void showLocationProgressBar() {
    }

    @Override
    public void hideLocationProgressBar() {
    }

    @Override
    public void showVehicleProgressBar() {
    }

    @Override
    public void hideVehicleProgressBar() {
    }

    @Override
    public void bindLocations(List<Location> locationList) {
    }

    @Override
    public void bindLocationsList(List<Location> locationList) {

    }

    @Override
    public void bindVehicleTypes(List<VehicleTypeAndRate> vehicleTypeAndRateList) {
    }

    @Override
    public void bindVehicles(List<VehicleInfo>vehicles) {
    }

    @Override
    public void showDateTimeProgressBar() {
    }

    @Override
    public void hideDateTimeProgressBar() {
    }

    @Override
    public void bindLocationDateTime(String locationDateTime) {
    }

    @Override
    public void showCompaniesProgressBar() {
    }

    @Override
    public void hideCompaniesProgressBar() {
    }

    @Override
    public void bindCompanies(List<Company> companies) {
    }

    @Override
    public void showCustomerNameProgressBar() {
    }

    @Override
    public void hideCustomerNameProgressBar() {
    }

    @Override
    public void bindCustomerNames() {
    }

    @Override
    public void showContractTypesPb() {
    }

    @Override
    public void hideContractTypePb() {
    }

    @Override
    public void bindContractTypes(List<GetAgreementFormsResult> contractForms) {
    }

    @Override
    public void showAddOnsProgressBar() {
    }

    @Override
    public void hideAddonsProgressBar() {
    }

    @Override
    public void bindAddons(List<GetAddOnsResult> addOnsList) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showNoVehicleTypes() {

    }

    @Override
    public void showToast(String message) {
        // Uses the context stored in onAttach, so messages show only while the dialog is attached.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDropOffProgressbar() {
    }

    @Override
    public void hideDropOffProgressbar() {
    }

    @Override
    public void showPickupProgressbar() {
    }

    @Override
    public void hidePickupProgressbar() {
    }

    @Override
    public void showVehicleTypesProgressbar() {
    }

    @Override
    public void hideVehicleTypesProgressbar() {
    }

    @Override
    public void showVehicleTypesListProgressbar() {

    }

    @Override
    public void hideVehicleTypesListProgressbar() {

    }

    @Override
    public void showVehicleTypesListRetry() {

    }

    @Override
    public void hideVehicleTypesListRetry() {

    }

    @Override
    public void showActivationDialog() {
    }

    @Override
    public void showChargesSummaryProgressBar() {
    }

    @Override
    public void hideChargesSummaryProgressBar() {
    }

    @Override
    public void hideChargesSummary() {
    }

    @Override
    public void bindChargesSummary(List<ChargeSummaryDTO> chargeSummaries) {
    }

    @Override
    public void bindPayMethods(GetPayMethodsResponse getPayMethodsResponse) {
    }

    @Override
    public void showLicenseStateProgressBar() {
    }

    @Override
    public void hideLicenseStateProgressBar() {
    }

    @Override
    public void showLicenseCountryProgressBar() {
    }

    @Override
    public void hideLicenseCountryProgressBar() {
    }

    @Override
    public void navigateToPaymentScreen(Reservation reservation) {
    }

    @Override
    public void navigateToConfirmationScreen(Reservation reservation) {
    }

    @Override
    public void bindLicenseStateList(List<State> licenseStateList) {
    }

    @Override
    public void bindLicenseCountryList(List<Country> licenseCountryList) {
    }

    @Override
    public void navigateBackToSummary(int fragmentCode, String msg) {
    }

    @Override
    public void showCustomersLoadingProgressBar() {
        // Shown by the presenter while the customer search is running.
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCustomersLoadingProgressBar() {
        // INVISIBLE keeps the bar's layout space, unlike GONE, so the list does not shift when
        // loading ends.
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindCustomersList(List<Customer> customers) {
        // Only a null result shows the no-customers message. An empty non-null list gets an
        // adapter with no rows, and this method leaves the message as it was.
        if (customers == null) {
            noCustomersTextView.setVisibility(View.VISIBLE);
        } else {
            // Each call builds a fresh adapter that replaces any earlier one, with this dialog as
            // its row-click listener.
            CustomersListAdapter customersListAdapter = new CustomersListAdapter(customers, context, this);
            customersListRecycler.setAdapter(customersListAdapter);
        }
    }

    @Override
    public void onCustomerClick(Customer customer) {
        // The listener is notified before the dialog closes, so the host receives the customer
        // while this fragment is still attached.
        onCustomerClickListener.onCustomerClick(customer);
        dismiss();
    }

    /**
     * Implemented by the host to receive the customer the user picked from the list.
     */
    public interface OnCustomerClickListener {
        void onCustomerClick(Customer customer);
    }

    /**
     * Must be called before the user can tap a row, usually right after creating the dialog and
     * before showing it.
     */
    public void setOnCustomerClickListener(OnCustomerClickListener onCustomerClickListener) {
        this.onCustomerClickListener = onCustomerClickListener;
    }
}
