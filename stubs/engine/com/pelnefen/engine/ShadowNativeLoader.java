/*
 * Engine stand-in: NativeLoader without the native loader. It remembers the game module's path
 * instead of loading libgame.so.
 */
package com.pelnefen.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.pelnefen.player.NativeLoader")
public class ShadowNativeLoader {
    public static volatile String loadedPath;

    @Implementation
    protected static boolean load(String path) {
        loadedPath = path;
        return true;
    }

    @Implementation
    protected static boolean unload() {
        boolean loaded = loadedPath != null;
        loadedPath = null;
        return loaded;
    }
}
