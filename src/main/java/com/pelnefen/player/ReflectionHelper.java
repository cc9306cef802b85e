/*
 * The engine's entry point for results to Lua: the value is handed to the Lua function that the
 * scripts registered under the given id.
 */
package com.pelnefen.player;

public class ReflectionHelper {
	public static native void nativeCallLuaFunctionWithString(int luaFunctionId, String value);
}
