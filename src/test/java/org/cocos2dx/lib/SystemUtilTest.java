/*
 * Robolectric tests of SystemUtil's device reports. Each test fakes device state through
 * Robolectric shadows (build properties, memory, storage, battery, connectivity, phone state and
 * the Android ID), then starts the game through GameHarness and checks what SystemUtil returns.
 * Network changes go through connect, which sets the active network, broadcasts the change and
 * waits on the GL thread. That way the tests can check the Lua calls that SystemUtil makes when
 * the network changes, as well as its return values.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cl.c3d.GameHarness;
import com.pelnefen.engine.ShadowReflectionHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.List;

public class SystemUtilTest extends GameHarness {
    /**
     * The shadows below change the system services got from this application, so SystemUtil sees
     * the faked state when it reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both values are in bytes; rulesBehindTheReports shows how getRamInfo turns them into
     * "available/total" text.
     */
    private void setMemory(long available, long total) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = available;
        memory.totalMem = total;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Connects the device to this network (null: none), broadcasts the change and lets Lua hear it. */
    private void connect(NetworkInfo network) throws InterruptedException {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForGL();
    }

    /**
     * The network is connected and available. The subtype matters only for mobile networks: LTE is
     * reported as net type "4".
     */
    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    /**
     * The net type is the first pipe-separated field of getSystemInfo: "1" for Wi-Fi, "4" for LTE
     * and "0" with no network, as the broadcast test asserts.
     */
    private static String netType() {
        return SystemUtil.getSystemInfo().split("\\|")[0];
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-mdpi")
    public void systemInfoReportsTheDeviceInOrder() throws Exception {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("A1");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setVersionRelease("15");
        // With the phone-state permission granted, the IMEI set for slot 1 becomes field 5.
        // deviceIdsFallBackToTheAndroidIdAtStart covers the denied case.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(1, "860000000000001");
        setAndroidId("a1b2c3");
        setMemory(1_500_000_000L, 4_000_000_000L);
        // ShadowStatFs uses 4096-byte blocks. So 1,000,000 blocks are 4,096,000,000 bytes and
        // 250,000 available blocks are 1,024,000,000 bytes, reported as "1024MB/4096MB" (available
        // first).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 250_000);
        // The battery intent is sticky and sent before startGame, so the level of 80 is there for
        // SystemUtil when the game starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        startGame();
        connect(network(ConnectivityManager.TYPE_WIFI, 0));

        // A limit of -1 keeps the trailing empty field; without it the array would hold 17 fields
        // and not 18.
        String[] fields = SystemUtil.getSystemInfo().split("\\|", -1);
        // The fields in order are: net type, net level, battery, width, height, device ID, CPU,
        // cores, RAM, ROM, package, brand and model, SDK level, release, model, hardware, Android
        // ID, and a last field that is empty.
        assertArrayEquals(new String[] {"1", String.valueOf(SystemUtil.getNetLevel()), "80", "640", "360", "860000000000001",
                SystemUtil.getCpuName(), String.valueOf(SystemUtil.getNumCpuCores()), "1500MB/4000MB", "1024MB/4096MB", "com.cl.c3d",
                "Acme A1", String.valueOf(Build.VERSION.SDK_INT), "15", "A1", "qcom", "a1b2c3", ""}, fields);
        assertEquals(fields[5], SystemUtil.getDeviceId());
        assertEquals(fields[11], SystemUtil.getBrandModel());
        assertEquals(fields[8], SystemUtil.getRamInfo());
        assertEquals(fields[9], SystemUtil.getRomInfo());
        assertEquals(80, SystemUtil.getBatteryNum());
        List<String> supported = Arrays.asList(SystemUtil.getSupportList().split("\\|"));
        assertTrue(supported.containsAll(Arrays.asList("getSystemInfo", "getBrandModel", "getRamInfo", "getRomInfo", "getDeviceId")));
    }

    @Test
    public void batteryAndNetworkBroadcastsUpdateTheStateAndTellLua() throws Exception {
        startGame();
        // Registers Lua function 9, so each later network change arrives in Lua as "9 <- type".
        SystemUtil.setNetCallback(9);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        idle();
        assertEquals(57, SystemUtil.getBatteryNum());
        assertEquals(1, SystemUtil.getBatteryCharging());

        connect(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("1", netType());
        connect(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("4", netType());
        connect(null);
        assertEquals("0", netType());
        // Only the last three calls are compared, since calls made before these connects can also
        // be in the list.
        assertEquals(Arrays.asList("9 <- 1", "9 <- 4", "9 <- 0"), luaCalls().subList(luaCalls().size() - 3, luaCalls().size()));
    }

    @Test
    public void emulatorIsJudgedByTheBuildProperties() throws Exception {
        startGame();
        assertFalse(SystemUtil.isEmulator());
        assertEquals(0, SystemUtil.isEmulatorInt());

        // The game is started again after the hardware changes, and the later checks run against
        // "ranchu".
        ShadowBuild.setHardware("ranchu");
        startGame();
        assertTrue(SystemUtil.isEmulator());
        assertEquals(1, SystemUtil.isEmulatorInt());
        JSONObject status = new JSONObject(SystemUtil.getEmulatorStatus());
        assertTrue(status.getBoolean("isEmulator"));
        assertEquals("ranchu", status.getString("hardware"));
        assertEquals(Build.MODEL, status.getString("model"));
    }

    @Test
    public void phoneLevelFollowsEachChipFamily() {
        startGame();
        String[] hardware = {"msm8953", "msm8998", "kirin950", "kirin970", "sdm845", "mt6765", "exynos7870", "exynos9810", "dimensity", "helio g90",
                "unknown"};
        // Expected levels in step with hardware. For example, msm8998, kirin970, sdm845 and
        // exynos9810 give 1, and dimensity and an unknown chip give -1.
        int[] levels = {0, 1, 0, 1, 1, 0, 0, 1, -1, 0, -1};
        for (int i = 0; i < hardware.length; i++) {
            // The game is not restarted between chips, so these asserts expect getPhoneLevel to
            // read the hardware on each call.
            ShadowBuild.setHardware(hardware[i]);
            assertEquals(hardware[i], levels[i], SystemUtil.getPhoneLevel());
        }
    }

    @Test
    public void deviceIdsFallBackToTheAndroidIdAtStart() {
        setAndroidId("first-id");
        // Without the phone-state permission the device ID falls back to the Android ID.
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        startGame();
        // Changing the ID after start must not change the answers, which shows the ID is taken
        // when the game starts.
        setAndroidId("later-id");
        assertEquals("first-id", SystemUtil.getDeviceUniqueId(game));
        assertEquals("first-id", SystemUtil.getDeviceId());
    }

    @Test
    public void rulesBehindTheReports() {
        startGame();
        // Only plain digit strings count. Null, empty, a sign or a decimal point all fail, while
        // leading zeros pass.
        assertFalse(SystemUtil.isNumeric(null));
        assertFalse(SystemUtil.isNumeric(""));
        assertFalse(SystemUtil.isNumeric("-1"));
        assertFalse(SystemUtil.isNumeric("1.5"));
        assertTrue(SystemUtil.isNumeric("0123"));

        // Units step by 1000 and truncate: 999 bytes stay "999", and 1,500 bytes become "1KB".
        setMemory(999, 1_500);
        assertEquals("999/1KB", SystemUtil.getRamInfo());
        // 250,000 bytes become "250KB", and 3,500,000,000 bytes stay in MB as "3500MB" instead of
        // moving up to GB.
        setMemory(250_000, 3_500_000_000L);
        assertEquals("250KB/3500MB", SystemUtil.getRamInfo());

        // A null context and a missing active network both give -1. A connected mobile network
        // gives its type constant.
        assertEquals(-1, SystemUtil.getConnectedType(null));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(-1, SystemUtil.getConnectedType(game));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, 0));
        assertEquals(ConnectivityManager.TYPE_MOBILE, SystemUtil.getConnectedType(game));
    }
}
