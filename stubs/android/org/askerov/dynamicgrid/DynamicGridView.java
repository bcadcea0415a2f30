// STAND-IN: for org.askerov.dynamicgrid.DynamicGridView (DynamicGrid library, not served by any
// registry). Only the members the app calls: edit mode, and dragging a tile to reorder the grid.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with an edit mode. startEditMode(position) enters edit mode and picks up the tile at
 * that position; while the finger moves, the tile is moved to the cell under it through
 * BaseDynamicGridAdapter.reorderItems. Lifting the finger drops the tile and stays in edit mode
 * until stopEditMode(). Item clicks are not passed on while in edit mode.
 */
public class DynamicGridView extends GridView {

    private boolean editMode = false;
    private int dragPosition = INVALID_POSITION;
    private OnItemClickListener userItemClickListener;

    public DynamicGridView(Context context) {
        super(context);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode && isEnabled() && userItemClickListener != null) {
                    userItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        userItemClickListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode && dragPosition != INVALID_POSITION) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int target = pointToPosition((int) event.getX(), (int) event.getY());
                    ListAdapter adapter = getAdapter();
                    if (target != INVALID_POSITION && target != dragPosition
                            && adapter instanceof BaseDynamicGridAdapter) {
                        ((BaseDynamicGridAdapter) adapter).reorderItems(dragPosition, target);
                        dragPosition = target;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
