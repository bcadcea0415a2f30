/*
 * Fills a scrolling list of vehicle search results, one card per VehicleInfo, and reports taps
 * through OnVehicleClickListener. Each bind rewrites every field of the card, including the image,
 * the make/model/color line and the status visibility, so a recycled card carries nothing from its
 * last vehicle. The holder wires its click handler once, when it is created. Each bind then stores
 * the current vehicle and listener on the holder, so a tap reports the vehicle last bound to that
 * card.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.VehicleInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VehicleSearchResultAdapter extends RecyclerView.Adapter<VehicleSearchResultAdapter.VehicleSearchResultViewHolder> {

    /**
     * Kept by reference as given, not copied, and read directly by getItemCount and every bind.
     */
    List<VehicleInfo> vehicleList;
    Context context;
    OnVehicleClickListener onVehicleClickListener;

    /**
     * All three arguments are stored as given; context is used only to read the N/A string during
     * bind.
     */
    VehicleSearchResultAdapter(List<VehicleInfo> vehicleList, Context context, OnVehicleClickListener onVehicleClickListener) {
        this.vehicleList = vehicleList;
        this.context = context;
        this.onVehicleClickListener = onVehicleClickListener;
    }

    @Override
    public VehicleSearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_vehicles_search, parent, false);
        return new VehicleSearchResultViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final VehicleSearchResultViewHolder holder, int position) {
        // A null or empty image URL skips the load and shows the placeholder, so a recycled card
        // does not keep the image it last showed.
        if (vehicleList.get(position).getVehicleImage() != null && !vehicleList.get(position).getVehicleImage().equals(""))
            Picasso.get().load(vehicleList.get(position).getVehicleImage()).into(holder.carImage);
        else {
            // Cancelling first stops an earlier Picasso load for this recycled ImageView from
            // replacing the placeholder when it finishes.
            Picasso.get().cancelRequest(holder.carImage);
            holder.carImage.setImageResource(R.drawable.car_placeholder);
        }
        // A null assigned ID still keeps the "Assigned ID: " label, with the localized N/A text
        // after it.
        if (vehicleList.get(position).getAssignedId() != null) {
            holder.vehicleID.setText("Assigned ID: " + vehicleList.get(position).getAssignedId());
        } else {
            holder.vehicleID.setText("Assigned ID: " + context.getResources().getString(R.string.n_a));
        }
        // All three parts must be non-null or the whole line falls back to N/A; for example make
        // X, model Y and color Z give "X Y Z", but a null color shows only N/A.
        if (vehicleList.get(position).getMakeName() != null && vehicleList.get(position).getModelName() != null && vehicleList.get(position).getColor() != null)
            holder.makeModel.setText(vehicleList.get(position).getMakeName() + " " + vehicleList.get(position).getModelName() + " " + vehicleList.get(position).getColor());
        else
            holder.makeModel.setText(context.getResources().getString(R.string.n_a));

        if (vehicleList.get(position).getPlateNumber() != null) {
            holder.plateNumber.setText("Plate # " + vehicleList.get(position).getPlateNumber());
        } else {
            holder.plateNumber.setText("Plate # " + context.getResources().getString(R.string.n_a));
        }

        // A null status hides the view; a present status makes it visible again, so a recycled
        // holder shows the status of its current vehicle.
        if (vehicleList.get(position).getStatus() != null) {
            holder.status.setText(vehicleList.get(position).getStatus());
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // Stored on the holder because the click handler is created once per holder, while the
        // vehicle changes with each bind.
        holder.vehicle = vehicleList.get(position);
        holder.onVehicleClickListener = onVehicleClickListener;
    }

    @Override
    public int getItemCount() {
        return vehicleList.size();
    }

    class VehicleSearchResultViewHolder extends RecyclerView.ViewHolder {

        ImageView carImage;
        TextView vehicleID;
        TextView makeModel;
        TextView plateNumber;
        TextView status;
        VehicleInfo vehicle;
        OnVehicleClickListener onVehicleClickListener;

        VehicleSearchResultViewHolder(View itemView) {
            super(itemView);

            carImage = itemView.findViewById(R.id.CardVehicleSearchImage);
            vehicleID = itemView.findViewById(R.id.CardVehicleSearchAssignedID);
            makeModel = itemView.findViewById(R.id.CardVehicleSearchMakeModelColor);
            plateNumber = itemView.findViewById(R.id.CardVehicleSearchPlateNumber);
            status = itemView.findViewById(R.id.CardVehicleSearchStatus);
            // Reads the holder's fields at tap time, so the listener gets whichever vehicle was
            // bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVehicleClickListener.onVehicleClick(vehicle);
                }
            });
        }
    }

    /**
     * Callback through which the adapter's owner learns which card was tapped; it receives the
     * VehicleInfo bound to that card.
     */
    public interface OnVehicleClickListener {
        void onVehicleClick(VehicleInfo vehicleInfo);
    }
}
