package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cl.plugin.Sdkmy;
import com.pelnefen.engine.ShadowCryPlayer;
import com.pelnefen.engine.ShadowReflectionHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game screen as the app does and reads what the engine stand-in received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    /** The function id that Lua registers with Sdkmy.setCallback. */
    protected static final int LUA = 7;

    protected ActivityController<Cocos2dxActivity> controller;
    protected Cocos2dxActivity game;

    @Before
    public void clearEngine() {
        ShadowReflectionHelper.calls.clear();
        ShadowCryPlayer.reports.clear();
    }

    /** Lets the GL thread finish, so that nothing of this test reaches the next one. */
    @After
    public void drainGL() throws InterruptedException {
        if (game != null && !game.isDestroyed()) {
            waitForGL();
        }
    }

    protected Cocos2dxActivity startGame() {
        return startGame(new Intent());
    }

    protected Cocos2dxActivity startGame(Intent intent) {
        controller = Robolectric.buildActivity(Cocos2dxActivity.class, intent).setup();
        game = controller.get();
        Sdkmy.setCallback(LUA);
        return game;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the UI thread, then waits until the GL thread has run what it was given. */
    protected void waitForGL() throws InterruptedException {
        idle();
        CountDownLatch done = new CountDownLatch(1);
        game.runOnGLThread(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    protected List<String> luaCalls() throws InterruptedException {
        waitForGL();
        return ShadowReflectionHelper.calls;
    }

    /** The last result of this CALLBACK_TYPE that Lua received, or null; it must reach Lua's function. */
    protected JSONObject lua(String type) throws Exception {
        String last = null;
        for (String call : luaCalls()) {
            if (call.contains("\"CALLBACK_TYPE\":\"" + type + "\"")) {
                last = call;
            }
        }
        if (last == null) {
            return null;
        }
        String[] parts = last.split(" <- ", 2);
        assertEquals(String.valueOf(LUA), parts[0]);
        return new JSONObject(parts[1]);
    }
}
