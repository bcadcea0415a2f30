/*
 * Sizes a TextureView so its height follows its measured width at a set ratio, and keeps the size
 * the parent gives until a ratio is set.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
final class AspectTextureView extends TextureView {

    /**
     * Zero in either field means no ratio is set, and onMeasure then keeps the measured spec
     * sizes.
     */
    private int aspectWidth = 0, aspectHeight = 0;

    public AspectTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AspectTextureView(Context context) {
        this(context, (AttributeSet)null);
    }

    /**
     * Zero is allowed and clears the ratio, while a negative value throws. requestLayout makes
     * onMeasure run again with the new values.
     */
    public final void setAspectRatio(int width, int height) {
        if(width >= 0 && height >= 0) {
            this.aspectWidth = width;
            this.aspectHeight = height;
            this.requestLayout();
        } else {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(this.aspectWidth != 0 && this.aspectHeight != 0) {
            // Height comes from width by integer math: width 1080 with ratio 4:3 gives 1080 * 3 /
            // 4 = 810.
            this.setMeasuredDimension(width, width * this.aspectHeight / this.aspectWidth);
        } else {
            this.setMeasuredDimension(width, height);
        }
    }
}
