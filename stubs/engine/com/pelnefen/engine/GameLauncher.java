/*
 * Engine stand-in: starts the game the way a phone would, in Robolectric, and does what the game's
 * Lua does first. Run it with `mvn -B test -Dtest=GameLauncher`; the plain test command leaves it
 * out.
 */
package com.pelnefen.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cl.c3d.SplashActivity;
import com.cl.plugin.Sdkmy;
import com.pelnefen.player.CryPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void start() throws Exception {
        // Where a phone unpacks the app's native libraries; Robolectric leaves it unset.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = "/data/app/com.cl.c3d/lib";
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        CryPlayerNativeActivity game = (CryPlayerNativeActivity) Robolectric.buildActivity(screen, next).setup().get();

        Sdkmy.setCallback(1);
        Sdkmy.isInited();
        CountDownLatch gl = new CountDownLatch(1);
        game.runOnGLThread(gl::countDown);
        gl.await(10, TimeUnit.SECONDS);

        System.out.println("resumed: " + (game.isResumed() ? game.getComponentName().getClassName() : "none"));
        System.out.println("game module: " + ShadowNativeLoader.loadedPath);
        System.out.println("lua received: " + ShadowReflectionHelper.calls);
    }
}
