/*
 * Hands a generic motion event straight on to the given view's own dispatch method.
 */
package com.pelnefen.player;

import android.view.MotionEvent;
import android.view.View;

public class HoneycombMR1Support implements IHoneycombMR1Support {
	public void dispatchGenericMotionEvent(View view, MotionEvent event) {
		view.dispatchGenericMotionEvent(event);
	}
}
