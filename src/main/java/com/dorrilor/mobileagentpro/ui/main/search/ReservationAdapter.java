/*
 * Binds a list of reservations to search-result cards and turns a tap on a card into the next
 * step. onBindViewHolder copies one reservation's vehicle type, assigned ID, customer name,
 * number, formatted pick-up and drop-off times and image into a holder. It also derives a status
 * label and three flags from the reservation. The holder's click listener reads those flags, the
 * stored reservation and the host activity's isPayment field when tapped, and then opens the
 * payment screen, opens reservation details or shows a toast. Because holders are recycled, the
 * flags and the reservation live in the holder and are rewritten on every bind.
 */
package com.dorrilor.mobileagentpro.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;
import com.dorrilor.mobileagentpro.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.HomeViewHolder> {

    /**
     * Held as passed in; getItemCount and every bind read this list directly.
     */
    List<Reservation> reservationsList;
    /**
     * Used for resources and handed to each holder, whose click listener casts it to
     * SearchResultActivity.
     */
    Context context;

    public ReservationAdapter(List<Reservation> reservationsList, Context context) {
        this.reservationsList = reservationsList;
        this.context = context;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search, parent, false);
        // The adapter's own context is passed rather than the parent's, because the click handler
        // casts it to SearchResultActivity.
        return new HomeViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        holder.vehicleType.setText(reservationsList.get(position).getVehicleType().getVehicleTypeName());

        // The VehicleID view may be absent from the card layout, so both branches check it; when
        // the ID is null the view shows the n/a text instead of keeping a recycled value.
        if(holder.assignedID!=null && reservationsList.get(position).getVehicle().getAssignedId()!=null) {
            holder.assignedID.setText(String.valueOf(reservationsList.get(position).getVehicle().getAssignedId()));
        }else if(holder.assignedID!=null && reservationsList.get(position).getVehicle().getAssignedId() == null){
            holder.assignedID.setText(context.getResources().getString(R.string.n_a));
        }
        holder.name.setText(reservationsList.get(position).getCustomerFirstName()+" "+reservationsList.get(position).getCustomerLastName());
        // Flags and status are reset on every bind because a recycled holder would otherwise keep,
        // for example, isCancelled from an earlier row. The checks then run in priority order:
        // cancelled, then checked out (honored), then confirmed. A reservation that matches none
        // keeps the label hidden and all flags false.
        holder.isCancelled = false;
        holder.isHonored = false;
        holder.isConfirmed = false;
        holder.status.setVisibility(View.GONE);
        if (reservationsList.get(position).getIsCancelled()) {
            holder.isCancelled = true;
            // The status label is hidden above and only shown, with its text, in the branches.
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(context.getResources().getString(R.string.res_status_cancelled));
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            if (reservationsList.get(position).getIsCheckedOut()) {
                holder.isHonored = true;
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(context.getResources().getString(R.string.res_status_honored));
                holder.status.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else {
                if (reservationsList.get(position).getIsConfirmed()) {
                    holder.isConfirmed = true;
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(context.getResources().getString(R.string.res_status_confirmed));
                    holder.status.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
            }
        }

        holder.numberTXT.setText(context.getResources().getString(R.string.res_number));
        holder.number.setText(String.valueOf(reservationsList.get(position).getReservationNumber()));
        // formatDateTime yields an empty string when the value does not parse, so the card then
        // shows a blank time.
        holder.fromDateTime.setText(formatDateTime(reservationsList.get(position).getPickUpDateTime()));
        holder.toDateTime.setText(formatDateTime(reservationsList.get(position).getDropOffDateTime()));

        // The image is only loaded when a URL is present; with none, the placeholder is shown so
        // a recycled ImageView does not keep the picture it last showed.
        if (reservationsList.get(position).getVehicle().getVehicleImage()!= null
                && !reservationsList.get(position).getVehicle().getVehicleImage().isEmpty()) {
            Picasso.get().load(reservationsList.get(position).getVehicle().getVehicleImage())
                    .error(context.getResources().getDrawable(R.drawable.car_placeholder)).into(holder.carImage);
        } else {
            Picasso.get().cancelRequest(holder.carImage);
            holder.carImage.setImageResource(R.drawable.car_placeholder);
        }
        // Stored last so the click listener sends the reservation of the row this holder now
        // shows.
        holder.reservation = reservationsList.get(position);

    }

    @Override
    public int getItemCount() {
        return reservationsList.size();
    }

    /**
     * An inner class, so it can read the adapter's state; each holder registers its click listener
     * once, and that listener reads fields that onBindViewHolder rewrites.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView name, status, numberTXT, number, assignedID, vehicleType, fromDateTime, toDateTime;
        ImageView carImage;
        Reservation reservation;
        Boolean isConfirmed = false, isCancelled = false, isHonored = false;
        public HomeViewHolder(View view, Context context) {
            super(view);
            // Created once per holder; the client ID is read from it only at click time.
            final LoginPreferenceUtil preferenceUtil = new LoginPreferenceUtil(context);
            name = (TextView) view.findViewById(R.id.CardName);
            status = (TextView) view.findViewById(R.id.status);
            numberTXT = (TextView) view.findViewById(R.id.CardNumberTXT);
            number = (TextView) view.findViewById(R.id.CardNumber);
            assignedID = (TextView) view.findViewById(R.id.VehicleID);
            vehicleType = (TextView) view.findViewById(R.id.vehicle_type_tv);
            fromDateTime = (TextView) view.findViewById(R.id.CardDateTimeFrom);
            toDateTime = (TextView) view.findViewById(R.id.CardDateTimeTo);
            carImage = view.findViewById(R.id.car_image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPayment is read at tap time, so it reflects the host activity's state
                    // then, not at bind time.
                    if (((SearchResultActivity) context).isPayment) {
                        // In payment mode only an honored reservation is refused; cancelled,
                        // confirmed and unflagged ones all go on to PaymentActivity.
                        if (isHonored) {
                            Toast.makeText(context, "This reservation is already converted into a rental. Please add the payment directly to the rental.", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("isPayment", true);
                            intent.putExtra("reservation", reservation);
                            context.startActivity(intent);
                        }
                    } else {
                        // Outside payment mode only a confirmed reservation opens details; one
                        // with no flag set does nothing besides the analytics event below.
                        if (isCancelled) {
                            Toast.makeText(context, "Cancelled Reservation", Toast.LENGTH_SHORT).show();
                        } else if (isHonored) {
                            Toast.makeText(context, "Honored Reservation", Toast.LENGTH_SHORT).show();
                        } else if (isConfirmed){
                            Intent intent = new Intent(context, ReservationDetailsActivity.class);
                            intent.putExtra("reservation", reservation);
                            context.startActivity(intent);
                        }
                    }
                    // Logged on every tap, whichever branch ran.
                    Utils.addAppCenterEvent("Reservation_SearchResult_Record_Select",preferenceUtil.getClientID());

                }
            });
        }
    }
    /**
     * Converts e.g. "03/05/2024 02:30 PM" to "Tue, Mar 5, 02:30 PM"; the input is parsed with
     * US markers and the output uses the device's default locale.
     */
    private String formatDateTime(String dateAndTime) {
        // hh is the 12-hour clock (01 to 12) and aaa the AM/PM marker, so input such as 14:30
        // without a marker does not parse.
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
        SimpleDateFormat output = new SimpleDateFormat("E, MMM d, hh:mm aaa");
        Date date = null;
        String str = "";
        try {
            date = input.parse(dateAndTime);
            str = output.format(date);
        } catch (ParseException e) {
            // The parse failure is only logged; str stays empty and is returned.
            Log.v("Exception", e.getLocalizedMessage());
        }
        return str;
    }
}
