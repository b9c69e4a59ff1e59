/*
 * Stores the running Application in a static field when onCreate runs, null before that, so code
 * with no Context can reach it; BaseActivity fills mActivityList, and exit() finishes each screen
 * in a copy of that list.
 */
package com.syvolin.xylistocr.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp mMyApp;
    /** The open screens, kept by BaseActivity. */
    public final List<Activity> mActivityList = new ArrayList<>();

    public static MyApp getInstance() {
        return mMyApp;
    }

    public static Context getContext() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
