/*
 * Keeps the session ID, login details and membership state in the "YYPaySDK" preferences file,
 * read with empty or false defaults. An empty session ID means logged out: checkLogin tests for
 * that, and loginOut empties the whole file, membership included. Dialogs are passed through to
 * LayoutDialogUtil.
 */
package com.syvolin.xylistocr.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.xylistocr.AD.MyApp;
import com.syvolin.xylistocr.Util.ActivityUtil;
import com.syvolin.xylistocr.Util.LayoutDialogUtil;

/** The user's session and membership, kept on the device. */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    public static String getSessionID(Context context) {
        return getSP(context).getString("sessionID", "");
    }

    public static void setSessionID(Context context, String sessionID) {
        getSP(context).edit().putString("sessionID", sessionID).apply();
    }

    public static boolean getLoginByWx(Context context) {
        return getSP(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return getSP(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return getSP(context).getString("wxImg", "");
    }

    public static boolean getVip(Context context) {
        return getSP(context).getBoolean("vip", false);
    }

    public static String getOffTime(Context context) {
        // Unlike the other getters, this returns null when the value was never set.
        return getSP(context).getString("offTime", null);
    }

    public static void setVip(Context context, boolean vip, String offTime) {
        // Both values go in one edit, so they are written together.
        getSP(context).edit().putBoolean("vip", vip).putString("offTime", offTime).apply();
    }

    /** With no session, opens the login screen and returns true; logged in, returns false. */
    public boolean checkLogin(Context context) {
        // Only an empty ID counts as logged out; any stored ID, even an expired one, passes.
        if (getSessionID(context).isEmpty()) {
            ActivityUtil.skipActivity(context, LoginActivity.class);
            return true;
        }
        return false;
    }

    public void loginOut() {
        // Uses the application Context, so it works from any caller.
        getSP(MyApp.getContext()).edit().clear().apply();
    }

    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel,
                               boolean showSure, String cancelText, String sureText, OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, cancelable, title, msg, showCancel, showSure, cancelText, sureText, listener);
    }

    /**
     * This interface extends the dialog listener, so an implementation can be handed straight to
     * LayoutDialogUtil.
     */
    public interface OnResultClickListener extends LayoutDialogUtil.OnResultClickListener {
    }
}
