package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;

import java.util.List;

/**
 * Spinner adapter for the vehicles that can be given out: each row names the vehicle, its unit
 * number and plate, and under it the vehicle type, location and status. Positions match the list
 * passed in, which the screens index by the spinner's selected position.
 */
public class VehiclesAdapter extends BaseAdapter {

    private final Context context;
    private final List<VehicleInfo> vehicles;
    /**
     * Every row shows this one type name, whatever vehicle it holds.
     */
    private final String vehicleTypeName;

    public VehiclesAdapter(Context context, List<VehicleInfo> vehicles, String vehicleTypeName) {
        this.context = context;
        this.vehicles = vehicles;
        this.vehicleTypeName = vehicleTypeName;
    }

    @Override
    public int getCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public VehicleInfo getItem(int position) {
        // There is no null check here; callers only ask for positions below getCount, which is 0
        // for a null list.
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A vehicle without an id falls back to its position as its id.
        Integer id = vehicles.get(position).getVehicleId();
        return id != null ? id : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and every text is set again below, so nothing from the
        // previous vehicle is left.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_vehicle_spinner, parent, false);
        VehicleInfo vehicle = getItem(position);
        ((TextView) view.findViewById(R.id.tv_vehicle_spinner_title)).setText(context.getString(R.string.vehicle_spinner_title,
                text(vehicle.getMakeName()), text(vehicle.getModelName()), text(vehicle.getYearMade()), text(vehicle.getAssignedId()), text(vehicle.getPlateNumber())));
        ((TextView) view.findViewById(R.id.tv_vehicle_spinner_details)).setText(context.getString(R.string.vehicle_spinner_details,
                text(vehicleTypeName), text(vehicle.getLocationName()), text(vehicle.getStatus())));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list uses the same two-line row as the closed spinner.
        return getView(position, convertView, parent);
    }

    /**
     * Null fields become empty strings, so the formatted text shows blanks rather than "null".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
