/*
 * Bridges a Lua-scripted Cocos2d-x game to the QuickSDK channel SDK for init, login, logout,
 * account switch, payment, role reporting, exit, real-name checks and privacy display. Lua calls
 * the static entry points, which mostly hop onto the UI thread and call the SDK singletons.
 * Results come back through the notifiers registered in initQkNotifiers; each is turned into a
 * JSON string with a CALLBACK_TYPE key and a resultCode, then queued on the GL thread for the Lua
 * function stored by setCallback. The shared state is static: init must store the activity before
 * almost anything else runs, and onCreate then starts SDK init. Login, pay, logout and role upload
 * stay inert until the init notifier sets INIT_FLAG, while the lifecycle methods forward activity
 * events to the SDK.
 */
package com.cl.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cl.c3d.FloatView;
import com.cl.c3d.SplashActivity;
import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.util.RestartUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the fields below hold one bridge state shared by all callers in the
 * process.
 */
public class Sdkmy {
    private static final String TAG = "SDK";

    public static String CHANNEL_1 = "channel1";
    /**
     * Listener stored by onCreate and called from the init notifier's success path; it may be
     * null, which that path checks.
     */
    private static OnSdkInited mOnSdkInited;
    /**
     * Built by init from the stored activity; pushNotification uses it, so init has to run first.
     */
    private static NotificationUtils mNotificationUtils;
    public static NotificationManager notificationManager = null;

    /**
     * The activity behind every thread hop, resource lookup and SDK call here; only init assigns
     * it, so calls made before init fail with a NullPointerException.
     */
    private static Cocos2dxActivity mContext;

    /**
     * Lets the host learn that SDK init succeeded; onSuccess is called from the init notifier
     * after INIT_FLAG has been set.
     */
    public interface OnSdkInited {
        void onSuccess();
    }

    private static void log(final String msg) {
        Log.i(TAG, msg);
    }

    /**
     * getIdentifier looks the name up among resources of the given type in the app's own package
     * and yields 0 when there is no match.
     */
    private static int getId(Context context, String nm, String res) {
        return context.getResources().getIdentifier(nm, res, context.getPackageName());
    }

    /**
     * A missing name falls back to the "ppgame_sdk_error_default" string and logs the gap; if that
     * resource is missing too, 0 is returned and the callers' getString(0) throws
     * Resources.NotFoundException.
     */
    public static int getStringResIDByName(Context context, String nm) {
        int id = getId(context, nm, "string");
        if (id == 0) {
            id = getId(context, "ppgame_sdk_error_default", "string");
            log("string资源缺失");
        }

        return id;
    }

    /**
     * Returns the fixed sdkType constant below; nothing here changes it at run time.
     */
    public static String getSdkType() {
        return sdkType;
    }

    private static final String sdkType="android_fanli";
    private static final String channelID = "2";
    /**
     * Returned unchanged by getSupportList; entries are separated by '|', so callers can split the
     * string to learn which bridge functions exist.
     */
    private static final String SUPPORT_LIST = "initSdk|login|pay|getSdkType|userCenter|share|logout|exitGame|getSdkPlayerInfo|uploadUserInfo|getApiInfor|getSdkGameId|getSdkChannelId|getSdkGameChannelId|showPrivacy";
    /**
     * Every JSON message sent to Lua here has this key, naming the operation, together with
     * "resultCode", where 1 means success and 0 means failure or cancel.
     */
    private static final String CALLBACK_TYPE_KEY = "CALLBACK_TYPE";
    private static final String CALLBACK_TYPE_INIT = "CALLBACK_INIT";
    private static final String CALLBACK_TYPE_RealName = "CALLBACK_TYPE_RealName";
    private static final String CALLBACK_TYPE_LOGIN = "CALLBACK_LOGIN";
    /**
     * Switch-account results reuse this type too, so Lua receives a switch as a logout message.
     */
    private static final String CALLBACK_TYPE_LOGOUT = "CALLBACK_LOGOUT";
    private static final String CALLBACK_TYPE_PAY = "CALLBACK_PAY";
    private static final String CALLBACK_TYPE_EXIT = "CALLBACK_EXIT";
    private static final String CALLBACK_TYPE_IS_INITED = "CALLBACK_IS_INITED";
    private static final String CALLBACK_TYPE_ON_KEY_BACK = "CALLBACK_TYPE_ON_KEY_BACK";
    private static final String CALLBACK_TYPE_PLAYER_INFO = "CALLBACK_PLAYER_INFO";
    private static final String CALLBACK_TYPE_CHECK_PERMISSION = "CALLBACK_CHECK_PERMISSION";


    /**
     * Handle of the Lua function that callbackLua targets; it stays 0 until setCallback is called.
     */
    private static int mLuaCallback = 0;
    private static int mShareCallback = 0;
    /**
     * Set to true by the init notifier's success path and to false by its failure path; login,
     * pay, uploadUserInfo and logout check it, and isInited reports it.
     */
    private static boolean INIT_FLAG = false;

    public static void loadLibrary() {
    }

    /**
     * Must be called before results arrive, otherwise messages are sent to handle 0.
     */
    public static void setCallback(int callback) {
        mLuaCallback = callback;
    }

    /**
     * Delivery is queued on the activity's GL thread instead of running on the caller's thread, so
     * SDK notifiers and UI-thread runnables return before Lua sees the message.
     */
    private static void callbackLua(final String jsonStr) {
        runOnGL(new Runnable() {
            public void run() {
                ReflectionHelper.nativeCallLuaFunctionWithString(mLuaCallback, jsonStr);
            }
        });
    }

    /**
     * Stores the activity and builds the notification helper; it returns true unconditionally and
     * must come before every method that uses mContext.
     */
    public static boolean init(Cocos2dxActivity ctx) {
        mContext = ctx;
        mNotificationUtils = new NotificationUtils(mContext);
        return true;
    }

    /**
     * Tries the manifest label in order: a literal label string (nonLocalizedLabel) if non-empty,
     * then the label string resource, then "". A failed package lookup is printed and also gives
     * "".
     */
    public static String getAppName(Context context) {
        System.out.println("getAppName ");
        int labelRes = 0;
        String value = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo application = packageInfo.applicationInfo;
            if (application.nonLocalizedLabel != null && application.nonLocalizedLabel.length() > 0) {
                System.out.println("getAppName 1");
                value = application.nonLocalizedLabel.toString();
                return value;
            }

            labelRes = application.labelRes;
            if (labelRes == 0) {
                return "";
            }

            System.out.println("getAppName 2");
            value = context.getResources().getString(labelRes);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Registers one notifier per SDK event on the QuickSDK singleton through chained setters.
     * initSdk calls this before Sdk.init, so the init notifier is already in place when the init
     * result comes back.
     */
    public static void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String s, String s1) {
                System.out.println("M2 sdk init fail :" + s);
                INIT_FLAG = false;
                String ProductCode = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "ProductCode"));
                String ProductKey = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "ProductKey"));
                System.out.println("M2 initSdk ===onFailed ProductCode=" + ProductCode);
                System.out.println("M2 initSdk ===onFailed ProductKey=***");
                Sdk.getInstance().init(Sdkmy.getContext(), ProductCode, ProductKey);
            }

            @Override
            public void onSuccess() {
                System.out.println("M2 sdk init onSuccess");
                INIT_FLAG = true;
                if (mOnSdkInited != null) {
                    mOnSdkInited.onSuccess();
                }
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onCancel() {
                System.out.println("M2 Login onCancel");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
                    json.put("resultCode", 0);
                    callbackLua(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                System.out.println("M2 Login onFailed ");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
                    json.put("resultCode", 0);
                    callbackLua(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                System.out.println("M2 Login Success ");
                if (userInfo != null) {
                    final String sdkUserID = userInfo.getUID();//M2 返回用户ID
                    final String sdkUserName = userInfo.getUserName();//M2 返回用户昵称
                    final String sdkToken = userInfo.getToken();//M2 返回token

                    String ProductCode = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "ProductCode"));
                    System.out.println("M2 initSdk ===onFailed ProductCode=" + ProductCode);
                    try {
                        JSONObject json = new JSONObject();
                        json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGIN);
                        json.put("resultCode", 1);
                        json.put("uid", sdkUserID);
                        json.put("userName", sdkUserName);
                        json.put("token", sdkToken);
                        json.put("productCode", ProductCode);
                        callbackLua(json.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onFailed(String s, String s1) {
                System.out.println("M2 loginOutFail ");
                login();
            }

            @Override
            public void onSuccess() {
                System.out.println("M2 loginOutSuccess ");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
                    json.put("resultCode", 1);
                    callbackLua(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {
                System.out.println("M2 SwitchAccount onCancel ");
            }

            @Override
            public void onFailed(String s, String s1) {
                System.out.println("M2 SwitchAccount onFailed ");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
                    json.put("resultCode", 0);
                    callbackLua(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    System.out.println("M2 SwitchAccount Success ");
                    try {
                        JSONObject json = new JSONObject();
                        json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_LOGOUT);
                        json.put("resultCode", 1);
                        callbackLua(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {
                System.out.println("M2 Pay Success");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
                    json.put("resultCode", 1);
                    callbackLua(json.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String s, String s1, String s2) {
                System.out.println("M2 Pay onFailed");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
                    json.put("resultCode", 0);
                    callbackLua(json.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel(String s) {
                System.out.println("M2 Pay onCancel");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PAY);
                    json.put("resultCode", 0);
                    callbackLua(json.toString());
                } catch (Exception e) {
                }
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onFailed(String s, String s1) {
                System.out.println("M2 onExit fail ");
            }

            @Override
            public void onSuccess() {
                System.out.println("M2 onExit onSuccess ");
                try {
                    JSONObject json = new JSONObject();
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_EXIT);
                    json.put("resultCode", 1);
                    callbackLua(json.toString());
                } catch (Exception e) {
                }
                mContext.finish();
            }
        });

    }

    /**
     * On the UI thread, registers the notifiers first, then reads the ProductCode, ProductKey and
     * gameChannelID string resources and calls Sdk.init. gameChannelID is only logged here. The
     * outcome arrives later through the init notifier.
     */
    public static void initSdk() {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                System.out.println("M2 initSdk ===enter=");
                initQkNotifiers();
                String ProductCode = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "ProductCode"));
                String ProductKey = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "ProductKey"));
                String strGameChannelID = Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "gameChannelID"));
                System.out.println("M2 ===enter ProductCode=" + ProductCode);
                System.out.println("M2 ===enter ProductKey=***");
                System.out.println("M2 ===enter gameChannelID=" + strGameChannelID);
                Sdk.getInstance().init(Sdkmy.getContext(), ProductCode, ProductKey);
                System.out.println("M2 initSdk ==finish==");
            }
        });
    }

    /**
     * Builds the reply at once from the current INIT_FLAG (true gives 1, false gives 0); delivery
     * to Lua still goes through the GL-thread queue.
     */
    public static void isInited() {
        try {
            final JSONObject resp = new JSONObject();
            resp.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_IS_INITED);
            resp.put("resultCode", INIT_FLAG ? 1 : 0);
            callbackLua(resp.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast is posted to the UI thread, so this can be called from the GL thread.
     */
    private static void showToast(final String message) {
        runOnUI(new Runnable() {
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The flag is checked on the calling thread. Before init, the player sees a toast and Lua gets
     * no login message; after init, the result comes through the login notifier.
     */
    public static void login() {

        System.out.println("login : ");
        if (!INIT_FLAG) {
            showToast("游戏尚未初始化");
            return;
        }

        runOnUI(new Runnable() {
            public void run() {
                System.out.println("M2 login : ");
                User.getInstance().login(Sdkmy.getContext());
            }
        });
    }

    /**
     * Parsing and the SDK call both happen later on the UI thread. Before init the request is
     * dropped without a reply, and a parse or SDK exception is printed without sending a pay
     * message to Lua.
     */
    public static void pay(final String jsonStr) {
        log("pay");
        System.out.println("pay : " + jsonStr);
        try {
            if (INIT_FLAG) {
                runOnUI(new Runnable() {
                    public void run() {
                        try {
                            // optString yields "" and optInt yields 0 for absent keys, so missing
                            // fields reach the SDK as empty or zero values instead of raising an
                            // error.
                            JSONObject json = new JSONObject(jsonStr);
                            //必要参数
                            String orderId = json.optString("orderId");//游戏订单号
                            String roleId = json.optString("roleUid");//角色ID
                            String roleName = json.optString("roleName");//角色名称
                            String serverId = json.optString("serverId");//服务器ID
                            String productName = json.optString("productName");//商品的名称
                            String productID = json.optString("productID");//商品ID
                            String productInfo = json.optString("payInfo");//商品的描述
                            int productCount = json.optInt("productCount");//购买商品的数量
                            int realPayMoney = json.optInt("realPayMoney");//本次消费的总金额
                            String notifyUrl = json.optString("notifyUrl");//游戏服务器的回调地址
                            //M2充值透穿参数
                            String strGameGold = json.optString("GameGold");// M2SDK定制参数
                            String strGoodsID = json.optString("GoodsID");// M2SDK定制参数
                            String strVipLevel = json.optString("VipLevel");// M2SDK定制参数
                            String strPartyName = json.optString("PartyName");// M2SDK定制参数
                            String strBalance = json.optString("Balance");// M2SDK定制参数
                            String roleCreateTime = json.optString("RoleCreateTime");// M2SDK定制参数
                            String roleLevel = json.optString("roleLevel");
                            String custom = json.optString("custom");
                            String serverName = json.optString("serverName");

                            System.out.println("M2 pay orderId: " + orderId);
                            System.out.println("M2 pay roleID: " + roleId);
                            System.out.println("M2 pay roleName: " + roleName);
                            System.out.println("M2 pay serverId: " + serverId);
                            System.out.println("M2 pay productName: " + productName);
                            System.out.println("M2 pay productID: " + productID);
                            System.out.println("M2 pay payInfo: " + productInfo);
                            System.out.println("M2 pay productCount: " + productCount);
                            System.out.println("M2 pay realPayMoney: " + realPayMoney);
                            System.out.println("M2 pay roleLevel: " + roleLevel);
                            System.out.println("M2 pay custom: " + custom);
                            System.out.println("M2 pay serverName: " + serverName);

                            //调用支付
                            GameRoleInfo m2GameData = new GameRoleInfo();
                            m2GameData.setServerID(serverId);                               //游戏区服ID
                            m2GameData.setServerName(serverName);                    //游戏区服名称
                            m2GameData.setGameRoleName(roleName);                           //角色名称
                            m2GameData.setGameRoleID(roleId);                     //角色ID
                            m2GameData.setRoleCreateTime(roleCreateTime);                   //角色创建时间
                            m2GameData.setGameUserLevel(roleLevel);                 //玩家角色等级
                            m2GameData.setVipLevel(strVipLevel);                          //vip等级
                            m2GameData.setGameBalance(strBalance);                   //角色游戏内currency余额
                            m2GameData.setPartyName(strPartyName);                          //角色所在公会
                            OrderInfo m2PayData = new OrderInfo();
                            m2PayData.setCpOrderID(orderId);                //订单号
                            // The goods name sent to the SDK comes from the request's GameGold
                            // field, and the goods ID on the next lines from GoodsID.
                            m2PayData.setGoodsName(strGameGold);                    //商品名称
                            m2PayData.setCount(productCount);                     //商品数量
                            m2PayData.setAmount(realPayMoney);                   //支付总金额
                            m2PayData.setGoodsID(strGoodsID);                      //商品ID
                            m2PayData.setGoodsDesc(productInfo);                 //商品描述
                            // Price is the unit price: with productCount 2 and realPayMoney 60,
                            // amount is 60 and price is 30.
                            m2PayData.setPrice(productCount > 1 ? realPayMoney / productCount : realPayMoney); //商品价格
                            m2PayData.setExtrasParams(custom);        //自定义参数
                            // The payment outcome reaches Lua through the pay notifier, not
                            // through this call.
                            Payment.getInstance().pay(Sdkmy.getContext(), m2PayData, m2GameData);
                            System.out.println("M2 pay finish: ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the game's role JSON onto a GameRoleInfo and reports it according to "type". Before
     * init, the call is dropped without a reply, and parse errors are printed.
     */
    public static void uploadUserInfo(final String jsonStr) {

        System.out.println("M2 uploadUserInfo : " + jsonStr);
        try {
            if (INIT_FLAG) {
                runOnUI(new Runnable() {
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(jsonStr);

                            int reportType = json.optInt("type");

                            String server_id = json.optString("server_id");
                            String server_name = json.optString("server_name");
                            String role_id = json.optString("role_id");
                            String role_name = json.optString("role_name");
                            // Numeric fields are read as ints and later sent as strings, so a
                            // missing role_level is reported as "0".
                            int role_level = json.optInt("role_level");
                            int role_vip = json.optInt("role_vip");
                            int role_diamond = json.optInt("role_diamond");
                            String role_guild = json.optString("role_guild");
                            int create_time = json.optInt("create_time");
                            int update_time = json.optInt("update_time");
                            //  扩展参数
                            String cbp = json.optString("cbp"); //战力
                            String PartyName = json.optString("PartyName"); //公会名
                            String Balance = json.optString("Balance"); //余额
                            String PartyRoleId = json.optString("PartyRoleId"); //公会角色id

                            String PartyRoleName = json.optString("PartyRoleName"); //公会角色名
                            String ProfessionId = json.optString("ProfessionId"); //职业id
                            String Profession = json.optString("Profession"); //职业名称
                            String Friendlist = json.optString("Friendlist"); //好友列表信息
                            String RoleGender = json.optString("RoleGender"); //角色性别
                            String PartyId = json.optString("PartyId"); //公会id

                            // The same object is built for every type; only the flag passed to
                            // setGameRoleInfo changes below.
                            GameRoleInfo m2GameRoleInfo = new GameRoleInfo();
                            m2GameRoleInfo.setServerID(server_id);                    //游戏服务器ID
                            m2GameRoleInfo.setServerName(server_name);                  //游戏服务器名称
                            m2GameRoleInfo.setGameRoleName(role_name);                 //角色名称
                            m2GameRoleInfo.setGameRoleID(role_id);                   //角色ID
                            m2GameRoleInfo.setGameBalance(Balance);                  //游戏币余额
                            m2GameRoleInfo.setVipLevel(String.valueOf(role_vip));                     //vip等级
                            m2GameRoleInfo.setGameUserLevel(String.valueOf(role_level));               //角色等级
                            m2GameRoleInfo.setPartyName(PartyName);                        //角色所属工会
                            m2GameRoleInfo.setRoleCreateTime(String.valueOf(create_time));                 //角色创建时间
                            m2GameRoleInfo.setPartyId(PartyId);                            //公会id
                            m2GameRoleInfo.setGameRoleGender(RoleGender);                      //角色性别
                            m2GameRoleInfo.setGameRolePower(cbp);                       //角色战力
                            m2GameRoleInfo.setPartyRoleId(PartyRoleId);                     //公会角色id
                            m2GameRoleInfo.setPartyRoleName(PartyRoleName);                   //公会角色名
                            m2GameRoleInfo.setProfessionId(ProfessionId);                     //职业id
                            m2GameRoleInfo.setProfession(Profession);                       //职业名称
                            m2GameRoleInfo.setFriendlist(Friendlist);                       //好友关系列表

                            // type说明 1-进入服务器、2-创建角色、3-提交等级
                            System.out.println("M2 uploadUserInfo enter: " + reportType);
                            // Type 2 passes true and types 1 and 3 pass false; for example,
                            // {"type":2} reports a newly created role. Any other type builds the
                            // object but sends nothing.
                            switch (reportType) {
                                case 1:
                                    //上传用户进入服务器场景
                                    System.out.println("M2 uploadUserInfo REPORT_ENTER_GAME: 1");
                                    User.getInstance().setGameRoleInfo(Sdkmy.getContext(), m2GameRoleInfo, false);
                                    break;
                                case 2:
                                    //上传用户创建角色场景
                                    System.out.println("M2 uploadUserInfo REPORT_CREATE_ROLE: 2");
                                    User.getInstance().setGameRoleInfo(Sdkmy.getContext(), m2GameRoleInfo, true);
                                    break;
                                case 3:
                                    //上传用户升级场景
                                    System.out.println("M2 uploadUserInfo REPORT_UPDATE_ROLE: 3");
                                    User.getInstance().setGameRoleInfo(Sdkmy.getContext(), m2GameRoleInfo, false);
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginRsp(final String result) {
        try {
            runOnUI(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before init the request is dropped; after init, the result comes back through the logout
     * notifier.
     */
    public static void logout() {
        System.out.println("logout : ");
        try {
            if (INIT_FLAG) {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().logout(Sdkmy.getContext());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void userCenter() {
        runOnUI(new Runnable() {
            public void run() {
                try {
                    final String uid = "ysdk";
                    System.out.println("userCenter = " + uid);
                    switch (uid) {
                        case "ysdk":

                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void share(String title, String text, String img, String url, String extinfo, int cb) {
        mShareCallback = cb;
    }

    public static void enterPlatform() {

        mContext.runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * If the SDK reports that it shows its own exit dialog, exit is requested directly. Otherwise
     * a local confirm dialog asks first: confirming requests exit, and cancel has a null listener,
     * so it just closes the dialog. The result goes through the exit notifier, which finishes the
     * activity.
     */
    public static void exitGame() {
        runOnUI(new Runnable() {
            public void run() {
                try {
                    System.out.println("M2 exitGame ");
                    if (QuickSDK.getInstance().isShowExitDialog()) {
                        Sdk.getInstance().exit(mContext);
                    } else {
                        //游戏方自己的退出弹窗界面
                        new AlertDialog.Builder(mContext).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(mContext);
                            }
                        }).setNegativeButton("取消", null)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the stored activity and the SplashActivity class to RestartUtil.phoenix, logging
     * before and after.
     */
    public static void doRestart() {
        log("=====doRestart====enter===");
        RestartUtil.phoenix(mContext, SplashActivity.class);
        log("=====doRestart====finish===");
    }

    public static String getSdkGameId() {
        return "";
    }

    /**
     * Reads the gameChannelID string resource on each call, so a missing resource gives the
     * default error string via getStringResIDByName.
     */
    public static String getSdkGameChannelId() {
        return Sdkmy.getContext().getString(Sdkmy.getStringResIDByName(Sdkmy.getContext(), "gameChannelID"));
    }

    /**
     * Fixed channel constant; unlike getSdkGameChannelId it does not come from resources.
     */
    public static String getSdkChannelId() {
        return channelID;
    }

    /**
     * Replies on the GL thread with resultCode 1 and no player fields; a JSONException is rethrown
     * as a RuntimeException on the UI thread.
     */
    public static void getSdkPlayerInfo() {
        System.out.println("getSdkPlayerInfo");
        runOnUI(new Runnable() {
            public void run() {
                final JSONObject json = new JSONObject();
                try {
                    json.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_PLAYER_INFO);
                    json.put("resultCode", 1);
                    callbackLua(json.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }

    /**
     * Returns the constant pipe-separated list unchanged.
     */
    public static String getSupportList() {

        return SUPPORT_LIST;
    }

    /**
     * Reads a manifest meta-data entry by key. It returns null when the package lookup fails or
     * the key is absent.
     */
    public static String getApiInfor(String key) {
        String res = null;
        try {
            final PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);// 获取应用信息
            Object value = applicationInfo.metaData.get(key);
            // Any meta-data value is converted with toString, so an integer entry of 5 comes back
            // as "5".
            res = value == null ? null : value.toString();// 获取res
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Forwards onCreate to the SDK and stores the listener before initSdk, so the init success
     * path can find it. initSdk posts through mContext, so init must have run earlier.
     */
    public static void onCreate(final Activity activity, OnSdkInited onSdkInited) {
        log("onCreate");
        Sdk.getInstance().onCreate(activity);
        mOnSdkInited = onSdkInited;
        initSdk();
    }

    /**
     * This and the following lifecycle hooks forward the activity event to the SDK singleton,
     * apart from those whose bodies only log.
     */
    public static void onDestroy(Activity activity) {
        log("onDestroy");
        Sdk.getInstance().onDestroy(activity);
    }

    /**
     * Passes the request code, result code and intent through unchanged so the SDK can handle
     * results of activities it started.
     */
    public static void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        log("onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState");

    }

    /**
     * Sensor landscape is re-requested on the stored activity, not on the argument, and only when
     * the current request differs; the SDK is told afterwards.
     */
    public static void onResume(final Activity activity) {
        log("onResume");
        if (mContext.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        Sdk.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        log("onPause");
        Sdk.getInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        log("onStop");
        Sdk.getInstance().onStop(activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    public static void onStart(Activity activity) {
        log("onStart");
        Sdk.getInstance().onStart(activity);
    }

    /**
     * Only the intent is passed on; the SDK call takes no activity.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
        Sdk.getInstance().onNewIntent(intent);

    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");

    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");

    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        log("onWindowFocusChanged");
    }

    /**
     * Returns the activity stored by init, or null before init.
     */
    public static CryPlayerNativeActivity getContext() {
        return mContext;
    }

    /**
     * A null runnable is ignored; anything else goes on the stored activity's GL-thread queue, so
     * init must come first.
     */
    private static void runOnGL(Runnable r) {
        if (r != null) {
            mContext.runOnGLThread(r);
        }
    }

    /**
     * A null runnable is ignored; anything else is posted to the stored activity's UI thread.
     */
    private static void runOnUI(Runnable r) {
        if (r != null) {
            mContext.runOnUiThread(r);
        }
    }

    /**
     * Posts to the UI thread and sends through the helper built in init, passing the id, title and
     * content unchanged.
     */
    public static void pushNotification(final int id, final String title, final String content) {

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("pushNotification1111");
                mNotificationUtils.sendNotification(id, title, content);
                log("pushNotification111111111111");
            }
        });
    }

    public static void showToolBar() {

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * The privacy screen is opened through showPrivace with callbacks that do nothing, so Lua gets
     * no result either way.
     */
    public static void showPrivacy() {
        System.out.println("M2 showPrivacy");
        runOnUI(new Runnable() {
            public void run() {
                Sdk.getInstance().showPrivace(mContext, new BaseCallBack() {

                    @Override
                    public void onFailed(Object... args) {

                    }

                    @Override
                    public void onSuccess(Object... args) {

                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing unless the SDK supports extend function 105. Success
     * sends the uid, age, real-name state, resume flag and "other" value to Lua; failure sends
     * resultCode 0.
     */
    public static void verifyRealName() {
        final Activity activity = mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... args) {

                            // Empty or null args send nothing. The getters below throw
                            // JSONException when a key is missing, and that exception is
                            // swallowed, so one missing field means Lua gets no message.
                            if (args != null && args.length > 0) {
                                JSONObject json = (JSONObject) args[0];

                                Log.d("json", "==========" + json.toString());

                                try {
                                    String uid = json.getString("uid");
                                    int age = json.getInt("age");
                                    boolean realName = json.getBoolean("realName");
                                    boolean resumeGame = json.getBoolean("resumeGame");
                                    String other = json.getString("other");

                                    try {
                                        final JSONObject rsp = new JSONObject();
                                        rsp.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_RealName);
                                        rsp.put("resultCode", 1);
                                        rsp.put("uid", uid);
                                        rsp.put("age", age);
                                        rsp.put("realName", realName);
                                        rsp.put("resumeGame", resumeGame);
                                        rsp.put("other", other);
                                        callbackLua(rsp.toString());

                                    } catch (Exception e) {

                                    }


                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {

                            try {
                                final JSONObject rsp = new JSONObject();
                                rsp.put(CALLBACK_TYPE_KEY, CALLBACK_TYPE_RealName);
                                rsp.put("resultCode", 0);
                                callbackLua(rsp.toString());

                            } catch (Exception e) {

                            }
                        }
                    });

                }
            }
        });

    }

    public static void checkPermission(int requestId, String permission) {
        System.out.println("checkPermission");
        try {
            runOnUI(new Runnable() {
                public void run() {
                    //渠道侧SDK未接入/或不支持申请权限
                }
            });
        } catch (Exception e) {
        }
    }

    public static void showPrivacy2() {
        System.out.println("M2 showPrivacy2");
        runOnUI(new Runnable() {
            public void run() {
                System.out.println("M2 showPrivacy 11112 ");
                System.out.println("M2 showPrivacy 222222 ");
            }
        });
    }

    /**
     * post defers adding the view to a later turn of the UI loop. Each call creates and adds
     * another FloatView to the decor view.
     */
    public static void showTestView() {
        System.out.println("M2 TEST showTestView 1");
        runOnUI(new Runnable() {
            public void run() {
                final ViewGroup contentview = (ViewGroup) mContext.getWindow().getDecorView();
                contentview.post(new Runnable() {
                    @Override
                    public void run() {
                        FloatView floatView = new FloatView(mContext);
                        contentview.addView(floatView);
                        System.out.println("M2 TEST showTestView 2");
                    }
                });
            }
        });

    }
}
