/*
 * Returns the device's ANDROID_ID secure setting, read through the given context's content
 * resolver.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
