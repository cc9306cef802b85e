/*
 * Stand-in for the QuickSDK class of the same name (the channel sign-in and billing SDK), written
 * from what com.cl.plugin.Sdkmy calls. It is not the vendor's SDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Init and exit succeed at once; the lifecycle calls have nothing to do here.
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void showPrivace(Activity activity, BaseCallBack callBack) {
        callBack.onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
