/*
 * Lists rental add-ons, each with a price label and a checkbox, and reports selected ones to a
 * listener that has separate add and remove calls for the types "misc.Charge", "insurance" and
 * "Tax". Binding a row both sets its UI and pushes ids to that listener. Mandatory add-ons,
 * non-mandatory defaults and add-ons whose id is among the rate option ids are added as the row
 * binds. Checkbox taps add or remove ids. Checked state is then restored from three id sets passed
 * to the constructor. The hint icon forwards the add-on's name and memo to a second listener.
 */
package com.dorrilor.mobileagentpro.ui.startRental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import java.util.List;
import java.util.Set;

public class AddOnsAdapter extends RecyclerView.Adapter<AddOnsAdapter.ChargesSummaryViewHolder> {
    Context context;
    List<GetAddOnsResult> addOnsList;
    LoginPreferenceUtil loginPreferenceUtil;
    /**
     * These are ids of add-ons already covered by the chosen rate options. A null value means
     * none, and the matching loop in onBindViewHolder is skipped.
     */
    List<Integer> rateOptionsIds = null;
    /**
     * These are previously selected ids for each type. The adapter only reads them, in
     * onBindViewHolder, to restore checks, and a null or empty set restores nothing.
     */
    Set<Integer> miscChargeListIds, insuranceListIds, taxListIds;
    onUpdateSelectedAddOnsListener onUpdateSelectedAddOnsListener;
    onAddOnClickListener onAddOnClickListener;


    AddOnsAdapter(List<GetAddOnsResult> addOnsList, Context context, onAddOnClickListener onAddOnClickListener,
                  onUpdateSelectedAddOnsListener onUpdateSelectedAddOnsListener, Set<Integer> insuranceListIds,
                  Set<Integer> miscChargeListIds, Set<Integer> taxListIds, List<Integer> rateOptionsIds) {
        this.context = context;
        // Supplies the currency symbol that is put in front of flat and daily rates.
        loginPreferenceUtil = new LoginPreferenceUtil(context);
        this.onUpdateSelectedAddOnsListener = onUpdateSelectedAddOnsListener;
        this.onAddOnClickListener = onAddOnClickListener;
        this.addOnsList = addOnsList;
        this.insuranceListIds = insuranceListIds;
        this.miscChargeListIds = miscChargeListIds;
        this.taxListIds = taxListIds;
        this.rateOptionsIds = rateOptionsIds;
    }

    @NonNull
    @Override
    public ChargesSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_on, parent, false);
        ChargesSummaryViewHolder viewHolder = new ChargesSummaryViewHolder(view, context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChargesSummaryViewHolder holder, int position) {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        holder.title.setText(String.valueOf(addOnsList.get(position).getAddonName()));
        // Each bind resets the visibility and checked state first, because holders are recycled
        // and the branches below only change what their own case needs.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(false);
        holder.rate.setVisibility(View.VISIBLE);
        holder.included.setVisibility(View.GONE);


        // The rate text depends on the calculation type. For example, with symbol "$", Flat with
        // rate 10 shows "$10", while 24Hour or CalenderDay with daily rate 5 shows "$5/day".
        // Percentage with rate 20 shows "20%". Any other type, or a null amount, leaves whatever
        // text the recycled view already had.
        if (addOnsList.get(position).getCalculationType() != null) {
            switch (addOnsList.get(position).getCalculationType()) {
                case "Flat":
                    if (addOnsList.get(position).getRate() != null)
                        holder.rate.setText(loginPreferenceUtil.getCurrencySymbol() +
                                addOnsList.get(position).getRate());
                    break;
                case "24Hour":
                    if (addOnsList.get(position).getDailyRate() != null)
                        holder.rate.setText(loginPreferenceUtil.getCurrencySymbol() +
                                addOnsList.get(position).getDailyRate() + "/day");
                    break;
                case "CalenderDay":
                    if (addOnsList.get(position).getDailyRate() != null)
                        holder.rate.setText(loginPreferenceUtil.getCurrencySymbol() +
                                addOnsList.get(position).getDailyRate() + "/day");
                    break;
                case "Percentage":
                    if (addOnsList.get(position).getRate() != null)
                        holder.rate.setText(addOnsList.get(position).getRate() + "%");
                    break;
            }
        }

        holder.addOn = addOnsList.get(position);
        // getMemo() must not be null. The hint icon is hidden for an empty memo and shown
        // otherwise, so a recycled holder does not keep another row's state.
        if (holder.addOn.getMemo().isEmpty()) {
            holder.hintIv.setVisibility(View.INVISIBLE);
        } else {
            holder.hintIv.setVisibility(View.VISIBLE);
        }

        // The two halves differ only in the default flag, so this branch is taken for every
        // mandatory add-on. Such a row hides its checkbox and price, shows the included label and
        // is reported as selected on every bind.
        if (holder.addOn.getIsMandatory() && holder.addOn.getIsDefault() ||
                holder.addOn.getIsMandatory() && !holder.addOn.getIsDefault()) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.rate.setVisibility(View.INVISIBLE);
            holder.included.setVisibility(View.VISIBLE);
            // Type strings are compared exactly and case-sensitively. An add-on of any other type
            // is displayed but never reported.
            if (addOnsList.get(position).getAddonType().equals("misc.Charge")) {
                onUpdateSelectedAddOnsListener.addMiscCharge(addOnsList.get(position).getAddonId());
            } else if (addOnsList.get(position).getAddonType().equals("insurance")) {
                onUpdateSelectedAddOnsListener.addInsurance(addOnsList.get(position).getAddonId());
            } else if (addOnsList.get(position).getAddonType().equals("Tax")) {
                onUpdateSelectedAddOnsListener.addTax(addOnsList.get(position).getAddonId());
            }
        } else if (!holder.addOn.getIsMandatory() && holder.addOn.getIsDefault()) {
            holder.checkBox.setChecked(true);
            if (addOnsList.get(position).getAddonType().equals("misc.Charge")) {
                onUpdateSelectedAddOnsListener.addMiscCharge(addOnsList.get(position).getAddonId());
            } else if (addOnsList.get(position).getAddonType().equals("insurance")) {
                onUpdateSelectedAddOnsListener.addInsurance(addOnsList.get(position).getAddonId());
            } else if (addOnsList.get(position).getAddonType().equals("Tax")) {
                onUpdateSelectedAddOnsListener.addTax(addOnsList.get(position).getAddonId());
            }
        }
        //There is an addon which is included in the rate options
        if (rateOptionsIds != null) {
            for (int optionId : rateOptionsIds) {
                if (optionId == addOnsList.get(position).getAddonId()) {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.rate.setVisibility(View.INVISIBLE);
                    holder.included.setVisibility(View.VISIBLE);

                    if (addOnsList.get(position).getAddonType().equals("misc.Charge")) {
                        onUpdateSelectedAddOnsListener.addMiscCharge(addOnsList.get(position).getAddonId());
                    } else if (addOnsList.get(position).getAddonType().equals("insurance")) {
                        onUpdateSelectedAddOnsListener.addInsurance(addOnsList.get(position).getAddonId());
                    } else if (addOnsList.get(position).getAddonType().equals("Tax")) {
                        onUpdateSelectedAddOnsListener.addTax(addOnsList.get(position).getAddonId());
                    }
                    break;
                }
            }
        }


        // This restores checked state from the saved id sets. The box is cleared at the start of
        // each bind, so only these sets and the default flag decide the check.
        if (addOnsList.get(position).getAddonType().equals("misc.Charge")) {
            if (miscChargeListIds != null && miscChargeListIds.size() > 0)
                if (miscChargeListIds.contains(addOnsList.get(position).getAddonId())) {
                    holder.checkBox.setChecked(true);
                }
        }


        if (addOnsList.get(position).getAddonType().equals("insurance")) {
            if (insuranceListIds != null && insuranceListIds.size() > 0)
                if (insuranceListIds.contains(addOnsList.get(position).getAddonId())) {
                    holder.checkBox.setChecked(true);
                }
        }


        if (addOnsList.get(position).getAddonType().equals("Tax")) {
            if (taxListIds != null && taxListIds.size() > 0)
                if (taxListIds.contains(addOnsList.get(position).getAddonId())) {
                    holder.checkBox.setChecked(true);
                }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return addOnsList.size();
    }

    /**
     * Holds the row's views and the add-on from the latest bind. Both click listeners read that
     * add-on, so a click always acts on the item the row currently shows.
     */
    class ChargesSummaryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView rate, included;
        CheckBox checkBox;
        ImageView hintIv;

        GetAddOnsResult addOn;


        ChargesSummaryViewHolder(@NonNull View itemView, Context context) {
            super(itemView);

            title = itemView.findViewById(R.id.add_on_title_tv);
            rate = itemView.findViewById(R.id.add_on_rate_tv);
            included = itemView.findViewById(R.id.tv_included);
            checkBox = itemView.findViewById(R.id.add_on_cb);
            hintIv = itemView.findViewById(R.id.bullet_iv);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, isChecked already reflects the new state after the
                    // tap. Checked therefore means add, and unchecked means remove, dispatched by
                    // the same type strings as in binding.
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        if (addOn.getAddonType().equals("misc.Charge")) {
                            onUpdateSelectedAddOnsListener.addMiscCharge(addOn.getAddonId());
                        } else if (addOn.getAddonType().equals("insurance")) {
                            onUpdateSelectedAddOnsListener.addInsurance(addOn.getAddonId());
                        } else if (addOn.getAddonType().equals("Tax")) {
                            onUpdateSelectedAddOnsListener.addTax(addOn.getAddonId());
                        }
                    } else if (!checkBox.isChecked()) {
                        if (addOn.getAddonType().equals("misc.Charge")) {
                            onUpdateSelectedAddOnsListener.removeMiscCharge(addOn.getAddonId());
                        } else if (addOn.getAddonType().equals("insurance")) {
                            onUpdateSelectedAddOnsListener.removeInsurance(addOn.getAddonId());
                        } else if (addOn.getAddonType().equals("Tax")) {
                            onUpdateSelectedAddOnsListener.removeTax(addOn.getAddonId());
                        }
                    }


                }
            });


            hintIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The memo is passed as the hint text. This icon is visible only when the last
                    // bind found a non-empty memo.
                    onAddOnClickListener.onHintClick(addOn.getAddonName(), addOn.getMemo());
                }
            });

        }
    }

    /**
     * These are the selection callbacks, one add and one remove per type. Because add calls happen
     * on every bind as well as on taps, the receiver may get the same id many times.
     */
    interface onUpdateSelectedAddOnsListener {
        void addMiscCharge(int id);

        void removeMiscCharge(int id);

        void addInsurance(int id);

        void removeInsurance(int id);

        void addTax(int id);

        void removeTax(int id);
    }

    /**
     * Receives hint taps with the add-on's name and memo.
     */
    interface onAddOnClickListener {
        void onHintClick(String addOnName, String hint);
    }
}
