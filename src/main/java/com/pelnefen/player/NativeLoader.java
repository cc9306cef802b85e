/*
 * Native entry points to load from a path and unload, reporting success.
 */
package com.pelnefen.player;

public class NativeLoader {
	static final native boolean load(String path);

	static final native boolean unload();
}
