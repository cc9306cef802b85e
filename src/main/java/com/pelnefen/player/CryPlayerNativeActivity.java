/*
 * The player's activity: a FrameLayout managed by SurfaceManager holds the GL view, a HandlerThread
 * stands for the engine's render thread, and the game module named by the application's
 * android.app.lib_name meta-data is loaded through NativeLoader.
 */
package com.pelnefen.player;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CryPlayerNativeActivity extends Activity {
	private static final String META_DATA_LIB_NAME = "android.app.lib_name";

	static {
		// Loaded once when the class initializes, which is before any instance's onCreate runs.
		System.loadLibrary("cryplayer");
	}

	/**
	 * These three fields are package-visible so PlayerTest can reach the GL view, the motion-event
	 * support and the soft-keyboard bridge.
	 */
	SurfaceView mGLView;
	NativeActivitySupport mNativeActivitySupport;
	CryPlayer mCryPlayer;
	private HandlerThread mGLThread;
	private Handler mGLHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		setContentView(frame);
		// This has to run before the next line, which reaches the manager through SURFACE_MANAGER
		// rather than a local variable.
		new SurfaceManager(frame);
		mGLView = new SurfaceView(this);
		SurfaceManager.SURFACE_MANAGER.attachGLView(mGLView);

		mGLThread = new HandlerThread("GLThread");
		mGLThread.start();
		// getLooper waits until the started thread has its looper, so the handler is always bound
		// to the GL thread.
		mGLHandler = new Handler(mGLThread.getLooper());

		mNativeActivitySupport = new NativeActivitySupport(this);
		mCryPlayer = new CryPlayer(this);

		String libName;
		try {
			libName = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(META_DATA_LIB_NAME);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Error getting application info", e);
		}
		// With lib_name "game" this loads "<nativeLibraryDir>/libgame.so".
		NativeLoader.load(getApplicationInfo().nativeLibraryDir + "/lib" + libName + ".so");
	}

	@Override
	protected void onDestroy() {
		// The module is unloaded and the view detached before the GL thread's looper quits;
		// anything posted after quit() never runs.
		NativeLoader.unload();
		SurfaceManager.SURFACE_MANAGER.detachGLView(mGLView);
		mGLThread.quit();
		super.onDestroy();
	}

	/**
	 * Runnables run in the order they were posted, so once a later one has run, every earlier one
	 * has finished as well.
	 */
	public void runOnGLThread(Runnable runnable) {
		mGLHandler.post(runnable);
	}
}
