/*
 * Gathers device facts and hands them out through static getters as strings and ints. The
 * constructor stores the activity in a static field and fills most static fields once (screen
 * size, IDs, CPU, RAM, storage and build strings), so later getters read a snapshot from that
 * moment. Battery and network fields change only through two broadcast receivers, which
 * registerBatteryReceiver attaches and unregisterBatteryReceiver detaches; until then they keep
 * their start values. When a network callback handle is set, each network broadcast posts the
 * current netType to it on the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.cl.plugin.Sdkmy;
import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {
    /**
     * Shared by every static method that needs a Context: getScreenSize, getRamInfo,
     * getScreenRound, getEmulatorStatus, getImeiOrMeid and the network receiver. It stays null
     * until the constructor runs.
     */
    private static CryPlayerNativeActivity mActivity;

    /**
     * A handle of 0 or below means no callback, and the network receiver then posts nothing.
     */
    private static int _netCallback = 0;  //网络回调函数

    private static String _imei = "";   //imei信息
    private static int batteryLevel;    //电池电量
    private static boolean batteryCharging; //是否在充电
    private static int netType = 0; //0：无网络，1：wifi，2：2g或未知网络，3：3g，4：4g
    /**
     * Written only by the network receiver from WifiManager.calculateSignalLevel with 100 levels,
     * so it ranges from 0 to 99. It is recomputed from the Wi-Fi RSSI even when the active network
     * is mobile.
     */
    private static int netLevel = 0;    //网络信号强度
    private static String cpuName = "";    //cpu型号
    private static String cpuAmount = "1";   //cpu核心数
    private static boolean _isEmulator = false;   //是否模拟器
    private static String ramInfo = ""; //内存信息
    private static String romInfo = "";   //储存信息

    private static String packageName = "";    //包名
    private static String phoneBrand = ""; //手机品牌+型号
    private static String sdkVersion = ""; //sdk版本
    private static String osVersion = "";  //系统版本
    private static String phoneName = "";  //手机型号
    private static String hardware = "";  //手机硬件信息
    private static String deviceUniqueId = "";

    private static String screenWidth = "0";    //屏幕宽
    private static String screenHeight = "0";   //屏幕高
    public static int notchHeight = 0;   //刘海/状态栏高度
    public static List<Rect> notchRects;
    /**
     * Set once by the constructor from EmulatorCheckUtil, and read only by isEmulator and
     * isEmulatorInt.
     */
    private static boolean isEmulator;

    public SystemUtil(final CryPlayerNativeActivity cocosActivity) {
        // Must come first, because getScreenSize, getImeiOrMeid and getRamInfo all read mActivity
        // rather than the parameter.
        mActivity = cocosActivity;

        getScreenSize();
        //获取imei信息
        _imei = this.getImeiOrMeid(cocosActivity);
        cpuName = initGetCpuName();
        cpuAmount = "" + getNumCpuCores();
        ramInfo = getRamInfo();
        romInfo = getRomInfo();
        packageName = getPackageName(cocosActivity);
        phoneBrand = getBrandModel();
        sdkVersion = getSDKINT();
        osVersion = getOSRelease();
        phoneName = getPhoneName();
        hardware = getHareware();
        deviceUniqueId = DeviceIdUtil.getDeviceId(cocosActivity);


        // Receivers are not registered here, so battery and network fields stay at 0 until
        // registerBatteryReceiver is called.
        isEmulator = EmulatorCheckUtil.getSingleInstance().isEmulator(cocosActivity);
    }

    /**
     * Does nothing; receivers must still be detached with unregisterBatteryReceiver.
     */
    public void destroy() {
    }

    // 对外接口
    public static String getSupportList() {

        // Pipe-joined names with no trailing pipe, unlike getSystemInfo.
        return "getDeviceId" + "|" + "getBatteryNum" + "|" + "getNetLevel"
                + "|" + "getSystemInfo" + "|" + "getConnectedType" + "|" + "getBrandModel" + "|" + "getRamInfo" + "|" + "getRomInfo";
    }

    public static String getDeviceId() {
        return _imei;
    }

    public static int getBatteryNum() {
        return batteryLevel;
    }

    public static int getBatteryCharging() {
        return batteryCharging ? 1 : 0;
    }

    public static int getNetLevel() {
        return netLevel;
    }

    public static String getCpuName() {
        return cpuName;
    }

    //格式 wifi或者类型 +'|' +信号强度 +'|' +电量 +'|' +屏幕宽 +'|' +屏幕高 +'|' +imei +'|' +cpu型号 +'|' +cpu核心数 +'|' +内存信息（剩余/总数） +'|' +存储信息（剩余/总数）
    // +'|' +包名 +'|' +品牌型号 +'|' +sdk版本 +'|' +系统版本 +'|' +手机型号 +'|' +硬件信息 +'|' +设备唯一id +'|'
    public static String getSystemInfo() {
        // Seventeen values, each followed by "|", so the string ends with a pipe. A result might
        // start "1|87|64|1080|2340|..." for Wi-Fi, signal 87, battery level 64 and a 1080×2340
        // screen. Network and battery parts read 0 until the receivers have fired.
        StringBuilder ret = new StringBuilder();
        ret.append(netType + "|");
        ret.append(netLevel + "|");
        ret.append(batteryLevel + "|");
        ret.append(screenWidth + "|");
        ret.append(screenHeight + "|");
        ret.append(_imei + "|");
        ret.append(cpuName + "|");
        ret.append(cpuAmount + "|");
        ret.append(ramInfo + "|");
        ret.append(romInfo + "|");
        ret.append(packageName + "|");
        ret.append(phoneBrand + "|");
        ret.append(sdkVersion + "|");
        ret.append(osVersion + "|");
        ret.append(phoneName + "|");
        ret.append(hardware + "|");
        ret.append(deviceUniqueId + "|");
        System.out.println(ret.toString());
        return ret.toString();
    }

    public static String getBrandModel() { // 获取手机型号和品牌
        String brand = "";
        try {
            // This checks _isEmulator, which is a separate field from isEmulator, the one set by
            // EmulatorCheckUtil.
            if (_isEmulator) {
                return "Emulator";
            }

            String mode = Build.MODEL;
            // For example, BRAND "abc" and MODEL "X1" give "abc X1".
            brand = Build.BRAND + " " + mode;

        } catch (Exception e) {
            // 异常
        }
        return brand;
    }

    public static String getSDKINT() { // 获取手机SDK版本
        String sdk = "";
        try {
            // Appending to "" turns the int into text, so 29 becomes "29".
            sdk += Build.VERSION.SDK_INT;

        } catch (Exception e) {
            // 异常
        }
        return sdk;
    }

    public static String getAndroidVersion() { // 获取手机Android 版本
        String version = "";
        try {
            // Reads the same Build field as getOSRelease.
            version = Build.VERSION.RELEASE;

        } catch (Exception e) {
            // 异常
        }
        return version;
    }

    // 获取手机厂商
    public static String getManufacturer() {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {}
        return manufacturer;
    }

    // 获取手机OS版本
    public static String getOSRelease() {
        String osRelease = "";
        try {
            osRelease = Build.VERSION.RELEASE;
        } catch (Exception e) {}
        return osRelease;
    }

    // 获取手机型号
    public static String getPhoneName() {
        String name = "";
        try {
            name = Build.MODEL;
        } catch (Exception e) {}
        return name;
    }

    // 从 /proc/cpuinfo 最后一行读取 Hardware 字段，读取失败时使用 Build.HARDWARE
    public static String getHareware() {
        String hardware = "";
        // Try-with-resources closes both readers on every path, including the early return.
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text = "";
            String temp = "";
            while ((temp = br.readLine()) != null) {
                text = temp;
            }
            if (text.contains("Hardware")) {
                // Splits once on a colon followed by whitespace, so "Hardware\t: abc123" yields
                // "abc123".
                String[] split = text.split(":\\s+", 2);
                hardware = split[1];
                return hardware;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the last line lacks "Hardware" or the file cannot be read.
        return Build.HARDWARE;
    }

    /**
     * 获取包名
     *
     * @param activity
     * @return 包名
     * @Description 获取包名
     */
    public static String getPackageName(Activity activity) {
        String packageName = "";
        try {
            packageName = activity.getPackageName();
        } catch (Exception e) {}
        return packageName;
    }


    /**
     * Uses decimal steps of 1000 with integer division, stopping at MB. For example, 2,500,000
     * bytes gives 2500 KB and then "2MB". 999 gives "999" with no unit, and 4,000,000,000 gives
     * "4000MB".
     */
    private static String fileSize(long sizeByte) {
        String unit = "";
        if (sizeByte >= 1000) {
            sizeByte = sizeByte / 1000;
            unit = "KB";
            if (sizeByte >= 1000) {
                sizeByte = sizeByte / 1000;
                unit = "MB";
            }

        }

        return sizeByte + unit;
    }

    public static int getScreenRound() {
        try {
            // Returns 1 for a round screen and 0 otherwise; a RuntimeException, such as a null
            // mActivity before construction, also yields 0.
            return mActivity.getResources().getConfiguration().isScreenRound() ? 1 : 0;
        } catch (RuntimeException e) {
            Log.d("sdk", e.toString());
            return 0;
        }
    }

    public static void getScreenSize() {
        try {
            WindowManager manager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // Stored as strings, because getSystemInfo only concatenates them. Any failure,
            // including a null mActivity, resets both to "0".
            screenWidth = display.getWidth() + "";
            screenHeight = display.getHeight() + "";
        } catch (Exception e) {
            // 异常
            screenWidth = "0";
            screenHeight = "0";
        }
    }

    // get ram info
    public static String getRamInfo() {
        String ret = "0/0";
        try {
            ActivityManager manager = (ActivityManager)mActivity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            long available = info.availMem;
            long total = info.totalMem;
            // Gives "available/total". For example, availMem 1,500,000,000 and totalMem
            // 4,000,000,000 give "1500MB/4000MB". "0/0" is returned only when something throws.
            return fileSize(available) + "/" + fileSize(total);
        } catch (Exception e) {
            // 异常
        }
        return ret;
    }

    // get rom info
    public static String getRomInfo() {
        String ret = "0/0";
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long totalBlock = stat.getBlockCount();
            long availableBlock = stat.getAvailableBlocks();
            // Multiplied as longs, so large partitions do not overflow int. For example, 1,000,000
            // blocks of 4096 bytes make 4,096,000,000, which is "4096MB".
            long total = totalBlock * blockSize;
            long available = availableBlock * blockSize;
            return fileSize(available)  + "/" + fileSize(total);
        } catch (Exception e) {
            // 异常
        }
        return ret;
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI,
     * which is not the 0–4 scale of netType. It returns -1 for a null context, no active or
     * unavailable network, or any exception.
     */
    public static int getConnectedType(Context context) {
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    return networkInfo.getType();
                }
            } catch (Exception e) {
            }
        }

        return -1;
    }

    public static int getNumCpuCores() {
        int count = 0;
        try {
            // Counts entries named "cpu" plus digits only, so cpu0 to cpu7 give 8 while names like
            // "cpufreq" are skipped. If listFiles returns null, the resulting exception sets the
            // count to 1.
            count = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by one or more digits
                    if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (Exception e) {
            count = 1;
        }

        return count;
    }

    public static String initGetCpuName() {
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            // Only the first line is parsed; the split keeps the text after the first
            // colon-plus-whitespace.
            String text = br.readLine();
            String[] array = text.split(":\\s+", 2);
            if (array.length > 1) {
                // Writes the static field directly; when the line has no such separator, the
                // earlier value (initially "") is returned unchanged.
                cpuName = array[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cpuName;
    }

    public static void setNetCallback(final int callback) {
        _netCallback = callback;
    }

    /**
     * 注册广播
     *
     * @param cocosActivity
     */
    public static void registerBatteryReceiver(Context cocosActivity) {
        IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration.
        cocosActivity.registerReceiver(batteryReceiver, mIntentFilter, null, null);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        cocosActivity.registerReceiver(networkReceiver, filter, null, null);

    }

    /**
     * 注销广播
     *
     * @param cocosActivity
     */
    public static void unregisterBatteryReceiver(Context cocosActivity) {
        // Both receivers must have been registered first; unregistering one that is not registered
        // makes unregisterReceiver throw.
        cocosActivity.unregisterReceiver(batteryReceiver);
        cocosActivity.unregisterReceiver(networkReceiver);
    }

    /**
     * 广播接口
     */
    private static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            {
                // The raw "level" extra is stored without dividing by the scale. A missing extra
                // gives 0, and a missing status (-1) counts as not charging.
                batteryLevel = intent.getIntExtra("level", 0);
                batteryCharging = (intent.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING);
                System.out.print("Current battery level:" + batteryLevel);
                System.out.print("Current battery status:" + batteryCharging);
            }
        }
    };

    public static int isEmulatorInt() {

        return isEmulator ? 1 : 0;
    }

    public static boolean isEmulator() {

        return isEmulator;
    }


    public static String getEmulatorStatus() {

        try {
            return EmulatorCheckUtil.getSingleInstance().readSysProperty(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    public static String getDeviceUniqueId(Context context) {
        // A missing cached ID is looked up again on every call, without being stored.
        if (deviceUniqueId == null || deviceUniqueId == "")
            return DeviceIdUtil.getDeviceId(context);

        return deviceUniqueId;
    }

    public static int getStatusBarHeight() {

        // notchHeight is public and starts at 0; nothing in this class writes it.
        return notchHeight;
    }

    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The three actions are checked independently, so one intent can update fields in more
            // than one block.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int strength = wifiInfo.getRssi();
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        break;
                }
                // An enabled Wi-Fi radio alone sets netType to 1, even before a connection exists.
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    netType = 1;
                    netLevel = WifiManager.calculateSignalLevel(strength,
                            100);

                }
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    // Only a connected state changes netType here; a disconnect leaves the
                    // previous value for CONNECTIVITY_ACTION to reset.
                    if (isConnected) {
                        netType = 1;
                    }
                }
            }

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Log.d("systemutil", "CONNECTIVITY_ACTION");

                NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int strength = wifiInfo.getRssi();
                netLevel = WifiManager.calculateSignalLevel(strength, 100);

                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected()) {
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            netType = 1;

                        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // This local shadows the static field, which is why the assignments
                            // below qualify it as SystemUtil.netType.
                            int netType = activeNetInfo.getSubtype();
                            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            if (netType == TelephonyManager.NETWORK_TYPE_LTE && !tm.isNetworkRoaming()) {// 4G
                                SystemUtil.netType = 4;
                            } else if (netType == TelephonyManager.NETWORK_TYPE_UMTS
                                    || netType == TelephonyManager.NETWORK_TYPE_HSDPA
                                    || (netType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !tm.isNetworkRoaming())) {// 3G
                                SystemUtil.netType = 3;
                            } else if (netType == TelephonyManager.NETWORK_TYPE_GPRS
                                    || netType == TelephonyManager.NETWORK_TYPE_EDGE
                                    || (netType == TelephonyManager.NETWORK_TYPE_CDMA && !tm.isNetworkRoaming())) {// 2G
                                SystemUtil.netType = 2;
                            } else {
                                // Every other subtype lands here. LTE while roaming also fails the
                                // first test and falls through the earlier ones, so it is reported
                                // as 2, as is roaming EVDO_0 or CDMA.
                                SystemUtil.netType = 2;
                            }
                        }
                    } else {
                        SystemUtil.netType = 0;
                    }
                } else {
                    SystemUtil.netType = 0;
                }
            }

            // The Runnable reads netType when it runs on the GL thread, so it can send a newer
            // value than the one set by this broadcast.
            if (_netCallback > 0) {
                //具体thread
                mActivity.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                ReflectionHelper.nativeCallLuaFunctionWithString(_netCallback, Integer.toString(netType));
                            }
                        }
                );


            }

        }
    };

    /**
     * The TelephonyManager comes from mActivity, and the context argument is used only for the
     * DeviceIdUtil fallback.
     */
    public String getImeiOrMeid(Context context) {
        String imeimeid = "";
        TelephonyManager tm = null;

        try {
            tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                imeimeid = tm.getDeviceId();
                // On API 21 and above, when the default ID is not numeric, the slot-1 ID is tried
                // instead. If the slot-1 lookup throws, the default ID is read again.
                if (!isNumeric(imeimeid) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // 卡槽 1
                        imeimeid = tm.getDeviceId(1);
                    } catch (Exception e) {
                        imeimeid = tm.getDeviceId();
                    }

                }

            }
        } catch (SecurityException e) {
        }

        // The fallback chain is device ID, then Build.SERIAL if the ID is null or empty, then
        // DeviceIdUtil if the result is null or "unknown". It also runs when reading the device
        // ID throws a SecurityException.
        if (imeimeid == null || "".equals(imeimeid)) {
            imeimeid = Build.SERIAL;
        }
        if (imeimeid == null || "unknown".equals(imeimeid)) {

            imeimeid = DeviceIdUtil.getDeviceId(context);
        }


        return imeimeid;
    }

    public static boolean isNumeric(String str) {

        if (str == null)
            return false;
        else if ("".equals(str))
            return false;
        // The * would match an empty string, which is why null and "" are rejected above.
        // matches() requires the whole string to be digits, so "35123" passes while "A1000" and
        // "-1" do not.
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher isNum = pattern.matcher(str);

        if (isNum.matches()) {

            return true;

        } else {

            return false;
        }
    }

    public static boolean isPad(Context context) {
        // Counts both large and xlarge screen-size classes as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getPackageTime() {
        // A fixed string, the same on every device and call.
        return "1546672058";
    }

    public static int getPhoneLevel() {
        String[] phones = new String[]{
                "kirin.+",// 麒麟
                "msm.+",// 骁龙
                "sdm.+",// 骁龙
                "mt.+", // 联发科
                "exynos.+", // 三星猎户座
                "dimensity", // 联发科
                "helio.+"// 联发科
        };

        String model;
        int type = -1;
        int index;
        Matcher matcher;
        Pattern pattern;

        // Lowercased so the lowercase patterns match. Patterns are tried in array order, and
        // find() matches anywhere in the string, so the first pattern found wins.
        String cpuStr = getHareware().toLowerCase();
        for (index = 0; index < phones.length; index++) {
            pattern = Pattern.compile(phones[index]);
            matcher = pattern.matcher(cpuStr);

            if (matcher.find())// 匹配cpu名字
            {
                model = matcher.group();

                // Takes the first run of digits in the match. For example, "msm8998" gives 8998,
                // and since that is 8976 or more, index 1 returns 1.
                pattern = Pattern.compile("(\\d+)");
                matcher = pattern.matcher(model);

                if (matcher.find())// 匹配型号数字
                {
                    model = matcher.group(1);
                    if (isNumeric(model))
                        type = Integer.parseInt(model);
                    else
                        type = -1;

                } else
                    type = -1;
                // Keeps index at the matching pattern for the switch. Without any match, the loop
                // ends with type -1 and the method returns -1.
                break;
            }
            // Clears type before the next pattern is tried.
            type = -1;
        }
        if (type == -1)
            return -1;

        System.out.println("cpu model : " + type);
        switch (index) {
            case 0:
                // For example, "kirin950" gives 950 and returns 0, while "kirin970" gives 970 and
                // returns 1.
                if (type > 900 && type <= 955)
                {
                    return 0;
                } else {
                    return 1;
                }

            case 1:
                if (type < 8976) {
                    return 0;
                } else {
                    return 1;
                }

            case 2:
                return 1;

            case 3:
                return 0;

            case 4:
                // For example, "exynos7885" returns 0, while "exynos8895" is at least 8890 and
                // returns 1.
                if (type > 4000 && type < 8890)
                {
                    return 0;
                } else
                    return 1;

            case 5:
                // A match on pattern 5 is the plain word "dimensity", which has no digits, so the
                // earlier check already returns -1 for it.
                return -1;

            case 6:
                return 0;

        }

        return -1;
    }

    public static void restartApp() {

        Sdkmy.doRestart();
    }
}
