package com.jalvolia.zoom.sdk.libs;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Spinner drawable of the result screen: a quarter arc that turns once a second in the colour set
 * by the theme.
 */
public class ActivityIndicatorDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean running;

    public ActivityIndicatorDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The stroke is a tenth of the shorter side, at least 2 px; 48 px bounds give 4.8 px, and
        // 12 px bounds give 2 px.
        float stroke = Math.max(2f, Math.min(b.width(), b.height()) / 10f);
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the arc, so insetting by the full width keeps it inside the
        // bounds.
        arc.set(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke);
        // 0.36 degrees per ms is one turn per 1000 ms; at 250 ms the arc starts at 90 degrees.
        float angle = (SystemClock.uptimeMillis() % 1000L) * 0.36f;
        canvas.drawArc(arc, angle, 90f, false, paint);
        // While running, each draw schedules the next, so the spinner redraws every frame until
        // stopped.
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        // No invalidate here; the arc stays where it was last drawn.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
