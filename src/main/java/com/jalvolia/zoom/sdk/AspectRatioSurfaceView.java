package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

/**
 * A SurfaceView that derives its height from its width using a given aspect ratio.
 */
final class AspectRatioSurfaceView extends SurfaceView
{
	private int aspectWidth = 0;
	private int aspectHeight = 0;

	public AspectRatioSurfaceView(Context context)
	{
		this(context, null);
	}

	public AspectRatioSurfaceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	// ratio width/height
	public final void setAspectRatio(int ratioWidth, int ratioHeight)
	{
		if (ratioWidth < 0 || ratioHeight < 0) { throw new IllegalArgumentException("Size cannot be negative."); }
		aspectWidth = ratioWidth;
		aspectHeight = ratioHeight;
		requestLayout();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = View.MeasureSpec.getSize(widthMeasureSpec);
		final int height = View.MeasureSpec.getSize(heightMeasureSpec);
		if (aspectWidth == 0 || aspectHeight == 0)
		{
			setMeasuredDimension(width, height);
		}
		else
		{
			setMeasuredDimension(width, aspectHeight * width / aspectWidth);
		}
	}
}
