/*
 * Keeps a set of extra views inside a FrameLayout alongside a single GL view. The extra views sit
 * in the frame only while a GL view is attached, and a paused view is shown whenever none is.
 * attachGLView adds the GL view first and the extra views after it, while detachGLView removes the
 * extra views before the GL view.
 */
package com.pelnefen.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

class SurfaceManager
{
	private final FrameLayout mContainer;
	private Set<View> mHiddenSurfaces;
	private View mGlView;
	private View mPausedView;
	/**
	 * Set by the constructor, so it points to the most recently constructed manager.
	 */
	public static SurfaceManager SURFACE_MANAGER;
	
	SurfaceManager(FrameLayout frame)
	{
		mHiddenSurfaces = new HashSet<View>();
		
		mContainer = frame;
		SURFACE_MANAGER = this;
	}

	
	private void attachHidden(View view)
	{
		// Appending at the child count places the view after the GL view, so the frame draws it on
		// top.
		mContainer.addView(view, mContainer.getChildCount());
	}

	
	private void detachHidden(View view)
	{
		mContainer.removeView(view);
		mContainer.requestLayout();
	}

	public void addHidden(View view)
	{
		mHiddenSurfaces.add(view);
		if (mGlView != null) {
			attachHidden(view);
		}
	}

	public void attachGLView(View glview)
	{
		// Re-attaching the same view is ignored, so the extra views are not added a second time.
		if (mGlView == glview) {
			return;
		}
		mGlView = glview;
		mContainer.addView(glview);

		for (View view : mHiddenSurfaces) {
			attachHidden(view);
		}

		if (mPausedView != null) {
			mPausedView.setVisibility(View.INVISIBLE);
		}
	}

	
	public void detachGLView(View view)
	{
		if (mGlView == view) {
			for (View v : mHiddenSurfaces) {
				detachHidden(v);
			}
			mContainer.removeView(view);
			mGlView = null;
			if (mPausedView != null)
				mPausedView.setVisibility(View.VISIBLE);
		}
	}

	
	public Context getContext()
	{
		return mContainer.getContext();
	}

	
	public void removeHidden(View view)
	{
		mHiddenSurfaces.remove(view);
		if (mGlView != null)
			detachHidden(view);
	}

	
	public void setPausedView(View view)
	{
		mPausedView = view;
		mPausedView.setVisibility(View.INVISIBLE);
		mContainer.addView(mPausedView);
	}
}
