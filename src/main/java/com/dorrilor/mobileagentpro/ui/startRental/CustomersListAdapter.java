/*
 * Shows customers as rows with first name, last name and phone number, plus a verified icon for
 * customers whose info reports the isYoti flag, and passes the tapped customer to a click
 * listener. Each bind stores the current customer and the listener on the holder. The holder's row
 * click handler reads both fields when the row is tapped, so a recycled row always reports the
 * customer it currently shows.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Customer;

import java.util.List;

public class CustomersListAdapter extends RecyclerView.Adapter<CustomersListAdapter.CustomersListViewHolder> {

    List<Customer> customersList;
    Context context;
    OnCustomerClickListener onCustomerClickListener;


    CustomersListAdapter(List<Customer> customersList, Context context, OnCustomerClickListener onCustomerClickListener) {
        this.customersList = customersList;
        this.context = context;
        this.onCustomerClickListener = onCustomerClickListener;

    }

    @NonNull
    @Override
    public CustomersListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item_layout, parent, false);
        return new CustomersListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomersListViewHolder holder, int position) {
        // Every customer must have non-null customer info, because each bind reads it several
        // times without a check.
        holder.firstName.setText(customersList.get(position).getCustomerInfo().getFirstName());
        holder.lastName.setText(customersList.get(position).getCustomerInfo().getLastName());
        holder.telNumber.setText(customersList.get(position).getCustomerInfo().getPhone());
        holder.customer = customersList.get(position);
        // The listener is assigned here rather than in the holder's constructor, so the row's
        // click handler relies on a bind having happened first.
        holder.onCustomerClickListener = onCustomerClickListener;
        // The verified icon is shown for verified customers and hidden otherwise, so a recycled
        // holder does not keep the icon for customers who are not verified.
        if (customersList.get(position).getCustomerInfo().isYoti()) {
            holder.verifiedImageView.setVisibility(View.VISIBLE);
            // Context.getDrawable(int) requires API level 21 or higher.
            holder.verifiedImageView.setImageDrawable(context.getDrawable(R.drawable.correct_connect));
        } else {
            // GONE rather than INVISIBLE, so the icon takes up no space in rows for customers who
            // are not verified.
            holder.verifiedImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customersList.size();
    }


    class CustomersListViewHolder extends RecyclerView.ViewHolder {

        TextView firstName, lastName, telNumber;
        ImageView verifiedImageView;
        Customer customer;
        OnCustomerClickListener onCustomerClickListener;

        CustomersListViewHolder(@NonNull View itemView) {
            super(itemView);
            firstName = itemView.findViewById(R.id.tv_first_name);
            lastName = itemView.findViewById(R.id.tv_last_name);
            telNumber = itemView.findViewById(R.id.tv_tel_number);
            verifiedImageView = itemView.findViewById(R.id.iv_verified);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the customer stored by the latest bind, so the click always refers to
                    // the row's current data.
                    onCustomerClickListener.onCustomerClick(customer);
                }
            });
        }
    }

    /**
     * Implemented by the screen that hosts the list, and receives the tapped customer object.
     */
    public interface OnCustomerClickListener {
        void onCustomerClick(Customer customer);
    }
}
