/*
 * Evaluates API-level flags once at class load; the HONEYCOMB and HONEYCOMB_MR1 helpers are null
 * on older devices, so callers must test the matching flag first.
 */
package com.pelnefen.player;

import android.os.Build;

public class PlatformSupport {
	final static boolean HONEYCOMB_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	final static boolean HONEYCOMB_MR1_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	final static boolean LOLLIPOP_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

	final static IHoneycombSupport HONEYCOMB = HONEYCOMB_SUPPORT ? new HoneycombSupport() : null;
	final static IHoneycombMR1Support HONEYCOMB_MR1 = HONEYCOMB_MR1_SUPPORT ? new HoneycombMR1Support() : null;
}
