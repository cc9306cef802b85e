/*
 * Rebuilds motion events from flat arrays handed over by native code and replays them into the
 * activity's view hierarchy on the UI thread. forwardMotionEventToDalvik creates the event with
 * its current pointer data and any batched history, adds it to a concurrent queue and posts the
 * dispatcher runnable. On the UI thread the dispatcher drains that queue and routes each event by
 * input source to touch, trackball or generic dispatch on the decor view. The queue is the only
 * state shared between the calling thread and the UI thread.
 */
package com.pelnefen.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NativeActivitySupport implements INativeActivitySupport {
	private final Activity mActivity;
	/**
	 * Lock-free queue so native-side producers can add while the UI thread polls.
	 */
	private final Queue<MotionEvent> mEvents = new ConcurrentLinkedQueue<MotionEvent>();
	private Runnable mEventDispatcher = new Runnable() {
		private void dispatchGenericMotionEvent(View decor, MotionEvent event) {
			// Below HONEYCOMB_MR1 generic events are silently dropped.
			if (PlatformSupport.HONEYCOMB_MR1_SUPPORT) {
				PlatformSupport.HONEYCOMB_MR1.dispatchGenericMotionEvent(decor, event);
			}
		}

		public void run() {
			MotionEvent event;
			// One run drains every queued event, so a later posted run may find the queue already
			// empty.
			while ((event = mEvents.poll()) != null) {
				View decor = mActivity.getWindow().getDecorView();
				int source = event.getSource();
				if ((source & InputDevice.SOURCE_CLASS_POINTER) != 0) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_POINTER_DOWN:
					case MotionEvent.ACTION_POINTER_UP:
						decor.dispatchTouchEvent(event);
						break;
					default:
						dispatchGenericMotionEvent(decor, event);
						break;
					}
				} else if ((source & InputDevice.SOURCE_CLASS_TRACKBALL) != 0) {
					decor.dispatchTrackballEvent(event);
				} else {
					dispatchGenericMotionEvent(decor, event);
				}
			}
		}
	};

	public NativeActivitySupport(ContextWrapper activity) {
		// Throws ClassCastException if the wrapper is not an Activity.
		mActivity = (Activity) activity;
	}

	/**
	 * Each pointer takes nine floats in this order; returns the next unread offset, so two
	 * pointers from offset 0 return 18.
	 */
	private int extractPointerCoords(PointerCoords[] pointerCoords, float[] motionPoints, int offset) {
		int i = 0;
		while (i < pointerCoords.length) {
			PointerCoords pointer = new PointerCoords();
			pointerCoords[i] = pointer;
			pointer.orientation = motionPoints[offset++];
			pointer.pressure = motionPoints[offset++];
			pointer.size = motionPoints[offset++];
			pointer.toolMajor = motionPoints[offset++];
			pointer.toolMinor = motionPoints[offset++];
			pointer.touchMajor = motionPoints[offset++];
			pointer.touchMinor = motionPoints[offset++];
			pointer.x = motionPoints[offset++];
			pointer.y = motionPoints[offset++];
			i++;
		}
		return offset;
	}

	private PointerCoords[] extractPointerCoords(int count, float[] motionPoints) {
		PointerCoords[] ret = new PointerCoords[count];
		extractPointerCoords(ret, motionPoints, 0);
		return ret;
	}

	public void forwardMotionEventToDalvik(long downTime, long eventTime, int action, int pointerCount, int[] pointerIdentifiers, float[] motionPoints,
			int metaState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, int historySize, long[] eventTimes,
			float[] historicalPoints) {
		if (mActivity != null) {
			// historicalPoints holds historySize blocks of pointerCount nine-float groups read in
			// sequence; sample i is stamped with eventTimes[i]. addBatch makes each added sample the
			// current one, so the event starts from the oldest sample and motionPoints come last.
			final MotionEvent event = MotionEvent.obtain(downTime, historySize > 0 ? eventTimes[0] : eventTime, action, pointerCount, pointerIdentifiers,
					extractPointerCoords(pointerCount, historySize > 0 ? historicalPoints : motionPoints), metaState, xPrecision, yPrecision, deviceId,
					edgeFlags, source, flags);
			int offset = pointerCount * 9;
			for (int i = 1; i < historySize; i++) {
				PointerCoords[] pointerCoords = new PointerCoords[pointerCount];
				offset = extractPointerCoords(pointerCoords, historicalPoints, offset);
				event.addBatch(eventTimes[i], pointerCoords, metaState);
			}
			if (historySize > 0) {
				event.addBatch(eventTime, extractPointerCoords(pointerCount, motionPoints), metaState);
			}
			mEvents.add(event);
			mActivity.runOnUiThread(mEventDispatcher);
		}
	}
}
