/*
 * Shows a list of add-on results as checkable rows, and reports the user's add-on selection to the
 * owning screen through onUpdateSelectedAddOnsListener. Binding a row picks a rate label from the
 * calculation type. It then sets whether the row shows a checkbox or an "included" label, reports
 * add-ons that are mandatory, default or among the rate option ids, and re-checks ids found in the
 * selected lists passed in. Ticking or unticking a checkbox later sends add or remove for the
 * bound add-on, and tapping the hint icon passes its name and memo to onAddOnClickListener. Add-on
 * types are matched only as the strings "misc.Charge", "insurance" and "Tax", and any other type
 * causes no callback.
 */
package com.dorrilor.mobileagentpro.ui.manageAddOns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.GetAddOnsResult;

import java.util.ArrayList;
import java.util.List;

public class AddOnsAdapter extends RecyclerView.Adapter<AddOnsAdapter.ChargesSummaryViewHolder> {


    private List<GetAddOnsResult> addOnsList;
    /**
     * Ids of add-ons that the rate already includes; a matching row is shown as included and
     * reported as added, whatever its own flags say.
     */
    private List<Integer> rateOptionsIds;

    /**
     * These three lists are only read with contains() to restore checked boxes; the adapter never
     * changes them. Any of them may be null or empty.
     */
    private ArrayList<Integer> selectedMiscChargesIDs;
    private ArrayList<Integer> selectedInsurancesIDs;
    private ArrayList<Integer> selectedTaxesIDs;

    private Context context;

    private onUpdateSelectedAddOnsListener onUpdateSelectedAddOnsListener;
    private onAddOnClickListener onAddOnClickListener;


    /**
     * Stores the given references as they are. addOnsList must not be null because getItemCount
     * reads its size, while rateOptionsIds and the three selected lists are null-checked in
     * onBindViewHolder.
     */
    AddOnsAdapter(List<GetAddOnsResult> addOnsList, Context context,
                  onUpdateSelectedAddOnsListener onUpdateSelectedAddOnsListener, onAddOnClickListener onAddOnClickListener,
                  ArrayList<Integer> selectedMiscChargesIDs, ArrayList<Integer> selectedInsurancesIDs, ArrayList<Integer> selectedTaxesIDs,
                  List<Integer> rateOptionsIds) {
        this.context = context;
        this.onUpdateSelectedAddOnsListener = onUpdateSelectedAddOnsListener;
        this.onAddOnClickListener = onAddOnClickListener;
        this.selectedMiscChargesIDs = selectedMiscChargesIDs;
        this.selectedInsurancesIDs = selectedInsurancesIDs;
        this.selectedTaxesIDs = selectedTaxesIDs;
        this.addOnsList = addOnsList;
        this.rateOptionsIds = rateOptionsIds;
    }

    @Override
    public ChargesSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_on, parent, false);

        return new ChargesSummaryViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(ChargesSummaryViewHolder holder, int position) {


        // String.valueOf writes the text "null" for a missing name instead of throwing.
        holder.title.setText(String.valueOf(addOnsList.get(position).getAddonName()));

        // The rate label depends on the calculation type: Flat with rate 15 gives "$15",
        // Percentage with rate 8 gives "8%", and 24Hour or CalenderDay with daily rate 20 gives
        // "$20/day". If the type or the needed rate is null, or the type matches none of these,
        // setText is not called.
        if (addOnsList.get(position).getCalculationType() != null) {
            String calculationType = addOnsList.get(position).getCalculationType();
            switch (calculationType) {
                case "Flat":

                    if (addOnsList.get(position).getRate() != null)
                        holder.rate.setText("$" + addOnsList.get(position).getRate());

                    break;
                case "Percentage": //percentage

                    if (addOnsList.get(position).getRate() != null)
                        holder.rate.setText(addOnsList.get(position).getRate() + "%");

                    break;

                case "24Hour":
                    if (addOnsList.get(position).getDailyRate() != null)
                        holder.rate.setText("$" + addOnsList.get(position).getDailyRate() + "/day");
                    break;

                case "CalenderDay":
                    if (addOnsList.get(position).getDailyRate() != null)
                        holder.rate.setText("$" + addOnsList.get(position).getDailyRate() + "/day");
                    break;


            }
        }

        holder.addOn = addOnsList.get(position);

        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a memo exists.
        if (holder.addOn.getMemo().isEmpty()) {
            holder.hintIv.setVisibility(View.INVISIBLE);
        } else {
            holder.hintIv.setVisibility(View.VISIBLE);
        }

        // Holders are recycled, so visibility and the checked state are reset here before the
        // add-on's flags are applied. Otherwise a row could keep the "included" look of the item
        // previously bound to it.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.rate.setVisibility(View.VISIBLE);
        holder.included.setVisibility(View.GONE);
        holder.checkBox.setChecked(false);


        // The two branches together are true for every mandatory add-on, whatever its default
        // flag. Such a row can't be unticked: the checkbox and rate are hidden, "included" is
        // shown, and the add-on is reported as added.
        if ((holder.addOn.getIsMandatory() && holder.addOn.getIsDefault()) ||
                (holder.addOn.getIsMandatory() && !holder.addOn.getIsDefault())) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.rate.setVisibility(View.INVISIBLE);
            holder.included.setVisibility(View.VISIBLE);


            // Each bind reports the add again, so the listener can receive the same id many times
            // as the row scrolls in and out of view.
            switch (addOnsList.get(position).getAddonType()) {
                case "misc.Charge":
                    onUpdateSelectedAddOnsListener.addMiscCharge(addOnsList.get(position).getAddonId());
                    break;
                case "insurance":
                    onUpdateSelectedAddOnsListener.addInsurance(addOnsList.get(position).getAddonId());
                    break;
                case "Tax":
                    onUpdateSelectedAddOnsListener.addTax(addOnsList.get(position).getAddonId());
                    break;

            }
        } else if (!holder.addOn.getIsMandatory() && holder.addOn.getIsDefault()) {

            // An optional add-on marked default starts checked and is reported as added, but the
            // user can still untick it.
            holder.checkBox.setChecked(true);


            switch (addOnsList.get(position).getAddonType()) {
                case "misc.Charge":
                    onUpdateSelectedAddOnsListener.addMiscCharge(addOnsList.get(position).getAddonId());
                    break;
                case "insurance":
                    onUpdateSelectedAddOnsListener.addInsurance(addOnsList.get(position).getAddonId());
                    break;
                case "Tax":
                    onUpdateSelectedAddOnsListener.addTax(addOnsList.get(position).getAddonId());
                    break;

            }

        }


        // This runs after the flag checks, so a rate option id turns even an optional row into an
        // "included" row. The break stops the scan at the first matching id, so one bind reports
        // the add only once.
        if (rateOptionsIds != null) {

            for (Integer id : rateOptionsIds) {

                if (id.intValue() == addOnsList.get(position).getAddonId().intValue()) {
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
        // Restores ticks for ids the owner already holds as selected, matched per type. It only
        // ever sets checked to true; the reset earlier in the bind is what clears a tick.
        if (addOnsList.get(position).getAddonType().equals("misc.Charge") && selectedMiscChargesIDs != null && selectedMiscChargesIDs.size() > 0) {
            if (selectedMiscChargesIDs.contains(addOnsList.get(position).getAddonId())) {
                holder.checkBox.setChecked(true);
            }
        }
        if (addOnsList.get(position).getAddonType().equals("insurance") && selectedInsurancesIDs != null && selectedInsurancesIDs.size() > 0) {
            if (selectedInsurancesIDs.contains(addOnsList.get(position).getAddonId())) {
                holder.checkBox.setChecked(true);
            }
        }
        if (addOnsList.get(position).getAddonType().equals("Tax") && selectedTaxesIDs != null && selectedTaxesIDs.size() > 0) {
            if (selectedTaxesIDs.contains(addOnsList.get(position).getAddonId())) {
                holder.checkBox.setChecked(true);
            }
        }


    }

    @Override
    public int getItemCount() {
        return addOnsList.size();
    }


    /**
     * Holds a row's views and the add-on last bound to it. addOn is replaced on every bind, so the
     * click listeners set up once in the constructor always act on the current item.
     */
    class ChargesSummaryViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView rate;
        TextView included;
        CheckBox checkBox;
        ImageView hintIv;
        GetAddOnsResult addOn;


        ChargesSummaryViewHolder(View itemView, final Context context) {
            super(itemView);
            title = itemView.findViewById(R.id.add_on_title_tv);
            rate = itemView.findViewById(R.id.add_on_rate_tv);
            included = itemView.findViewById(R.id.tv_included);
            checkBox = itemView.findViewById(R.id.add_on_cb);
            hintIv = itemView.findViewById(R.id.bullet_iv);

            // When onClick runs the CheckBox has already toggled, so isChecked() gives the new
            // state: true sends the add for the type, false sends the remove.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View buttonView) {
                    CheckBox checkBox = (CheckBox) buttonView;
                    if (checkBox.isChecked()) {

                        switch (addOn.getAddonType()) {
                            case "misc.Charge":
                                onUpdateSelectedAddOnsListener.addMiscCharge(addOn.getAddonId());
                                break;
                            case "insurance":
                                onUpdateSelectedAddOnsListener.addInsurance(addOn.getAddonId());
                                break;
                            case "Tax":
                                onUpdateSelectedAddOnsListener.addTax(addOn.getAddonId());
                                break;
                        }

                    } else if (!checkBox.isChecked()) {


                        switch (addOn.getAddonType()) {
                            case "misc.Charge":
                                onUpdateSelectedAddOnsListener.removeMiscCharge(addOn.getAddonId());
                                break;
                            case "insurance":
                                onUpdateSelectedAddOnsListener.removeInsurance(addOn.getAddonId());
                                break;
                            case "Tax":
                                onUpdateSelectedAddOnsListener.removeTax(addOn.getAddonId());
                                break;
                        }


                    }
                }
            });

            // The icon is INVISIBLE when the memo is empty, so this fires only for add-ons that
            // have a memo.
            hintIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddOnClickListener.onHintClick(addOn.getAddonName(), addOn.getMemo());
                }
            });

        }


    }

    /**
     * Implemented by the owner to keep the selected id lists up to date. Add calls come from
     * binding as well as from clicks, and may repeat for one id.
     */
    interface onUpdateSelectedAddOnsListener {
        void addMiscCharge(int selectedMiscChargeId);

        void addInsurance(int selectedInsuranceId);

        void addTax(int selectedTaxId);

        void removeMiscCharge(int selectedMiscChargeId);

        void removeInsurance(int selectedInsuranceId);

        void removeTax(int selectedTaxId);
    }

    interface onAddOnClickListener {
        void onHintClick(String addonName, String memo);

    }


}
