/*
 * Opens the game screen and finishes at once, so Back from the game does not return to this
 * activity.
 */
package com.cl.c3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the game before finish() lets AppTest read this intent as the next started
        // activity.
        startActivity(new Intent(this, Cocos2dxActivity.class));
        finish();
    }
}
