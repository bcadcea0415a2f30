package com.dorrilor.mobileagentpro.ui.reservationRentalList;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reservations counterpart of RentalAdapter: lists reservations as cards (without the rental
 * buttons); tapping an open reservation opens ReservationDetailsActivity for check-out.
 */
public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder> {

    List<Reservation> reservationsList;
    Context context;
    private int viewState;
    LoginPreferenceUtil loginPreferenceUtil;

    public ReservationAdapter(List<Reservation> reservationsList, Context context, int viewState) {
        this.reservationsList = reservationsList;
        this.context = context;
        this.viewState = viewState;
        loginPreferenceUtil = new LoginPreferenceUtil(context);
    }

    @Override
    public ReservationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card layout is chosen from the preferences each time a view holder is created.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(loginPreferenceUtil.useCompactMenu() ? R.layout.card_home_compact : R.layout.card_home, parent, false);
        return new ReservationViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final ReservationViewHolder holder, int position) {
        Reservation reservation = reservationsList.get(position);
        holder.vehicleType.setText(reservation.getVehicleType().getVehicleTypeName());
        // The compact card may have no assigned-id view.
        if (holder.assignedID != null) {
            // A vehicle without an assigned id shows "n/a".
            holder.assignedID.setText(reservation.getVehicle().getAssignedId() == null ? context.getResources().getString(R.string.n_a) : String.valueOf(reservation.getVehicle().getAssignedId()));
        }
        holder.name.setText(reservation.getCustomerFirstName() + " " + reservation.getCustomerLastName());
        holder.numberTXT.setText(context.getResources().getString(R.string.res_number));
        holder.reservationNumber.setText(String.valueOf(reservation.getReservationNumber()));
        holder.fromDateTime.setText(formatDateTime(reservation.getPickUpDateTime()));
        holder.toDateTime.setText(formatDateTime(reservation.getDropOffDateTime()));
        // A null or empty image address shows the placeholder without loading anything; a failed
        // load shows it too.
        if (reservation.getVehicle().getVehicleImage() != null && !reservation.getVehicle().getVehicleImage().isEmpty()) {
            Picasso.get()
                    .load(reservation.getVehicle().getVehicleImage())
                    .error(context.getResources().getDrawable(R.drawable.car_placeholder))
                    .into(holder.carImage);
        } else {
            holder.carImage.setImageDrawable(context.getResources().getDrawable(R.drawable.car_placeholder));
        }
        // The click listener is set once, in the constructor. It reads this field, so it always
        // opens the reservation bound last to the row.
        holder.reservation = reservation;
    }

    @Override
    public int getItemCount() {
        return reservationsList.size();
    }

    class ReservationViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView numberTXT;
        TextView reservationNumber;
        TextView assignedID;
        TextView vehicleType;
        TextView fromDateTime;
        TextView toDateTime;
        ImageView carImage;
        LinearLayout buttonsContainer;
        Reservation reservation;

        ReservationViewHolder(View itemView, final Context context) {
            super(itemView);

            name = itemView.findViewById(R.id.CardName);
            numberTXT = itemView.findViewById(R.id.CardNumberTXT);
            reservationNumber = itemView.findViewById(R.id.CardNumber);
            assignedID = itemView.findViewById(R.id.VehicleID);
            vehicleType = itemView.findViewById(R.id.vehicle_type_tv);
            fromDateTime = itemView.findViewById(R.id.CardDateTimeFrom);
            toDateTime = itemView.findViewById(R.id.CardDateTimeTo);
            carImage = itemView.findViewById(R.id.car_image);
            buttonsContainer = itemView.findViewById(R.id.group6);
            // The end and modify buttons belong to rentals only.
            buttonsContainer.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null flag counts as false. A cancelled reservation is reported as
                    // cancelled even when it is also checked out.
                    if (Boolean.TRUE.equals(reservation.getIsCancelled())) {
                        Toast.makeText(context, "Cancelled Reservation", Toast.LENGTH_SHORT).show();
                    } else if (Boolean.TRUE.equals(reservation.getIsCheckedOut())) {
                        Toast.makeText(context, "Honored Reservation", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ReservationDetailsActivity.class);
                        intent.putExtra("reservation", reservation);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Reformats a date like "03/14/2024 09:05 AM" as "Thu, Mar 14, 09:05 AM"; text that fails to
     * parse gives an empty string.
     */
    private String formatDateTime(String dateTimeString) {
        // Parsed with Locale.US, so AM and PM are read in English whatever the device language.
        SimpleDateFormat currentFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
        String formatedDate = "";
        try {
            Date date = currentFormat.parse(dateTimeString);
            // The output uses the device locale, so day and month names follow its language.
            formatedDate = (new SimpleDateFormat("E, MMM d, hh:mm aaa").format(date));
        } catch (ParseException e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
        return formatedDate;
    }
}
