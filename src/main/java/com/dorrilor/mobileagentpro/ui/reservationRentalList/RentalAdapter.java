/*
 * Shows rentals as cards in a RecyclerView, choosing a full or compact card layout from a login
 * preference. It opens RentalDetailsActivity from each card's buttons. Bind copies the customer
 * name, rental number, vehicle type, assigned ID and image from the Rental at that position, along
 * with reformatted pick-up and drop-off times. It then stores that Rental on the holder. The end
 * and modify buttons read the stored Rental when tapped, so each opens details for the rental
 * currently bound to that card.
 */
package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RentalAdapter extends RecyclerView.Adapter<RentalAdapter.RentalViewHolder> {

    List<Rental> rentalsList;
    Context context;
    private int viewState;
    /**
     * Created in the constructor from the given context and read in onCreateViewHolder to pick the
     * layout.
     */
    LoginPreferenceUtil loginPreferenceUtil;

    public RentalAdapter(List<Rental> rentalsList, Context context, int viewState) {
        this.rentalsList = rentalsList;
        this.context = context;
        this.viewState = viewState;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    @Override
    public RentalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The compact flag is read each time a view is created, so cards inflated after a
        // preference change use the new layout, while existing holders keep the layout they were
        // built with.
        if (!loginPreferenceUtil.useCompactMenu()) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_home, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_home_compact, parent, false);
        }
        return new RentalViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(final RentalViewHolder holder, int position) {
        holder.vehicleType.setText(rentalsList.get(position).getVehicleType().getVehicleTypeName());
        // Checked for null so that a card layout without this view still binds without it.
        if (holder.assignedID != null) {
            // A null assigned ID shows the localized N/A string; any other value shows its
            // String.valueOf text.
            holder.assignedID.setText(rentalsList.get(position).getVehicle().getAssignedId() == null ? context.getResources().getString(R.string.n_a) : String.valueOf(rentalsList.get(position).getVehicle().getAssignedId()));
        }
        holder.name.setText(rentalsList.get(position).getCustomerFirstName() + " " + rentalsList.get(position).getCustomerLastName());
        holder.numberTXT.setText(context.getResources().getString(R.string.rent_number));
        holder.rentalNumber.setText(String.valueOf(rentalsList.get(position).getRANumber()));
        holder.fromDateTime.setText(formatDateTime(rentalsList.get(position).getPickUpDateTime()));
        holder.toDateTime.setText(formatDateTime(rentalsList.get(position).getDropOffDateTime()));
        // A null or empty URL shows the placeholder at once; a present URL whose load fails shows
        // the same placeholder through Picasso's error drawable.
        if (rentalsList.get(position).getVehicle().getVehicleImage() != null && !rentalsList.get(position).getVehicle().getVehicleImage().isEmpty()) {
            Picasso.get()
                    .load(rentalsList.get(position).getVehicle().getVehicleImage())
                    .error(context.getResources().getDrawable(R.drawable.car_placeholder))
                    .into(holder.carImage);
        } else {
            holder.carImage.setImageDrawable(context.getResources().getDrawable(R.drawable.car_placeholder));
        }
        // The button listeners read this field when tapped.
        holder.rental = rentalsList.get(position);
    }

    @Override
    public int getItemCount() {
        return rentalsList.size();
    }

    class RentalViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView numberTXT;
        TextView rentalNumber;
        TextView assignedID;
        TextView vehicleType;
        TextView fromDateTime;
        TextView toDateTime;
        ImageView carImage;
        LinearLayout buttonsContainer;
        Button endRentalBtn;
        Button modifyRentalBtn;
        Rental rental;

        RentalViewHolder(View itemView, final Context context) {
            super(itemView);

            name = itemView.findViewById(R.id.CardName);
            numberTXT = itemView.findViewById(R.id.CardNumberTXT);
            rentalNumber = itemView.findViewById(R.id.CardNumber);
            assignedID = itemView.findViewById(R.id.VehicleID);
            vehicleType = itemView.findViewById(R.id.vehicle_type_tv);
            fromDateTime = itemView.findViewById(R.id.CardDateTimeFrom);
            toDateTime = itemView.findViewById(R.id.CardDateTimeTo);
            carImage = itemView.findViewById(R.id.car_image);
            buttonsContainer = itemView.findViewById(R.id.group6);
            endRentalBtn = itemView.findViewById(R.id.btn_end_rental);
            modifyRentalBtn = itemView.findViewById(R.id.btn_modify_rental);
            // Forced visible for every card in both layouts.
            buttonsContainer.setVisibility(View.VISIBLE);

            endRentalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RentalDetailsActivity.class);
                    // Putting an object as an extra compiles only because Rental is Serializable
                    // or Parcelable; the details screen reads it back under the "rental" key.
                    intent.putExtra("rental", rental);
                    context.startActivity(intent);
                }
            });

            modifyRentalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RentalDetailsActivity.class);
                    // Same extras as the end button plus isModifyRental set to true, which the end
                    // button never sends.
                    intent.putExtra("isModifyRental", true);
                    intent.putExtra("rental", rental);
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Converts text in the "MM/dd/yyyy hh:mm aaa" form into weekday, short month, day and 12-hour
     * time; hh pads the hour, so 9:05 PM shows as "09:05 PM". Input is parsed in the US locale, so
     * its AM/PM markers must be English, while the output uses the device's default locale for day
     * and month names.
     */
    private String formatDateTime(String dateTimeString) {
        SimpleDateFormat currentFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
        Date date = null;
        String formatedDate = "";
        try {
            date = currentFormat.parse(dateTimeString);
            formatedDate = (new SimpleDateFormat("E, MMM d, hh:mm aaa").format(date));
        } catch (ParseException e) {
            // For unparseable text the method returns the empty string, leaving that date field
            // blank instead of failing the bind.
            Log.v("Exception", e.getLocalizedMessage());
        }

        return formatedDate;
    }
}
