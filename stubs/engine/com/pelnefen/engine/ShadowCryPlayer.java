/*
 * Engine stand-in: the native side of CryPlayer, which takes the soft keyboard's reports. It prints
 * them and keeps them, in order, for the tests to read.
 */
package com.pelnefen.engine;

import com.pelnefen.player.CryPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(CryPlayer.class)
public class ShadowCryPlayer {
    /** Each report as "text code isCanceled". */
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void nativeReportSoftInputStr(String text, int code, boolean isCanceled) {
        String report = text + " " + code + " " + isCanceled;
        System.out.println("soft input " + report);
        reports.add(report);
    }
}
