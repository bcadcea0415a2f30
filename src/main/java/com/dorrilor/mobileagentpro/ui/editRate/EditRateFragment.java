/*
 * Shows a dialog with eleven editable rate and distance values, keeps them in public Double
 * fields, and reports a save to a listener. Callers fill the fields with either setValues
 * overload, and onResume copies them into the text boxes. On save each box is parsed back into its
 * field, and a blank box keeps the old value. The dialog closes and the listener is called only
 * when every entry parses.
 */
package com.dorrilor.mobileagentpro.ui.editRate;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.RateValues;

public class EditRateFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Every value starts at zero, so onResume shows "0.0" in each box when setValues was never
     * called.
     */
    public Double hourlyValue = 0.0;
    public Double dailyValue = 0.0;
    public Double extraDailyValue = 0.0;
    public Double weeklyValue = 0.0;
    public Double monthlyValue = 0.0;
    public Double kmDailyValue = 0.0;
    public Double kmWeeklyValue = 0.0;
    public Double kmMonthlyValue = 0.0;
    public Double kmChargeValue = 0.0;
    public Double fuelChargeValue = 0.0;
    public Double propaneValue = 0.0;
    View rootView;
    EditText hourlyEt;
    EditText dailyEt;
    EditText extraDailyEt;
    EditText weeklyEt;
    EditText monthlyEt;
    EditText kmDailyEt;
    EditText kmWeeklyEt;
    EditText kmMonthlyEt;
    EditText kmChargeEt;
    EditText fuelChargeEt;
    EditText propaneEt;
    Button saveBtn;
    Button cancelBtn;
    /**
     * Called after a successful save. The callback carries no data, and the new values are
     * available from the public fields.
     */
    private OnSaveRateValuesListener onSaveRateValuesListener;

    public void setOnSaveRateValuesListener(OnSaveRateValuesListener onSaveRateValuesListener) {
        this.onSaveRateValuesListener = onSaveRateValuesListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_rate, container, false);

        // getDialog can be null when the fragment is not shown as a dialog, so the window is
        // styled only when it exists. The transparent background leaves only the inflated layout
        // visible.
        if (getDialog() != null && getDialog().getWindow() != null) {

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // requestFeature only works before the window gets its content, so this call must stay
            // ahead of that point.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // initUI looks up views in rootView, so it must run after inflation.
        initUI();

        return rootView;
    }

    private void initUI() {
        hourlyEt = rootView.findViewById(R.id.et_hourly);
        dailyEt = rootView.findViewById(R.id.et_daily);
        extraDailyEt = rootView.findViewById(R.id.et_extra_daily);
        weeklyEt = rootView.findViewById(R.id.et_weekly);
        monthlyEt = rootView.findViewById(R.id.et_monthly);
        kmDailyEt = rootView.findViewById(R.id.et_km_daily);
        kmWeeklyEt = rootView.findViewById(R.id.et_km_weekly);
        kmMonthlyEt = rootView.findViewById(R.id.et_km_monthly);
        kmChargeEt = rootView.findViewById(R.id.et_km_charge);
        fuelChargeEt = rootView.findViewById(R.id.et_fuel_charge);
        propaneEt = rootView.findViewById(R.id.et_propane_unit_charge);
        saveBtn = rootView.findViewById(R.id.btn_save);
        // Both buttons use this fragment's onClick, which tells them apart by view ID.
        saveBtn.setOnClickListener(this);
        cancelBtn = rootView.findViewById(R.id.btn_cancel1);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // The boxes are refilled on every resume. Values passed to setValues while the dialog
        // exists show up on the next resume, and stored values overwrite unsaved edits.
        super.onResume();

        // A zero value is written as "0.0" and other values use Double's default text. For
        // example, 12.5 shows as "12.5" and 10000000.0 shows as "1.0E7".
        hourlyEt.setText(hourlyValue == 0 ? "0.0" : String.valueOf(hourlyValue));
        dailyEt.setText(dailyValue == 0 ? "0.0" : String.valueOf(dailyValue));
        extraDailyEt.setText(extraDailyValue == 0 ? "0.0" : String.valueOf(extraDailyValue));
        weeklyEt.setText(weeklyValue == 0 ? "0.0" : String.valueOf(weeklyValue));
        monthlyEt.setText(monthlyValue == 0 ? "0.0" : String.valueOf(monthlyValue));
        kmDailyEt.setText(kmDailyValue == 0 ? "0.0" : String.valueOf(kmDailyValue));
        kmWeeklyEt.setText(kmWeeklyValue == 0 ? "0.0" : String.valueOf(kmWeeklyValue));
        kmMonthlyEt.setText(kmMonthlyValue == 0 ? "0.0" : String.valueOf(kmMonthlyValue));
        kmChargeEt.setText(kmChargeValue == 0 ? "0.0" : String.valueOf(kmChargeValue));
        fuelChargeEt.setText(fuelChargeValue == 0 ? "0.0" : String.valueOf(fuelChargeValue));
        propaneEt.setText(propaneValue == 0 ? "0.0" : String.valueOf(propaneValue));
    }

    /**
     * Fields are assigned by argument position, so callers must keep the order: hourly, daily,
     * extra daily, weekly, monthly, the three km allowances, km charge, fuel, propane.
     */
    public void setValues(Double hourly, Double daily, Double extraDaily, Double weekly, Double monthly, Double kmDaily, Double kmWeekly,
                          Double kmMonthly, Double kmCharge, Double fuelCharge, Double propane) {

        this.hourlyValue = hourly;
        this.dailyValue = daily;
        this.extraDailyValue = extraDaily;
        this.weeklyValue = weekly;
        this.monthlyValue = monthly;
        this.kmDailyValue = kmDaily;
        this.kmWeeklyValue = kmWeekly;
        this.kmMonthlyValue = kmMonthly;
        this.kmChargeValue = kmCharge;
        this.fuelChargeValue = fuelCharge;
        this.propaneValue = propane;
    }

    /**
     * Copies a RateValues object into the fields. The three km fields take the allowed-distance
     * getters and kmChargeValue takes getkMExceed.
     */
    public void setValues(RateValues rateValues) {
        this.hourlyValue = rateValues.getHourlyRate();
        this.dailyValue = rateValues.getDailyRate();
        this.extraDailyValue = rateValues.getExtraDailyRate();
        this.weeklyValue = rateValues.getWeeklyRate();
        this.monthlyValue = rateValues.getMonthlyRate();
        this.kmDailyValue = rateValues.getkMAllowedDaily();
        this.kmWeeklyValue = rateValues.getkMAllowedWeekly();
        this.kmMonthlyValue = rateValues.getkMAllowedMonthly();
        this.kmChargeValue = rateValues.getkMExceed();
        this.fuelChargeValue = rateValues.getFuel();
        this.propaneValue = rateValues.getPropane();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel1:
                dismiss();
                break;

            case R.id.btn_save:
                // Every argument is evaluated before setValues runs, so one bad entry leaves all
                // eleven fields unchanged. For example, "12.5" in hourly with "abc" in daily
                // throws on daily and nothing is stored. A box holding only spaces counts as blank
                // and keeps its old value.
                try {
                setValues(
                        hourlyEt.getText().toString().trim().isEmpty() ? hourlyValue : Double.valueOf(hourlyEt.getText().toString()),
                        dailyEt.getText().toString().trim().isEmpty() ? dailyValue : Double.valueOf(dailyEt.getText().toString()),
                        extraDailyEt.getText().toString().trim().isEmpty() ? extraDailyValue : Double.valueOf(extraDailyEt.getText().toString()),
                        weeklyEt.getText().toString().trim().isEmpty() ? weeklyValue : Double.valueOf(weeklyEt.getText().toString()),
                        monthlyEt.getText().toString().trim().isEmpty() ? monthlyValue : Double.valueOf(monthlyEt.getText().toString()),
                        kmDailyEt.getText().toString().trim().isEmpty() ? kmDailyValue : Double.valueOf(kmDailyEt.getText().toString()),
                        kmWeeklyEt.getText().toString().trim().isEmpty() ? kmWeeklyValue : Double.valueOf(kmWeeklyEt.getText().toString()),
                        kmMonthlyEt.getText().toString().trim().isEmpty() ? kmMonthlyValue : Double.valueOf(kmMonthlyEt.getText().toString()),
                        kmChargeEt.getText().toString().trim().isEmpty() ? kmChargeValue : Double.valueOf(kmChargeEt.getText().toString()),
                        fuelChargeEt.getText().toString().trim().isEmpty() ? fuelChargeValue : Double.valueOf(fuelChargeEt.getText().toString()),
                        propaneEt.getText().toString().trim().isEmpty() ? propaneValue : Double.valueOf(propaneEt.getText().toString())
                );
                } catch (NumberFormatException e) {
                    // After a parse failure the dialog stays open with no message and the listener
                    // is not called.
                    break;
                }
                // The fields are already updated when the dialog is dismissed and the listener
                // runs.
                dismiss();
                onSaveRateValuesListener.onSaveRateValuesBtnClicked();

                break;
        }
    }

    public interface OnSaveRateValuesListener {
        void onSaveRateValuesBtnClicked();
    }

}
