/*
 * Stand-in for the QuickSDK class of the same name (the channel sign-in and billing SDK), written
 * from what com.cl.plugin.Sdkmy calls. It is not the vendor's SDK.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the real-name check (function 105) for the signed-in user.
 */
public class Extend {
    private static final int FUNC_REAL_NAME = 105;
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getUserInfo();
        if (user == null) {
            callBack.onFailed("not signed in");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uid", user.getUID());
            json.put("age", 0);
            json.put("realName", false);
            json.put("resumeGame", true);
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
