/*
 * The game screen: the player activity with the device facts (SystemUtil) and the channel SDK
 * (Sdkmy) set going, and every lifecycle call handed on to Sdkmy.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cl.plugin.Sdkmy;
import com.pelnefen.player.CryPlayerNativeActivity;

/**
 * Every callback calls super and forwards to Sdkmy. On the way up (start, restart, resume) Sdkmy
 * runs after super; on the way down (pause, stop, destroy) it runs before super, so the SDK sees
 * the activity still live.
 */
public class Cocos2dxActivity extends CryPlayerNativeActivity {
    /**
     * Kept so that onDestroy can release it.
     */
    private SystemUtil mSystemUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate first builds the GL view, starts the GL thread and loads the game module,
        // so all of these exist before the SDK is set up.
        super.onCreate(savedInstanceState);
        mSystemUtil = new SystemUtil(this);
        // Registered through a static method and paired with unregisterBatteryReceiver in
        // onDestroy.
        SystemUtil.registerBatteryReceiver(this);
        Sdkmy.init(this);
        // init must come before onCreate. AppTest sees a CALLBACK_IS_INITED report with resultCode
        // 1 after startup, which comes from this success path.
        Sdkmy.onCreate(this, new Sdkmy.OnSdkInited() {
            @Override
            public void onSuccess() {
                Sdkmy.isInited();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdkmy.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdkmy.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SdkmyTest expects the requested orientation to be back at sensor landscape after every
        // resume, even if something else changed it while paused.
        Sdkmy.onResume(this);
    }

    @Override
    protected void onPause() {
        Sdkmy.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Sdkmy.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Sdkmy.onDestroy(this);
        // The receiver is removed before mSystemUtil is destroyed, and both happen before
        // super.onDestroy, which unloads the module and quits the GL thread.
        SystemUtil.unregisterBatteryReceiver(this);
        mSystemUtil.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdkmy.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdkmy.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Sdkmy.onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Sdkmy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdkmy.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Sdkmy.onWindowFocusChanged(this, hasFocus);
    }
}
