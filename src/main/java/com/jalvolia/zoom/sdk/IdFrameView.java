/*
 * Draws an opaque themed background with a transparent rounded rectangle cut out of it, outlines
 * that rectangle, and adds a horizontal line across it for passports. The constructor posts setup
 * that sizes the stroke and corners from the customization and creates both paints; onLayout (or
 * getFrameRect) computes frameRect; setIDType turns on drawing. Until all three have happened,
 * onDraw paints only the background. IdFrameFadeInTask and IdScanOverlayTask animate strokePaint's
 * alpha and redraw through postInvalidateOnAnimation.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class IdFrameView extends View {

    Context context;
    Paint                  strokePaint;
    private Paint          clearPaint;        // fully transparent; clears the frame area
    private boolean        layoutDone;
    private ZoomIDType idType;
    private boolean        hasIdType;
    private RectF frameRect;
    private int            strokeWidth;
    private int            cornerRadius;
    private float          textLineY;

    public IdFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutDone = false;
        idType = ZoomIDType.ID_CARD;
        hasIdType = false;
        this.context = context;

        post(new Runnable() {

            @Override
            public void run() {

                // A configured radius of -1 means 12 dp; it is scaled by screen width over
                // dpToPx(340) and by aspect ratio over 1.7777778, so a 16:9 ratio on a screen
                // exactly that wide leaves 12 dp, which is then converted to px and multiplied by
                // sizeRatio.
                float minCornerRadius = ZoomSDK.currentCustomization.idScanCustomization.captureFrameCornerRadius == -1 ? 12 : ZoomSDK.currentCustomization.idScanCustomization.captureFrameCornerRadius;
                float cornerAspectScale = ScreenUtils.getAspectRatio() / 1.7777778F;
                cornerRadius = Math.round(BitmapUtils.dpToPx(Math.round(minCornerRadius * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * cornerAspectScale))) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);

                // A stroke width of -1 means 2; only a configured 0 permits a zero stroke, while
                // any other value is raised to at least 1 dp after scaling.
                boolean      atLeastOnePixelWhenStrokeWidth1Dp = (ZoomSDK.currentCustomization.idScanCustomization.captureFrameStrokeWidth == -1 ? 2 : ZoomSDK.currentCustomization.idScanCustomization.captureFrameStrokeWidth) == 0 ? false : true;
                float strokeAspectScale = ScreenUtils.getAspectRatio() / 1.7777778F;
                strokeWidth = Math.round(BitmapUtils.dpToPx(Math.max((atLeastOnePixelWhenStrokeWidth1Dp ? 1 : 0), Math.round((ZoomSDK.currentCustomization.idScanCustomization.captureFrameStrokeWidth == -1 ? 2 : ZoomSDK.currentCustomization.idScanCustomization.captureFrameStrokeWidth) * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * strokeAspectScale)))) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);

                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                clearPaint.setStyle(Paint.Style.FILL);
                clearPaint.setAlpha(0);
                // CLEAR mode makes drawing with this paint erase pixels to fully transparent,
                // cutting the frame area out of the background.
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                setLayerType(LAYER_TYPE_HARDWARE, null);

                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(Math.round(strokeWidth));
                strokePaint.setColor(ThemeUtils.getFrameStrokeColor(context));
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {

        int pixelColor;

        pixelColor = ThemeUtils.getFrameBackgroundColor(context);

        // Alpha is forced to 255, so any transparency in the themed background color is ignored.
        canvas.drawColor(Color.argb (
                255, // alpha
                Color.red (pixelColor), // r
                Color.green (pixelColor), // g
                Color.blue(pixelColor)));

        // Draw only the background until the frame is ready
        if (!hasIdType || frameRect == null || clearPaint == null || strokePaint == null) {
            return;
        }

        // The hole is cleared before the stroke is drawn so that the outline stays visible over
        // the cut edge.
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, clearPaint);
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, strokePaint);
        // The passport line sits at textLineY, about 83% of the way down the frame.
        if (idType == ZoomIDType.PASSPORT) {
            float leftX = frameRect.left;
            float rightX = frameRect.left + frameRect.width();
            canvas.drawLine(leftX, textLineY, rightX, textLineY, strokePaint);
        }
    }

    /**
     * postInvalidate allows this to be called from threads other than the UI thread.
     */
    public void setIDType(ZoomIDType idType) {
        this.idType = idType;
        this.hasIdType = true;
        postInvalidate();
    }

    /**
     * Computes the rectangle from the current width and height if no layout has run yet; later
     * calls return the stored rectangle.
     */
    public final RectF getFrameRect() {
        if (frameRect == null) {
            updateFrameLayout(false);
        }
        return (frameRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateFrameLayout(true);
    }

    /**
     * onLayout passes force=true to recompute on every layout, while getFrameRect's non-forced
     * call computes at most once. Example: width 1080, height 1920 and padding 40 give frame width
     * 1000 and height 632, heightPadding 644, rect (40, 644, 1040, 1276) and textLineY 644 +
     * round(526.6) = 1171.
     */
    private void updateFrameLayout(boolean force) {
        if (layoutDone && !force) {
            return;
        }
        layoutDone = true;

        final int width = getWidth();
        final int height = getHeight();

        final float basePadding = BitmapUtils.dpToPx(20);
        final float aspectScale = ScreenUtils.getAspectRatio() / 1.7777778F;
        final float padding = Math.round(basePadding * (Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);
        final float frameWidth = width - padding * 2; // set frame width
        // The 0.632 height-to-width ratio makes the frame shape independent of the view's height.
        final float frameHeight = frameWidth * 0.632F;
        final float heightPadding = (height - frameHeight) / 2; // set padding to center frame
        frameRect = new RectF();
        frameRect.set(padding, heightPadding, width - padding, height - heightPadding);
        textLineY = frameRect.top + Math.round(frameRect.height() * 0.8333f);
    }
}
