/*
 * Dims the whole view except a rounded-rectangle hole over the scan area. setFocusArea stores the
 * hole's bounds and asks for a redraw. onDraw builds a path whose inverse fill covers everything
 * outside that rounded rectangle, clips the canvas to it, then fills with the overlay colour.
 * Until a focus area is set, the colour covers the entire view.
 */
package com.renbelia.mobile.android.scan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renbelia.mobile.android.scan.R;

public class FocusView extends View {

    private final float cornerRadius;

    private final Paint paint;
    private Rect focusArea;

    public FocusView(Context context) {
        this(context, null, 0);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        cornerRadius = context.getResources().getDimension(
                R.dimen.yoti_lib_scan_focus_area_corner_radius);

        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // Rounded rectangle with an inverse fill, so everything outside the focus area is covered.
    private Path buildFocusPath(float left, float top, float right, float bottom,
                                float radiusX, float radiusY) {
        if (radiusX < 0) {
            radiusX = 0;
        }

        if (radiusY < 0) {
            radiusY = 0;
        }

        float width = right - left;
        float height = bottom - top;

        // Each radius is capped at half its side so opposite corners cannot overlap; for example,
        // width 100, height 40 and radius 30 give radiusX 30 and radiusY 20, so dx is 40 and dy is
        // 0.
        float maxRadiusX = width / 2f;
        if (radiusX > maxRadiusX) {
            radiusX = maxRadiusX;
        }

        float maxRadiusY = height / 2f;
        if (radiusY > maxRadiusY) {
            radiusY = maxRadiusY;
        }

        float dx = width - 2 * radiusX;
        float dy = height - 2 * radiusY;

        Path path = new Path();
        // Starts at the top of the right edge and goes anticlockwise: each rQuadTo draws one
        // corner relative to the current point, and each rLineTo draws one straight edge.
        path.moveTo(right, top + radiusY);
        path.rQuadTo(0, -radiusY, -radiusX, -radiusY);
        path.rLineTo(-dx, 0);
        path.rQuadTo(-radiusX, 0, -radiusX, radiusY);
        path.rLineTo(0, dy);
        path.rQuadTo(0, radiusY, radiusX, radiusY);
        path.rLineTo(dx, 0);
        path.rQuadTo(radiusX, 0, radiusX, -radiusY);
        path.rLineTo(0, -dy);
        path.close();

        // With an inverse fill, the path's region is everything outside the rounded rectangle, and
        // that is the region clipPath keeps in onDraw.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        return path;
    }

    public void setFocusArea(Rect focusArea) {
        this.focusArea = focusArea;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The clip is set before drawColor, so the overlay colour lands only outside the focus
        // area.
        if (focusArea != null) {
            float left = focusArea.left;
            float top = focusArea.top;
            float right = focusArea.right;
            float bottom = focusArea.bottom;

            Path path = buildFocusPath(left, top, right, bottom, cornerRadius, cornerRadius);

            canvas.drawPath(path, paint);
            canvas.clipPath(path);
        }

        // With no focus area, no clip is set and this fills the whole view.
        canvas.drawColor(
                ContextCompat.getColor(getContext(), R.color.yoti_lib_scan_focus_outside_color));
    }
}
