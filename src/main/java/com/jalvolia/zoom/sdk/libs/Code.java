package com.jalvolia.zoom.sdk.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner view of the result screen: an indeterminate progress bar that draws the
 * {@link ActivityIndicatorDrawable} given to it.
 */
public class Code extends ProgressBar {
    public Code(Context context) {
        this(context, null);
    }

    public Code(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indeterminate mode makes the bar animate its drawable without any progress value.
        setIndeterminate(true);
    }
}
