/*
 * Declares the entry through which native code hands motion events back as Java events, including
 * pointer history.
 */
package com.pelnefen.player;

public interface INativeActivitySupport {
	/**
	 * Points carry nine floats per pointer, with x and y last; historicalPoints holds historySize
	 * such blocks, each timed by the matching eventTimes entry.
	 */
	void forwardMotionEventToDalvik(long downTime, long eventTime, int action, int pointerCount, int[] pointerIdentifiers, float[] motionPoints,
			int metaState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, int historySize, long[] eventTimes,
			float[] historicalPoints);
}
