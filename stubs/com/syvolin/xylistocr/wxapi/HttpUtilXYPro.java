package com.syvolin.xylistocr.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.xylistocr.AD.MyApp;
import com.syvolin.xylistocr.AD.OnBasicListener;

import java.util.UUID;

/**
 * Stand-in for the maker's user server (not to be had here). It keeps its accounts on the device, one per device ID,
 * each with the last session it issued; only that session is accepted, and a forgotten account accepts none.
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private static SharedPreferences getAccounts() {
        return MyApp.getContext().getSharedPreferences("HttpUtilXYPro", Context.MODE_PRIVATE);
    }

    /** Signs this device's account in and returns its new session. */
    public String login() {
        String sessionID = UUID.randomUUID().toString();
        getAccounts().edit().putString(PhoneUtil.getIMEI(MyApp.getContext()), sessionID).apply();
        return sessionID;
    }

    public void delUser() {
        getAccounts().edit().remove(PhoneUtil.getIMEI(MyApp.getContext())).apply();
    }

    /** Refreshes the user's state for an accepted session; any other session answers offline. */
    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        Context context = MyApp.getContext();
        if (YYPaySDK.getSessionID(context).equals(getAccounts().getString(PhoneUtil.getIMEI(context), null))) {
            // Billing never pays here, so no account is a member.
            YYPaySDK.setVip(context, false, null);
            listener.result(true, "");
        } else {
            onOffLine.result(true);
        }
    }

    public interface OnOffLine {
        void result(boolean isOffLine);
    }
}
