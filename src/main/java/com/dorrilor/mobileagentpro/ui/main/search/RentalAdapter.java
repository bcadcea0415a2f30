/*
 * Binds rental search results to cards in a RecyclerView and decides what a tap on a card opens.
 * onBindViewHolder fills each card from the Rental at its position and stores that rental and its
 * status flags on the holder; the click listener set once per holder reads those fields, so it
 * acts on the most recently bound rental. The screen it opens depends on flags of the hosting
 * SearchResultActivity, checked in this order: inspection, additional driver, payment, then the
 * default path, which opens vehicle exchange or rental details. The context passed in must be a
 * SearchResultActivity, since the listener casts it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.payment.PaymentActivity;
import com.dorrilor.mobileagentpro.ui.reportDamage.ReportDamagesActivity;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;
import com.dorrilor.mobileagentpro.ui.startRental.StartRentalActivity;
import com.dorrilor.mobileagentpro.ui.vehicleExchange.VehicleExchangeActivity;
import com.dorrilor.mobileagentpro.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RentalAdapter extends RecyclerView.Adapter<RentalAdapter.RentalViewHolder> {

    /**
     * The caller's list itself is kept, not a copy; getItemCount and binding read it directly.
     */
    List<Rental> rentalsList;
    Context context;

    public RentalAdapter(List<Rental> rentalsList, Context context) {
        this.rentalsList = rentalsList;
        this.context = context;
    }

    @NonNull
    @Override
    public RentalAdapter.RentalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The parent is given for layout parameters but the view is not attached, because
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_search, viewGroup, false);

        // The adapter's context is passed instead of the parent's, because the click handler casts
        // it to SearchResultActivity.
        return new RentalViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RentalViewHolder rentalViewHolder, int i) {
        rentalViewHolder.vehicleType.setText(rentalsList.get(i).getVehicleType().getVehicleTypeName());
        // The vehicle ID view may be absent from the layout, hence the null checks; a rental
        // without an assigned ID shows the n_a text.
        if (rentalViewHolder.assignedID != null && rentalsList.get(i).getVehicle().getAssignedId() != null)
            rentalViewHolder.assignedID.setText(String.valueOf(rentalsList.get(i).getVehicle().getAssignedId()));
        else if (rentalViewHolder.assignedID != null && rentalsList.get(i).getVehicle().getAssignedId() == null)
            rentalViewHolder.assignedID.setText(context.getResources().getString(R.string.n_a));

        rentalViewHolder.name.setText(rentalsList.get(i).getCustomerFirstName() + " " + rentalsList.get(i).getCustomerLastName());

        // Holders are recycled, so all three flags are reset before one is set; otherwise a flag
        // from an earlier rental could remain true and misroute a tap.
        rentalViewHolder.isCancelled = false;
        rentalViewHolder.isClosed = false;
        rentalViewHolder.isOpen = false;

        // Cancelled takes precedence over checked in, so a rental that is both shows Cancelled;
        // anything neither cancelled nor checked in is Open.
        if (rentalsList.get(i).getIsCancelled()) {
            rentalViewHolder.isCancelled = true;
            rentalViewHolder.status.setVisibility(View.VISIBLE);
            rentalViewHolder.status.setText(context.getResources().getString(R.string.rental_status_cancelled));
            rentalViewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
        } else if (rentalsList.get(i).getIsCheckedIn()) {
            rentalViewHolder.isClosed = true;
            rentalViewHolder.status.setVisibility(View.VISIBLE);
            rentalViewHolder.status.setText(context.getResources().getString(R.string.res_status_closed));
            rentalViewHolder.status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else {
            rentalViewHolder.isOpen = true;
            rentalViewHolder.status.setVisibility(View.VISIBLE);
            rentalViewHolder.status.setText(context.getResources().getString(R.string.res_status_open));
            rentalViewHolder.status.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }


        rentalViewHolder.numberTXT.setText(context.getResources().getString(R.string.rent_number));
        rentalViewHolder.rentalNumber.setText(String.valueOf(rentalsList.get(i).getRANumber()));
        // An unparseable date leaves the text empty.
        rentalViewHolder.fromDateTime.setText(formatDateTime(rentalsList.get(i).getPickUpDateTime()));
        rentalViewHolder.toDateTime.setText(formatDateTime(rentalsList.get(i).getDropOffDateTime()));

        // With no image URL the view shows the placeholder image.
        if (rentalsList.get(i).getVehicle().getVehicleImage() != null && !rentalsList.get(i).getVehicle().getVehicleImage().isEmpty())
            //Load Vehicle Image
            Picasso.get().load(rentalsList.get(i).getVehicle().getVehicleImage())
                    .error(context.getResources().getDrawable(R.drawable.car_placeholder))
                    .into(rentalViewHolder.carImage);
        else {
            // Cancelling any pending load keeps an earlier request for this recycled view from
            // replacing the placeholder later.
            Picasso.get().cancelRequest(rentalViewHolder.carImage);
            rentalViewHolder.carImage.setImageResource(R.drawable.car_placeholder);
        }

        // Stored for the click handler, which has no access to the position.
        rentalViewHolder.rental = rentalsList.get(i);


    }

    /**
     * Turns text such as "03/15/2024 02:30 PM" into "Fri, Mar 15, 02:30 PM"; the input is parsed
     * with US markers and the output uses the default locale. If the text cannot be parsed, it
     * returns an empty string.
     */
    private String formatDateTime(String dateTimeStr) {

        // Locale.US lets the AM/PM marker parse regardless of the device language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa", Locale.US);
        String dateTime = "";
        try {
            Date date = inputFormat.parse(dateTimeStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("E, MMM d, hh:mm aaa");
            dateTime = outputFormat.format(date);
        } catch (ParseException e) {
            // Only logged; the caller gets the empty string set above.
            Log.v("Exception", e.getLocalizedMessage());
        }
        return dateTime;
    }

    @Override
    public int getItemCount() {
        return rentalsList.size();
    }

    class RentalViewHolder extends RecyclerView.ViewHolder {

        TextView name, status, numberTXT, rentalNumber, assignedID, fromDateTime, toDateTime, vehicleType;
        ImageView carImage;
        /**
         * After each bind exactly one of these three is true, matching the status shown on the
         * card.
         */
        Boolean isOpen = false;
        Boolean isCancelled = false;
        Boolean isClosed = false;

        Rental rental;

        RentalViewHolder(@NonNull View itemView, Context context) {

            super(itemView);
            // Used only for the client ID sent with the default-path event.
            LoginPreferenceUtil loginPreferenceUtil = new LoginPreferenceUtil(context);

            name = itemView.findViewById(R.id.CardName);
            status = itemView.findViewById(R.id.status);
            numberTXT = itemView.findViewById(R.id.CardNumberTXT);
            rentalNumber = itemView.findViewById(R.id.CardNumber);
            assignedID = itemView.findViewById(R.id.VehicleID);
            vehicleType = itemView.findViewById(R.id.vehicle_type_tv);
            fromDateTime = itemView.findViewById(R.id.CardDateTimeFrom);
            toDateTime = itemView.findViewById(R.id.CardDateTimeTo);
            carImage = itemView.findViewById(R.id.car_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inspection is checked first and ignores status, so cancelled and closed
                    // rentals still open the damage report.
                    if (((SearchResultActivity) context).inspectionSearch) {
                        Intent intent = new Intent(context, ReportDamagesActivity.class);

                        intent.putExtra("rental", rental);
                        intent.putExtra("vehicle_id", rental.getVehicle().getVehicleId());
                        intent.putExtra("isDirectInspectionCheckOut", ((SearchResultActivity) context).isInspectionCheckout);
                        intent.putExtra("isDirectInspectionCheckIn", ((SearchResultActivity) context).isInspectionCheckin);

                        context.startActivity(intent);
                    } else if (((SearchResultActivity) context).isAdditionalDriver) {

                        // Checks run in order: cancelled, closed, no reservation, then open; only
                        // an open rental with a reservation starts the add-driver flow.
                        if (isCancelled) {
                            Toast.makeText(context, "Cancelled Rental", Toast.LENGTH_SHORT).show();
                        } else if (isClosed) {
                            Toast.makeText(context, "Closed Rental", Toast.LENGTH_SHORT).show();
                        } else if (rental.getReservationId() == null || rental.getReservationId() == 0) {
                            Toast.makeText(context, "Additional driver can't be added to this rental as it has no reservation", Toast.LENGTH_SHORT).show();
                        } else if (isOpen) {
                            {
                                Intent intent = new Intent(context, StartRentalActivity.class);
                                intent.putExtra("isAdditionalDriver", true);
                                intent.putExtra("rental", rental);
                                context.startActivity(intent);
                            }
                        }


                    } else if (((SearchResultActivity) context).isPayment) {
                        // Payment opens for any status, cancelled or closed included.
                        Intent intent = new Intent(context, PaymentActivity.class);
                        intent.putExtra("isPayment", true);
                        intent.putExtra("rental", rental);
                        context.startActivity(intent);
                    } else {
                        if (isCancelled) {
                            Toast.makeText(context, "Cancelled Rental", Toast.LENGTH_SHORT).show();
                        } else if (isClosed) {
                            Toast.makeText(context, "Closed Rental", Toast.LENGTH_SHORT).show();
                        } else if (isOpen) {

                            // Within the default path, only open rentals navigate; the activity's
                            // flag chooses vehicle exchange over rental details.
                            if(((SearchResultActivity) context).vehicleExchangeSearch){
                                Intent intent = new Intent(context, VehicleExchangeActivity.class);
                                intent.putExtra("rental", rental);
                                intent.putExtra("vehicle_id", rental.getVehicle().getVehicleId());
                                context.startActivity(intent);
                            }
                            else {
                                Intent intent = new Intent(context, RentalDetailsActivity.class);
                                intent.putExtra("rental", rental);
                                context.startActivity(intent);
                            }
                        }
                        // Sent on every tap in the default path, including the cancelled and
                        // closed cases, but not in the other three paths.
                        Utils.addAppCenterEvent("Rental_SearchResult_Record_Select", loginPreferenceUtil.getClientID());
                    }
                }
            });
        }
    }
}
