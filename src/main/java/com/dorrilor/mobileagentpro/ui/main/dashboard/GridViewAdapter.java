/*
 * Adapter for the draggable dashboard grid, built on the dynamic grid library's base adapter,
 * which holds the item list. Each cell uses a ViewHolder that draws a DashboardItem's name,
 * counter, image and the visibility flags the fragment sets. Its remove icon deletes the item and
 * notifies OnItemsChangeListener.
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class GridViewAdapter extends BaseDynamicGridAdapter {



    /**
     * onItemRemoved receives the number of items left after the removal, not the index of the
     * removed item.
     */
    interface OnItemsChangeListener {
        void onItemRemoved(int position);
    }

    private OnItemsChangeListener onItemsChangeListener;

    public GridViewAdapter(Context context, List<?> items, int columnCount, OnItemsChangeListener onItemsChangeListener) {
        super(context, items, columnCount);
        this.onItemsChangeListener = onItemsChangeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Recycled cells reuse the holder stored in their tag, so build runs on a cell that may
        // still show an earlier item.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        DashboardItem item = (DashboardItem) getItem(position);
        holder.build(item);

        return convertView;
    }

    /**
     * Passes through the base adapter's list; the fragment casts its elements to DashboardItem.
     */
    @Override
    public List<Object> getItems() {
        return super.getItems();
    }

    /**
     * Appends at the end through the base adapter's add.
     */
    public void addNewItem(DashboardItem item){
        add(item);
    }

    private class ViewHolder {
        private TextView itemTextView;
        private ImageView itemImage;
        private TextView itemCounterTextView;
        private ImageView removeItemIv;

        private ViewHolder(View view) {
            itemTextView = (TextView) view.findViewById(R.id.item_text_tv);
            itemCounterTextView = (TextView) view.findViewById(R.id.item_counter_tv);
            itemImage = (ImageView) view.findViewById(R.id.item_iv);
            removeItemIv = (ImageView) view.findViewById(R.id.remove_iv);
        }

        void build(DashboardItem item) {
            itemTextView.setText(item.getName());
            itemCounterTextView.setText(item.getCounter());
            // A value of -1 means no image resource and skips the call.
            if(item.getImgResourceId() != -1){
                itemImage.setImageResource(item.getImgResourceId());
            }
            if (item.isShowRemoveIcon()){
                removeItemIv.setVisibility(View.VISIBLE);
            } else {
                removeItemIv.setVisibility(View.INVISIBLE);
            }

            if (item.isShowCounter()){
                itemCounterTextView.setVisibility(View.VISIBLE);
            } else {
                itemCounterTextView.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on each bind so it holds the current item, and removal
            // goes by object rather than by position.
            removeItemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(item);
                    // With five tiles, removing one passes 4.
                    onItemsChangeListener.onItemRemoved(getItems().size());
                }
            });
        }
    }
}
