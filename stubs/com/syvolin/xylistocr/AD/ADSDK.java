package com.syvolin.xylistocr.AD;

import android.content.Context;

/**
 * Stand-in for the ad network (not to be had here): showAD shows no ad and answers at once, so the job goes on.
 * HOST points at the pages that ship with the app, in its assets.
 */
public class ADSDK {
    public static boolean mIsGDT = false;
    public static final String HOST = "file:///android_asset";
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void showAD(Context context, boolean isFull, OnADFinishListener listener) {
        listener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
