package com.dorrilor.mobileagentpro.ui.startRental;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.request.RateValues;
import com.dorrilor.mobileagentpro.models.response.VehicleTypeRate;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.utils.Const;
import com.dorrilor.mobileagentpro.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists one row per vehicle type and rate on the select-vehicle step. Reserving a row is the way
 * on to step 3: the chosen type and rate, its included options and its rate values go into the
 * activity's shared bundle, where RentalOptionsFragment and SummaryFragment read them.
 */
public class VehicleTypesListAdapter extends RecyclerView.Adapter<VehicleTypesListAdapter.ViewHolder> {

    /**
     * A null list is treated as empty by getItemCount.
     */
    private final List<VehicleTypeRate> vehicleTypeRates;
    private final Activity activity;
    /**
     * Used for a row whose rate carries no option ids of its own.
     */
    private final List<Integer> rateOptionsIds;

    /**
     * The activity has to be a StartRentalActivity, because selectRate casts it to one to reach
     * the shared bundle and switch steps.
     */
    public VehicleTypesListAdapter(List<VehicleTypeRate> vehicleTypeRates, Activity activity, List<Integer> rateOptionsIds) {
        this.vehicleTypeRates = vehicleTypeRates;
        this.activity = activity;
        this.rateOptionsIds = rateOptionsIds;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_type_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VehicleTypeRate item = vehicleTypeRates.get(position);
        holder.name.setText(item.getVehicleTypeName());
        holder.rateCode.setText(item.getRateCode());
        // The rate always has two decimals and a dot, whatever the device locale, e.g. 45.5 shows
        // as "45.50".
        holder.dailyRate.setText(activity.getString(R.string.vehicle_type_rate_daily,
                new LoginPreferenceUtil(activity).getCurrencySymbol(), String.format(Locale.US, "%.2f", item.getDailyRate())));
        // An included mileage of 0 means unlimited, as on the rental options step.
        holder.mileage.setText(item.getIncludedMileage() == 0 ? activity.getString(R.string.unlimited_miles)
                : activity.getString(R.string.mileage_allowed, String.valueOf(item.getIncludedMileage())));
        // -1 marks an unknown count, which is left out.
        holder.passengers.setText(item.getNumPassenger() != -1 ? activity.getString(R.string.number_of_passengers, item.getNumPassenger()) : "");
        holder.luggage.setText(item.getNumLuggage() != -1 ? activity.getString(R.string.number_of_luggage, item.getNumLuggage()) : "");
        holder.doors.setText(item.getNumDoors() != -1 ? activity.getString(R.string.number_of_doors, item.getNumDoors()) : "");
        if (item.getGetVehicleTypeImage() != null && !item.getGetVehicleTypeImage().isEmpty()) {
            Picasso.get().load(item.getGetVehicleTypeImage()).error(R.drawable.car_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.car_placeholder);
        }
        // The position is read when the click happens, not when the row is bound, so a row that
        // moved since binding still picks its current item.
        holder.reserveButton.setOnClickListener(view -> selectRate(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(view -> selectRate(holder.getAdapterPosition()));
    }

    /**
     * Fills the shared bundle before switching to step 3, so the next fragment finds the chosen
     * type, options and rate values when it is shown.
     */
    private void selectRate(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        VehicleTypeRate item = vehicleTypeRates.get(position);
        StartRentalActivity startRentalActivity = (StartRentalActivity) activity;
        // The row's own option ids win over the adapter-wide list; if both are null, null is
        // stored.
        List<Integer> optionIds = item.getRateOptionsIds() != null ? item.getRateOptionsIds() : rateOptionsIds;

        startRentalActivity.bundle.putParcelable("vehicleTypeRate", item);
        // The bundle needs an ArrayList, and copying means later changes to the source list do not
        // reach the bundle.
        startRentalActivity.bundle.putIntegerArrayList("rateOptionsIds", optionIds != null ? new ArrayList<>(optionIds) : null);
        // The rate's own values seed the edit-rate dialog and the quote, in RateValues constructor
        // order, as SummaryFragment does for a rate picked there.
        startRentalActivity.bundle.putParcelable("rateValues", new RateValues(item.getHourlyRate(), item.getDailyRate(), item.getWeeklyRate(),
                item.getMonthlyRate(), item.getkMAllowedDaily(), item.getkMAllowedWeekly(), item.getkMAllowedMonthly(), item.getKmExceedRate(),
                item.getExtraDailyRate(), item.getFuel(), item.getPropane()));
        startRentalActivity.changeCurrentFragment(3);
        // The event name depends on whether a reservation or a rental is being made.
        Utils.addAppCenterEvent(startRentalActivity.makeNewReservation ? Const.Reservation_SelectRate_Reserve_Click : Const.Rental_SelectRate_Reserve_Click,
                new LoginPreferenceUtil(activity).getClientID());
    }

    @Override
    public int getItemCount() {
        return vehicleTypeRates == null ? 0 : vehicleTypeRates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, rateCode, dailyRate, mileage, passengers, luggage, doors;
        Button reserveButton;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_vehicle_type_rate_image);
            name = itemView.findViewById(R.id.tv_vehicle_type_rate_name);
            rateCode = itemView.findViewById(R.id.tv_vehicle_type_rate_code);
            dailyRate = itemView.findViewById(R.id.tv_vehicle_type_rate_daily);
            mileage = itemView.findViewById(R.id.tv_vehicle_type_rate_mileage);
            passengers = itemView.findViewById(R.id.tv_vehicle_type_rate_passengers);
            luggage = itemView.findViewById(R.id.tv_vehicle_type_rate_luggage);
            doors = itemView.findViewById(R.id.tv_vehicle_type_rate_doors);
            reserveButton = itemView.findViewById(R.id.btn_vehicle_type_rate_reserve);
        }
    }
}
