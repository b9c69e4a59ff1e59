package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Stand-in for the view library's entry point (the library can't be had here): the signature check, the popup menu
 * and the third-party lists.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    /** True when the MD5 of the app's real signing certificate, in hex, is the given string. */
    public boolean isRightSignString(String sign) {
        try {
            Context context = ActivityThread.currentApplication();
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert))).equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    public void showPopup(Activity activity, String[] data, int[] icons, View anchor, OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < data.length; i++) {
            popupMenu.getMenu().add(0, i, i, data[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), data[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }

    public void jumpShareList(Activity activity) {
        showList(activity, "第三方信息共享清单");
    }

    public void jumpShareSDK(Activity activity) {
        showList(activity, "第三方SDK清单");
    }

    /**
     * The list screens, as a plain dialog: titled with the list's name, it shows the permissions that the app's
     * manifest declares.
     */
    private void showList(Activity activity, String title) {
        try {
            new AlertDialog.Builder(activity).setTitle(title).setItems(activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions, null).show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
