package com.youyi.yyviewsdklibrary.Dialog.util;

import android.app.ActivityThread;
import android.widget.Toast;

/** Stand-in for the view library's toasts: plain Android toasts. */
public class ToastUtil {
    public static void success(String msg) {
        Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void warning(String msg) {
        success(msg);
    }
}
