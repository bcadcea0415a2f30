// STAND-IN: for org.askerov.dynamicgrid.BaseDynamicGridAdapter (DynamicGrid library, not served by
// any registry). Only the members the app calls, plus the reorder step DynamicGridView uses.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mutable list for DynamicGridView. Subclasses implement getView; the grid moves
 * items through reorderItems while the user drags in edit mode.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /** Ids follow the item, not its position, so a moved tile keeps its id. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public List<Object> getItems() {
        return items;
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** Moves the item at originalPosition to newPosition; the items between shift by one. */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || newPosition < 0
                || originalPosition >= items.size() || newPosition >= items.size()) {
            return;
        }
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }
}
