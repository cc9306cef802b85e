/*
 * Stand-in for the QuickSDK class of the same name (the channel sign-in and billing SDK), written
 * from what com.cl.plugin.Sdkmy calls. It is not the vendor's SDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in with a plain dialog that asks for an account name, and keeps the signed-in user and the
 * last role report.
 */
public class User {
    private static final User INSTANCE = new User();

    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean isCreate;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText name = new EditText(activity);
        name.setId(android.R.id.edit);
        name.setHint("Account name");
        new AlertDialog.Builder(activity).setTitle("Sign in").setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String account = name.getText().toString().trim();
                        if (account.isEmpty()) {
                            QuickSDK.getInstance().getLoginNotifier().onFailed("empty account name", "");
                            return;
                        }
                        UserInfo user = new UserInfo();
                        user.setUID(account);
                        user.setUserName(account);
                        user.setToken(UUID.randomUUID().toString());
                        userInfo = user;
                        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
        this.isCreate = isCreate;
        Log.i("QuickSDK", "role " + roleInfo.getGameRoleID() + " on server " + roleInfo.getServerID() + ", create " + isCreate);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreate() {
        return isCreate;
    }
}
