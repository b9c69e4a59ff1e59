/*
 * Gives device details for display and feedback: a random ID kept in the "PhoneUtil" preferences,
 * the Build brand, model and release, and the app's version name.
 */
package com.syvolin.xylistocr.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syvolin.xylistocr.AD.MyApp;

import java.util.UUID;

public class PhoneUtil {
    /** This device's ID: made once and kept on the device, so it stays the same. */
    public static String getIMEI(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE);
        String id = sp.getString("deviceID", null);
        if (id == null) {
            // The ID is a random UUID without its dashes, 32 hex characters; clearing the app's
            // data makes a new one.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceID", id).apply();
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersionName() {
        try {
            // Uses the application Context rather than the caller's, and returns an empty string
            // when the lookup throws.
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersion() {
        return getAPPVersionName();
    }
}
