/*
 * Drives each Sdkmy entry point on a started game screen and checks what reaches Lua and the SDK's
 * objects. Sign-in and exit are answered through the AlertDialogs those calls open, and SDK
 * answers are simulated by calling its notifiers directly. Results are read with lua(), which
 * returns the newest report of one CALLBACK_TYPE and checks that it went to the LUA function id. A
 * later report of a type therefore replaces an earlier one in the assertions.
 */
package com.cl.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import com.cl.c3d.GameHarness;
import com.pelnefen.engine.ShadowReflectionHelper;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SdkmyTest extends GameHarness {
    /**
     * login() is expected to open a sign-in dialog, which signIn then answers.
     */
    private void login(String name) {
        Sdkmy.login();
        signIn(name);
    }

    /** Answers the sign-in dialog that login() opens: OK with this name, or Cancel when it is null. */
    private void signIn(String name) {
        // Running the main looper first lets the dialog show, so getLatestAlertDialog returns it
        // and not an older one.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null) {
            ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        }
        // A null name means Cancel, so the same helper covers both a successful and an abandoned
        // sign-in.
        dialog.getButton(name != null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the click's handler finish on the main thread before the test reads any report.
        idle();
    }

    @Test
    public void loginReportsTheSignedInUserOrACancel() throws Exception {
        startGame();
        // The name typed into the dialog comes back as both uid and userName.
        login("alice");
        JSONObject result = lua("CALLBACK_LOGIN");
        assertEquals(1, result.getInt("resultCode"));
        assertEquals("alice", result.getString("uid"));
        assertEquals("alice", result.getString("userName"));
        assertFalse(result.getString("token").isEmpty());
        // productCode equals the ProductCode string resource, whose text
        // sdkFactsComeFromTheAppAndItsResources checks.
        assertEquals("product-code-placeholder", result.getString("productCode"));

        login(null);
        // lua() returns the newest login report, so this reads the cancel and not alice's earlier
        // success.
        assertEquals(0, lua("CALLBACK_LOGIN").getInt("resultCode"));
    }

    @Test
    public void logoutAndAccountSwitchReportAsLogout() throws Exception {
        startGame();
        Sdkmy.logout();
        // An explicit logout reports success right away, with no dialog to answer.
        assertEquals(1, lua("CALLBACK_LOGOUT").getInt("resultCode"));

        SwitchAccountNotifier switchAccount = QuickSDK.getInstance().getSwitchAccountNotifier();
        // Clearing the earlier logout report means the next null can only mean that cancelling a
        // switch reported nothing.
        ShadowReflectionHelper.calls.clear();
        switchAccount.onCancel();
        assertNull(lua("CALLBACK_LOGOUT"));
        // A successful account switch reports as a logout with resultCode 1, and a failed one as a
        // logout with 0.
        switchAccount.onSuccess(new UserInfo());
        assertEquals(1, lua("CALLBACK_LOGOUT").getInt("resultCode"));
        switchAccount.onFailed("switch failed", "");
        assertEquals(0, lua("CALLBACK_LOGOUT").getInt("resultCode"));

        // After a failed logout the user is expected to be shown the sign-in dialog again, so
        // answering it with "dave" produces a new login report.
        QuickSDK.getInstance().getLogoutNotifier().onFailed("logout failed", "");
        signIn("dave");
        assertEquals("dave", lua("CALLBACK_LOGIN").getString("uid"));
    }

    @Test
    public void payHandsTheOrderToTheSdkAndReportsItsAnswer() throws Exception {
        startGame();
        // The keys are the game's own names: orderId, GameGold, GoodsID, productCount and
        // realPayMoney fill the order, and the rest fill the role.
        Sdkmy.pay(new JSONObject().put("orderId", "o-1").put("GameGold", "60 gold").put("GoodsID", "g-6").put("productCount", 2)
                .put("realPayMoney", 6).put("custom", "extra").put("serverId", "s1").put("serverName", "Dawn").put("roleName", "Ann")
                .put("roleUid", "r-9").put("RoleCreateTime", "1700000000").put("roleLevel", "12").put("VipLevel", "3").put("Balance", "99")
                .put("PartyName", "Owls").toString());
        // Lets the hand-off to the SDK run on the main looper before its order and role are read.
        idle();
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("o-1", order.getCpOrderID());
        assertEquals("60 gold", order.getGoodsName());
        assertEquals("g-6", order.getGoodsID());
        assertEquals(2, order.getCount());
        assertEquals(6, order.getAmount());
        // The price is derived as amount divided by count: 6 / 2 = 3.
        assertEquals(3, order.getPrice());
        assertEquals("extra", order.getExtrasParams());
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        // The nine role values are compared in one array, so a field mapped to the wrong setter
        // shows up as a mismatch at its position.
        assertArrayEquals(new String[] {"s1", "Dawn", "Ann", "r-9", "1700000000", "12", "3", "99", "Owls"},
                new String[] {role.getServerID(), role.getServerName(), role.getGameRoleName(), role.getGameRoleID(), role.getRoleCreateTime(),
                        role.getGameUserLevel(), role.getVipLevel(), role.getGameBalance(), role.getPartyName()});
        // Right after the order is handed over, Lua gets resultCode 0; success is reported only
        // when the SDK's notifier says so.
        assertEquals(0, lua("CALLBACK_PAY").getInt("resultCode"));

        ShadowReflectionHelper.calls.clear();
        // Text that is not JSON sends no report, and assertSame shows the SDK still holds the
        // earlier order object.
        Sdkmy.pay("{not json");
        assertNull(lua("CALLBACK_PAY"));
        assertSame(order, Payment.getInstance().getOrderInfo());

        // The SDK's success answer for order o-1 is what turns the pay report into resultCode 1.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "o-1", "");
        assertEquals(1, lua("CALLBACK_PAY").getInt("resultCode"));
    }

    @Test
    public void roleReportsReachTheSdkForTypesOneToThree() throws Exception {
        startGame();
        // Types 1, 2 and 3 each overwrite the SDK's role info; only type 2 marks it as a new role.
        for (int type = 1; type <= 3; type++) {
            Sdkmy.uploadUserInfo(new JSONObject().put("type", type).put("server_id", "s" + type).put("server_name", "Dawn").put("role_id", "r-9")
                    .put("role_name", "Ann").put("role_level", 12).put("role_vip", 3).put("create_time", 1700000000).put("Balance", "99")
                    .put("PartyName", "Owls").put("cbp", "5000").toString());
            idle();
            GameRoleInfo role = User.getInstance().getGameRoleInfo();
            assertEquals("s" + type, role.getServerID());
            assertEquals("r-9", role.getGameRoleID());
            assertEquals("Ann", role.getGameRoleName());
            // Numeric level, VIP and create-time values arrive as strings, e.g. role_level 12
            // becomes "12".
            assertEquals("12", role.getGameUserLevel());
            assertEquals("3", role.getVipLevel());
            assertEquals("1700000000", role.getRoleCreateTime());
            assertEquals("Owls", role.getPartyName());
            // The cbp value becomes the role's power.
            assertEquals("5000", role.getGameRolePower());
            assertEquals(type == 2, User.getInstance().isCreate());
        }
        GameRoleInfo last = User.getInstance().getGameRoleInfo();
        // Type 4 is outside the handled range, so the role object must stay the same instance as
        // before.
        Sdkmy.uploadUserInfo("{\"type\":4,\"server_id\":\"s4\"}");
        idle();
        assertSame(last, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void exitAsksFirstAndFinishesOnlyWhenConfirmed() throws Exception {
        startGame();
        Sdkmy.exitGame();
        idle();
        // Cancelling must neither report an exit nor finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(lua("CALLBACK_EXIT"));
        assertFalse(game.isFinishing());

        Sdkmy.exitGame();
        idle();
        // The second exitGame opens a new dialog, and getLatestAlertDialog returns that one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming reports resultCode 1 and finishes the game screen.
        assertEquals(1, lua("CALLBACK_EXIT").getInt("resultCode"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void realNameCheckNeedsASignedInUser() throws Exception {
        startGame();
        login("carol");
        Sdkmy.verifyRealName();
        // With carol signed in, the check succeeds and reports her uid with age 0, realName false,
        // resumeGame true and an empty other field.
        JSONObject result = lua("CALLBACK_TYPE_RealName");
        assertEquals(1, result.getInt("resultCode"));
        assertEquals("carol", result.getString("uid"));
        assertEquals(0, result.getInt("age"));
        assertFalse(result.getBoolean("realName"));
        assertTrue(result.getBoolean("resumeGame"));
        assertEquals("", result.getString("other"));

        Sdkmy.logout();
        // Once signed out, the same call reports resultCode 0, because the check needs a signed-in
        // user.
        Sdkmy.verifyRealName();
        assertEquals(0, lua("CALLBACK_TYPE_RealName").getInt("resultCode"));
    }

    @Test
    public void playerInfoIsReported() throws Exception {
        startGame();
        Sdkmy.getSdkPlayerInfo();
        assertEquals(1, lua("CALLBACK_PLAYER_INFO").getInt("resultCode"));
    }

    @Test
    public void sdkFactsComeFromTheAppAndItsResources() {
        startGame();
        // Channel facts are fixed strings, with channel ids given as text: "2" and "0".
        assertEquals("android_fanli", Sdkmy.getSdkType());
        assertEquals("2", Sdkmy.getSdkChannelId());
        assertEquals("0", Sdkmy.getSdkGameChannelId());
        // The support list is pipe-separated, and login and pay appear next to each other in it.
        assertTrue(Sdkmy.getSupportList().contains("|login|pay|"));
        assertEquals("C3D", Sdkmy.getAppName(game));
        // getApiInfor reads application meta-data: lib_name gives "game", the same name PlayerTest
        // sees in libgame.so, while an unknown key gives null.
        assertEquals("game", Sdkmy.getApiInfor("android.app.lib_name"));
        assertNull(Sdkmy.getApiInfor("no.such.key"));
        assertEquals("product-code-placeholder", game.getString(Sdkmy.getStringResIDByName(game, "ProductCode")));
        // An unknown name does not throw; it resolves to a resource whose text is "String resource
        // missing".
        assertEquals("String resource missing", game.getString(Sdkmy.getStringResIDByName(game, "NoSuchString")));
    }

    @Test
    public void resumingRequestsSensorLandscape() {
        startGame();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        // Asking for portrait is not kept; the next pause and resume put sensor landscape back.
        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
    }
}
