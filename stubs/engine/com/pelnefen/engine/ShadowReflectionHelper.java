/*
 * Engine stand-in: the Lua side of ReflectionHelper. The real engine hands the value to a Lua
 * function; this prints the call and keeps it, in order, for the launcher and the tests to read.
 */
package com.pelnefen.engine;

import com.pelnefen.player.ReflectionHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(ReflectionHelper.class)
public class ShadowReflectionHelper {
    /** Each call as "function id <- value". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void nativeCallLuaFunctionWithString(int luaFunctionId, String value) {
        String call = luaFunctionId + " <- " + value;
        System.out.println("lua " + call);
        calls.add(call);
    }
}
