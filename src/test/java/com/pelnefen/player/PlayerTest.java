/*
 * Robolectric tests of the player layer. They cover loading the game module and running a GL
 * thread, turning native motion data into window events, the soft-keyboard dialog's reports, and
 * SurfaceManager keeping extra views in step with the GL view. A pixel test checks
 * UnderLineEditText's underline.
 */
package com.pelnefen.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cl.c3d.GameHarness;
import com.pelnefen.engine.ShadowCryPlayer;
import com.pelnefen.engine.ShadowNativeLoader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class PlayerTest extends GameHarness {
    /** Nine floats a pointer, as the engine sends them; x and y are the last two. */
    private static float[] pointers(float... xy) {
        // Each pointer gets nine floats, all zero except index 1, set to 1, and x and y at 7 and
        // 8. pointers(30, 40, 50, 60) gives 18 floats with 30, 40 at indices 7, 8 and 50, 60 at
        // 16, 17.
        float[] points = new float[xy.length / 2 * 9];
        for (int i = 0; i < xy.length / 2; i++) {
            points[i * 9 + 1] = 1f;
            points[i * 9 + 7] = xy[i * 2];
            points[i * 9 + 8] = xy[i * 2 + 1];
        }
        return points;
    }

    @Test
    public void playerLoadsTheGameModuleAndRunsAGLThread() throws Exception {
        CryPlayerNativeActivity player = startGame();
        assertTrue(player.mGLView.isAttachedToWindow());
        // The module path is built from the lib_name meta-data "game" as ".../libgame.so".
        assertTrue(ShadowNativeLoader.loadedPath.endsWith("/libgame.so"));

        AtomicReference<Thread> glThread = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        game.runOnGLThread(() -> {
            glThread.set(Thread.currentThread());
            ran.countDown();
        });
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        // Runs on the HandlerThread and not on the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), glThread.get());

        // After destroy, the GL thread has quit. The harness's drainGL skips destroyed activities,
        // because a runnable posted now would never run and waitForGL would time out.
        controller.pause().stop().destroy();
        // onDestroy's unload clears the recorded path.
        assertNull(ShadowNativeLoader.loadedPath);
    }

    @Test
    public void nativeMotionEventsReachTheWindow() {
        CryPlayerNativeActivity player = startGame();
        List<MotionEvent> touches = new ArrayList<>();
        // A copy is kept because the dispatched event may be recycled after the listener returns.
        game.getWindow().getDecorView().setOnTouchListener((view, event) -> touches.add(MotionEvent.obtain(event)));

        // Two touch pointers at (30,40) and (50,60) with one history step at time 15, holding the
        // earlier points (31,41) and (51,61).
        player.mNativeActivitySupport.forwardMotionEventToDalvik(10, 20, MotionEvent.ACTION_MOVE, 2, new int[] {0, 1}, pointers(30, 40, 50, 60),
                0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0, 1, new long[] {15}, pointers(31, 41, 51, 61));
        idle();

        assertEquals(1, touches.size());
        MotionEvent touch = touches.get(0);
        assertEquals(2, touch.getPointerCount());
        // Pointer 1 is (50, 60), taken from floats 16 and 17 of the pointer array.
        assertEquals(50f, touch.getX(1), 0f);
        assertEquals(60f, touch.getY(1), 0f);
        assertEquals(1, touch.getHistorySize());
        assertEquals(15, touch.getHistoricalEventTime(0));
        // Historical x of pointer 0 is 31 and historical y of pointer 1 is 61, so the history
        // block is read pointer by pointer in the same layout.
        assertEquals(31f, touch.getHistoricalX(0, 0), 0f);
        assertEquals(61f, touch.getHistoricalY(1, 0), 0f);

        List<MotionEvent> trackball = new ArrayList<>();
        View focused = new View(game) {
            @Override
            public boolean dispatchTrackballEvent(MotionEvent event) {
                return trackball.add(MotionEvent.obtain(event));
            }
        };
        // Focusable in touch mode is needed, or requestFocus would fail while the window is in
        // touch mode and no view would get the trackball event.
        focused.setFocusableInTouchMode(true);
        ((ViewGroup) game.findViewById(android.R.id.content)).addView(focused);
        focused.requestFocus();
        idle();
        player.mNativeActivitySupport.forwardMotionEventToDalvik(10, 20, MotionEvent.ACTION_MOVE, 1, new int[] {0}, pointers(1, 2),
                0, 1, 1, 0, 0, InputDevice.SOURCE_TRACKBALL, 0, 0, new long[0], new float[0]);
        idle();
        assertEquals(1, trackball.size());
        // The trackball event goes to the focused view only; the decor view's touch list stays at
        // one event.
        assertEquals(1, touches.size());
    }

    @Test
    public void softKeyboardReportsEditsAndTheFinalText() {
        CryPlayerNativeActivity player = startGame();
        // showSoftInput builds the dialog on the UI thread, so the main looper has to run before
        // the dialog exists.
        player.mCryPlayer.showSoftInput("hello", 0, false, false, false, false, "name");
        idle();
        SoftInputDialog dialog = (SoftInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's edit field is found by its id, and its text starts from the string passed
        // in.
        EditText edit = dialog.findViewById(0x3f050001);
        assertEquals("hello", edit.getText().toString());

        edit.setText(" Ann ");
        // Reports read as text, code and canceled flag joined by spaces; an edit reports the text
        // untrimmed with code 0.
        assertEquals(" Ann  0 false", ShadowCryPlayer.reports.get(0));
        // Pressing this view sends a final report with code 1 and the trimmed text, and CryPlayer
        // dismisses the dialog on code 1.
        dialog.findViewById(0x3f050002).performClick();
        assertTrue(ShadowCryPlayer.reports.contains("Ann 1 false"));
        assertFalse(dialog.isShowing());

        player.mCryPlayer.showSoftInput("Bob", 0, false, false, false, false, "name");
        idle();
        dialog = (SoftInputDialog) ShadowDialog.getLatestDialog();
        // Back also sends a final report with code 1, but with canceled set to true; the dialog
        // closes as well.
        dialog.onBackPressed();
        assertTrue(ShadowCryPlayer.reports.contains("Bob 1 true"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hiddenSurfacesFollowTheGLView() {
        CryPlayerNativeActivity player = startGame();
        SurfaceManager surfaces = SurfaceManager.SURFACE_MANAGER;
        FrameLayout frame = (FrameLayout) player.mGLView.getParent();
        View paused = new View(game);
        View hidden = new View(game);
        surfaces.setPausedView(paused);
        surfaces.addHidden(hidden);
        // Hidden views are placed after the GL view, so they are drawn above it.
        assertTrue(frame.indexOfChild(hidden) > frame.indexOfChild(player.mGLView));

        // Detaching the GL view takes the hidden views out of the frame and shows the paused view.
        surfaces.detachGLView(player.mGLView);
        assertNull(hidden.getParent());
        assertEquals(View.VISIBLE, paused.getVisibility());

        // Attaching again puts the hidden views back into the same frame and hides the paused
        // view.
        surfaces.attachGLView(player.mGLView);
        assertSame(frame, hidden.getParent());
        assertEquals(View.INVISIBLE, paused.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void underLineEditTextDrawsItsRedLine() {
        CryPlayerNativeActivity player = startGame();
        UnderLineEditText edit = new UnderLineEditText(game);
        edit.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 200, 60);
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        edit.draw(new Canvas(bitmap));
        int line = bitmap.getPixel(100, 50);
        // OR-ing in full alpha compares only the color, so a line drawn with partial alpha still
        // counts as red.
        assertEquals(Color.RED, line | 0xFF000000);
        assertTrue(Color.alpha(line) > 0);
        // Five pixels higher, at y 45, nothing is drawn, so the red line stays near the bottom
        // edge.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 45));
    }
}
