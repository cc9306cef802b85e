/*
 * Judges from the build properties whether the game runs on an emulator.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class EmulatorCheckUtil {
    /**
     * Created once, when the class loads; callers reach it through getSingleInstance.
     */
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean isEmulator(Context context) {
        String hardware = Build.HARDWARE;
        // A single matching test is enough. For example, HARDWARE "ranchu" makes the result true
        // whatever the model or fingerprint.
        return "goldfish".equals(hardware) || "ranchu".equals(hardware) || "vbox86".equals(hardware)
                || Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "google_sdk".equals(Build.PRODUCT) || Build.PRODUCT.contains("sdk_gphone")
                || Build.MANUFACTURER.contains("Genymotion");
    }

    /**
     * Serializes six Build fields plus the isEmulator verdict into a JSON string; the
     * JSONException is the one declared by JSONObject.put.
     */
    public String readSysProperty(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hardware", Build.HARDWARE);
        json.put("model", Build.MODEL);
        json.put("product", Build.PRODUCT);
        json.put("brand", Build.BRAND);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("fingerprint", Build.FINGERPRINT);
        json.put("isEmulator", isEmulator(context));
        return json.toString();
    }
}
