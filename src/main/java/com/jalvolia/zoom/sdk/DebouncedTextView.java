package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

class DebouncedTextView extends AppCompatTextView
{
	public DebouncedTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.setEnabled(false);
	}

	public DebouncedTextView(final Context context)
	{
		super(context);
		this.setEnabled(false);
	}

	@Override public boolean onTouchEvent(final MotionEvent event)
	{
		super.onTouchEvent(event);
		if (!this.isEnabled()) return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.setAlpha((float)0.4);
			this.postInvalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > this.getWidth() || event.getY() < 0 || event.getY() > this.getHeight()) {
			this.setAlpha((float)1.0);
			this.postInvalidate();
		}
		return true;
	}
	
	public void setOnClickRunnable(final Runnable action)
	{
		this.setEnabled(true);
		this.setClickable(true);
		this.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View view)
			{
				if (!DebouncedTextView.this.isEnabled()) return;
				DebouncedTextView.this.setEnabled(false);
				if (action != null) action.run();
			}
		});
	}

}
