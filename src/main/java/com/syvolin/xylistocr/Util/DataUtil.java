/*
 * Keeps small settings in the "DataUtil" preferences file; the static ocrResult hands OCR text
 * from one screen to another.
 */
package com.syvolin.xylistocr.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
    public static String ocrResult;

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true, so a fresh install counts as a first run until the flag is set to
        // false.
        return getSP(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean fisrtData) {
        getSP(context).edit().putBoolean("fisrtData", fisrtData).apply();
    }

    public static void setlocation(Context context, int value, String xy) {
        // The key is "location" plus xy, so xy "X" stores under "locationX".
        getSP(context).edit().putInt("location" + xy, value).apply();
    }

    public static void setAlpha(Context context, int alpha) {
        getSP(context).edit().putInt("alpha", alpha).apply();
    }
}
