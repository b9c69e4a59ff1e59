package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the permission library: a granted permission answers at once, else PerActivity shows the reason
 * and asks the system.
 */
public class YYPerUtils {
    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        ask(context, Manifest.permission.CAMERA, reason, listener);
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        ask(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE, reason, listener);
    }

    private static void ask(Context context, String permission, String reason, OnPerListener listener) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
        } else {
            PerActivity.sListener = listener;
            context.startActivity(new Intent(context, PerActivity.class)
                    .putExtra("permission", permission).putExtra("reason", reason));
        }
    }
}
