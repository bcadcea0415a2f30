/*
 * Shows a list of charge summary entries as rows with name, rate, unit and total columns.
 * onBindViewHolder writes each entry's fields into the row's four TextViews, moving the rate into
 * the total column for total or balance rows, and tints the last row in the accent color. The
 * isTotalSet field is shared across binds: it is cleared at the start of each bind and stops
 * getTotal() from overwriting a total already written.
 */
package com.dorrilor.mobileagentpro.ui.manageAddOns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.ChargeSummaryDTO;

import java.util.List;

public class ChargesSummaryDTOAdapter extends RecyclerView.Adapter<ChargesSummaryDTOAdapter.ChargesSummaryViewHolder> {


    List<ChargeSummaryDTO> chargeSummaryDTOList;
    Context context;
    /**
     * Tracks only the current bind; it is reset before each row is filled.
     */
    boolean isTotalSet = false;
    boolean useCompactLayout = false;
    
    
    public ChargesSummaryDTOAdapter(List<ChargeSummaryDTO> chargeSummaryDTOList, Context context) {
        this.context = context;
        this.chargeSummaryDTOList = chargeSummaryDTOList;
    }

    @Override
    public ChargesSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charges_summary, parent, false);
        return new ChargesSummaryViewHolder(view, context);
    }


    @Override
    public void onBindViewHolder(ChargesSummaryViewHolder holder, int position) {

        holder.chargeSummaryDTO = chargeSummaryDTOList.get(position);
        isTotalSet = false;

        if(chargeSummaryDTOList.get(position).getCharge() != null) {
            holder.itemName.setText(chargeSummaryDTOList.get(position).getCharge().trim());
        }
        // The DTO's tax value is displayed in the row's rate column, not in a tax column.
        if(chargeSummaryDTOList.get(position).getTax() != null) {
            holder.itemRate.setText(chargeSummaryDTOList.get(position).getTax().trim());
        }

        // Rows whose name contains "total" or "balance" (case-insensitive) show getRate() in the
        // total column instead of the unit column. A null charge is treated as an ordinary row.
        holder.itemUnit.setText("");
        if(chargeSummaryDTOList.get(position).getCharge() != null && (chargeSummaryDTOList.get(position).getCharge().trim().toLowerCase().contains("total") || chargeSummaryDTOList.get(position).getCharge().trim().toLowerCase().contains("balance"))) {

            if(chargeSummaryDTOList.get(position).getRate() != null) {
                holder.itemTotal.setText(chargeSummaryDTOList.get(position).getRate().trim());
                isTotalSet = true;
            }
        } else {

            if(chargeSummaryDTOList.get(position).getRate() != null) {
                holder.itemUnit.setText(chargeSummaryDTOList.get(position).getRate().trim());
            }
        }
        
        // For an ordinary row getTotal() fills the total column. For a total row it is used only
        // when getRate() was null: "Grand Total" with rate "$120" shows $120 and ignores
        // getTotal().
        if(chargeSummaryDTOList.get(position).getTotal() != null && !isTotalSet) {
            holder.itemTotal.setText(chargeSummaryDTOList.get(position).getTotal().trim());
        }


        // Only the last position gets the accent color, which marks the final summary line.
        if (position == chargeSummaryDTOList.size() -1) {
            holder.itemName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.itemRate.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.itemTotal.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.itemUnit.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

    }


    @Override
    public int getItemCount() {
        return chargeSummaryDTOList.size();
    }

    class ChargesSummaryViewHolder extends RecyclerView.ViewHolder {


        TextView itemName;
        TextView itemUnit;
        TextView itemRate;
        TextView itemTotal;


        ChargeSummaryDTO chargeSummaryDTO;


        /**
         * The context parameter is not stored; the holder keeps only the four column views and the
         * bound DTO.
         */
        ChargesSummaryViewHolder(View itemView, final Context context) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name_tv);
            itemUnit = itemView.findViewById(R.id.item_unit_tv);
            itemRate = itemView.findViewById(R.id.item_rate_tv);
            itemTotal = itemView.findViewById(R.id.item_total_tv);
        }


    }


}
