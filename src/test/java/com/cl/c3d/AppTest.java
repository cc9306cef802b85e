/*
 * Robolectric tests of the app-level paths. The splash screen starts the game, which publishes
 * device facts and reports SDK init to Lua. A restart opens a fresh task and kills the process.
 * Notifications post on the game channel, and the test view floats small over the game.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.cl.plugin.Sdkmy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.SystemUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

public class AppTest extends GameHarness {
    @Test
    public void splashStartsTheGameWhichSetsUpDeviceFactsAndTheSdk() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Cocos2dxActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        startGame(next);
        // The limit -1 keeps trailing empty fields. A string ending in "|" therefore splits into
        // 18 parts with an empty last one; without -1 it would give 17.
        String[] fields = SystemUtil.getSystemInfo().split("\\|", -1);
        assertEquals(18, fields.length);
        assertEquals("", fields[17]);
        assertEquals("com.cl.c3d", fields[10]);

        // This report was made during onCreate, before startGame registered LUA with setCallback,
        // so only its ending is matched and not the function id in front.
        assertTrue(luaCalls().get(0).endsWith("{\"CALLBACK_TYPE\":\"CALLBACK_IS_INITED\",\"resultCode\":1}"));
        // Calling isInited again, now with LUA registered, must reach Lua's function, which lua()
        // verifies.
        Sdkmy.isInited();
        assertEquals(1, lua("CALLBACK_IS_INITED").getInt("resultCode"));
    }

    @Test
    public void restartOpensTheSplashInACleanTaskAndEndsTheProcess() {
        startGame();
        SystemUtil.restartApp();
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set while ignoring any other flags on
        // the intent.
        assertEquals(task, restart.getFlags() & task);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pushNotificationPostsOnTheGameChannel() {
        startGame();
        Sdkmy.pushNotification(7, "Energy", "Your energy is full");
        // Runs any work queued on the main looper before the notification manager is read.
        idle();
        // The notification is looked up by the id passed to pushNotification, because
        // NotificationUtils posts under that same id.
        Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Energy", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your energy is full", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel1", notification.getChannelId());
    }

    @Test
    public void testViewFloatsSmallOverTheGame() {
        startGame();
        Sdkmy.showTestView();
        idle();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The float view is expected as the decor view's last child, so it is drawn over the
        // content.
        View floatView = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(floatView instanceof FloatView);
        // A width above zero shows that layout happened; the half-size bounds show that its own
        // 48dp params were kept instead of the view being stretched to fill the decor.
        assertTrue(floatView.getWidth() > 0);
        assertTrue(floatView.getWidth() < decor.getWidth() / 2);
        assertTrue(floatView.getHeight() < decor.getHeight() / 2);
    }
}
