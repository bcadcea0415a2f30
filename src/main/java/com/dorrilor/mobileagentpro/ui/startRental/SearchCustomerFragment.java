/*
 * Shows a dialog where the agent enters up to six customer search criteria and stores them for the
 * start-rental flow. On Search, it checks that at least one field is filled and that the customer
 * id parses as an integer. It then writes every criterion into the hosting StartRentalActivity's
 * shared bundle, calls the registered listener and dismisses. Empty fields are stored as null and
 * an empty id as -1. Each resume clears both the fields and those bundle keys, so an earlier
 * search never carries over. The host must be a StartRentalActivity, and a listener must be set
 * before Search is pressed.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dorrilor.mobileagentpro.R;

public class SearchCustomerFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Called only after all six CustomerSearch* bundle keys are written, so the receiver can read
     * the new criteria from StartRentalActivity's bundle.
     */
    private OnSearchCustomerClickListener searchCustomerClickListener;
    View rootView;
    EditText firstNameEt,lastNameEt,phoneEt,licenseNumberEt,customerIdEt,emailEt;
    Button searchBtn,cancelBtn;

    /**
     * Carries no arguments; the criteria travel through the activity's bundle instead.
     */
    public interface OnSearchCustomerClickListener{
        void onCustomerSearch();
    }

    public void setOnSearchCustomerClickListener(OnSearchCustomerClickListener searchCustomerClickListener) {
        this.searchCustomerClickListener = searchCustomerClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_customer, container, false);
        // getDialog() is null when the DialogFragment is not shown as a dialog, so the window
        // setup is skipped in that case; the transparent background lets the layout draw its own
        // frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // remove title bar
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Must run after rootView is inflated, because every lookup in initUI goes through
        // rootView.
        initUI();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is set here
        // rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    private void initUI() {
        firstNameEt = rootView.findViewById(R.id.et_first_name);
        lastNameEt = rootView.findViewById(R.id.et_last_name);
        phoneEt = rootView.findViewById(R.id.et_phone);
        licenseNumberEt = rootView.findViewById(R.id.et_license_number);
        customerIdEt = rootView.findViewById(R.id.et_customer_id);
        emailEt = rootView.findViewById(R.id.et_email);
        searchBtn = rootView.findViewById(R.id.btn_search);

        //Close Button
        cancelBtn = rootView.findViewById(R.id.btn_cancel1);
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        cancelBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a reopened dialog starts empty even though the fragment
        // instance and its views are kept.
        firstNameEt.setText("");
        lastNameEt.setText("");
        phoneEt.setText("");
        licenseNumberEt.setText("");
        customerIdEt.setText("");
        emailEt.setText("");

        ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchFirstName", null);
        ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchLastName", null);
        ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchPhone",null);
        ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchLicenseNumber", null);
        ((StartRentalActivity) getActivity()).bundle.putInt("CustomerSearchCustomerId", -1);
        ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchCustomerEmail", null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Only the Search button validates; Cancel dismisses without touching the bundle,
                // leaving the values from the last resume or search.
                if (firstNameEt.getText().toString().isEmpty() && lastNameEt.getText().toString().isEmpty() && phoneEt.getText().toString().isEmpty() &&
                        licenseNumberEt.getText().toString().isEmpty() && customerIdEt.getText().toString().isEmpty() && emailEt.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please enter at least one field to search", Toast.LENGTH_SHORT).show();
                }else {
                    int customerId = -1;
                    try {
                        // For example "42" becomes 42, while "abc" or an id beyond int range
                        // throws NumberFormatException.
                        if (!customerIdEt.getText().toString().isEmpty()) customerId = Integer.parseInt(customerIdEt.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Please enter a valid customer id", Toast.LENGTH_SHORT).show();
                        // Leaves the switch before anything is stored or dismissed, so the dialog
                        // stays open for correction.
                        break;
                    }
                    ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchFirstName", firstNameEt.getText().toString().isEmpty() ? null : firstNameEt.getText().toString());
                    ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchLastName", lastNameEt.getText().toString().isEmpty() ? null : lastNameEt.getText().toString());
                    ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchPhone", phoneEt.getText().toString().isEmpty() ? null : phoneEt.getText().toString());
                    ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchLicenseNumber", licenseNumberEt.getText().toString().isEmpty() ? null: licenseNumberEt.getText().toString());
                    ((StartRentalActivity) getActivity()).bundle.putInt("CustomerSearchCustomerId", customerId);
                    ((StartRentalActivity) getActivity()).bundle.putString("CustomerSearchCustomerEmail", emailEt.getText().toString().isEmpty() ? null: emailEt.getText().toString());
                    // The bundle is filled first so the listener sees this search's values.
                    searchCustomerClickListener.onCustomerSearch();
                    dismiss();
                }
                break;
            case R.id.btn_cancel1:
                dismiss();
                break;
        }
    }

}
