/*
 * Declares passing a generic motion event on to a given view.
 */
package com.pelnefen.player;

import android.view.MotionEvent;
import android.view.View;

public interface IHoneycombMR1Support {
	void dispatchGenericMotionEvent(View view, MotionEvent event);
}
