/*
 * Builds and shows an AlertDialog with an optional cancel button, which reports false to the
 * listener, and an optional confirm button, which reports true.
 */
package com.syvolin.xylistocr.Util;

import android.app.AlertDialog;
import android.content.Context;

public class LayoutDialogUtil {
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel,
                                      boolean showSure, String cancelText, String sureText, OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable);
        // Each button is added only when asked for; a dialog dismissed without a button, such as
        // by back when it is cancelable, never calls the listener.
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.result(false));
        }
        if (showSure) {
            builder.setPositiveButton(sureText, (dialog, which) -> listener.result(true));
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean isGo);
    }
}
