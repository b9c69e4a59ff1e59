/*
 * Checks one bit of the application's flags; other flag bits do not change the result.
 */
package com.syvolin.xylistocr.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /** True for a debug build: the manifest that the build packs says debuggable. */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
